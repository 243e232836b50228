/*
 * Container element that can be built empty, from text, from text and an id, or from wrapped
 * elements. The add methods append each element's underlying XElement in the order given and
 * return this Div, so calls can be chained.
 */
package com.ralrebex.common.dom;

import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.interfaces.IHtmlContainer;

import java.util.List;

public class Div
    extends XElement
    implements IHtmlContainer
{
    public Div()
    {
        super("div");
    }

    public Div(IHasElement... elements)
    {
        // Delegates to the no-argument constructor so the tag name is set before the elements are
        // appended.
        this();

        addElements(elements);
    }

    public Div(String text)
    {
        super("div");
        setText(text);
    }

    public Div(String text, String id)
    {
        super("div", id);
        setText(text);
    }

    /**
     * Sets the attribute directly, without the null check that the id constructor applies.
     */
    public void setId(String id)
    {
        setAttribute("id", id);
    }

    /**
     * Adds the given IHasElement elements to this container.
     */
    public Div addElements(IHasElement... newContent)
    {
        for (IHasElement element : newContent)
        {
            addElement(element);
        }
        return this;
    }

    /**
     * Adds the given XElements to this container.
     */
    public Div addElements(List<XElement> newContent)
    {
        for (XElement element : newContent)
        {
            addElement(element);
        }
        return this;
    }
}
