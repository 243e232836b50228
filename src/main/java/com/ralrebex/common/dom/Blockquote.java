/*
 * Creates a blockquote element that is empty, holds text, or holds text and an id; the id is set
 * only when it is non-null.
 */
package com.ralrebex.common.dom;

public class Blockquote
    extends XElement
{
    public Blockquote()
    {
        super("blockquote");
    }

    public Blockquote(String text)
    {
        super("blockquote");
        setText(text);
    }

    public Blockquote(String text, String id)
    {
        super("blockquote", id);
        setText(text);
    }
}
