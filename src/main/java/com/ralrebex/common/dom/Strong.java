/*
 * Creates a strong element that is empty or has its text appended as a text node.
 */
package com.ralrebex.common.dom;

import org.jdom2.Text;

public class Strong
    extends XElement
{
    public Strong()
    {
        super("strong");
    }

    public Strong(String text)
    {
        this();

        addContent(new Text(text));
    }
}
