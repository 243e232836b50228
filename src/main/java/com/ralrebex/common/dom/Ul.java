/*
 * Unordered list element with an optional id; hasContent counts only child elements and ignores
 * text nodes.
 */
package com.ralrebex.common.dom;

public class Ul
    extends XElement
{
    public Ul()
    {
        super("ul");
    }

    public Ul(String id)
    {
        super("ul", id);
    }

    public boolean hasContent()
    {
        return !getChildren().isEmpty();
    }
}
