/*
 * Creates a paragraph element that is empty, holds text, or holds text and an id; the id is set
 * only when non-null.
 */
package com.ralrebex.common.dom;

public class P
    extends XElement
{
    public P()
    {
        super("p");
    }

    public P(String text)
    {
        super("p");
        setText(text);
    }

    public P(String text, String id)
    {
        super("p", id);
        setText(text);
    }
}
