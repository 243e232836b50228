/*
 * Creates a list item element that is either empty or holds the given text.
 */
package com.ralrebex.common.dom;

public class Li
    extends XElement
{
    public Li()
    {
        super("li");
    }

    public Li(String text)
    {
        super("li");
        setText(text);
    }
}
