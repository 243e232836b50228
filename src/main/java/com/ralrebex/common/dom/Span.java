/*
 * Span element whose text constructors append a separate text node and can also set a class. The
 * id setter returns the span for chaining.
 */
package com.ralrebex.common.dom;

import com.ralrebex.common.misc.StringUtils;

import org.jdom2.Text;

public class Span
    extends XElement
{
    public Span()
    {
        super("span");
    }

    public Span(String text)
    {
        this();

        addContent(new Text(text));
    }

    public Span(String text, String className)
    {
        this(text);

        setClassName(className);
    }

    public Span setId(String id)
    {
        setAttribute("id", id);
        return this;
    }

    /**
     * Returns true when the element's own text passes StringUtils.isValue or when it has any
     * content node at all, so a span holding only child elements also counts.
     */
    public boolean hasContentOrText()
    {
        String text = getText();
        if (StringUtils.isValue(text))
        {
            return true;
        }
        int contentSize = getContentSize();
        if (contentSize > 0)
        {
            return true;
        }
        return false;
    }
}
