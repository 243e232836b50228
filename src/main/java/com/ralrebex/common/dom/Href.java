/*
 * Builds a link element with the given text and an href attribute, which is added only when
 * non-null.
 */
package com.ralrebex.common.dom;

public class Href
    extends XElement
{
    public Href(String text, String href)
    {
        super("a");

        setText(text);

        if (href != null)
        {
            setAttribute("href", href);
        }
    }
}
