/*
 * Base element for the HTML builder types: a JDOM Element that also satisfies IHasElement by
 * returning itself, so any subclass fits wherever wrapped elements are accepted. Constructors set
 * the tag name and can add an id, add child elements, or take over another element's attributes
 * and content. The attribute setters return this for chaining. The style setters replace the whole
 * style attribute, while addClassName and appendStyle extend the existing value.
 */
package com.ralrebex.common.dom;

import com.ralrebex.common.interfaces.IHasElement;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Content;
import org.jdom2.Element;

/**
 * An element.
 */
public class XElement
    extends Element
    implements IHasElement
{
    private static final long serialVersionUID = 1L;

    public XElement(String name)
    {
        super(name);
    }

    public XElement(String name, String id)
    {
        super(name);

        // The id attribute is set only for a non-null id, so passing null yields a bare element.
        if (id != null)
        {
            setAttribute("id", id);
        }
    }

    /**
     * <p>
     * Returns the given XML element as part of a new XElement, including all children of the given element and its
     * attributes.
     * <p>
     * This means the given element is detached entirely and attached to the new XElement.
     */
    public XElement(Element element)
    {
        super(element.getName());

        // move the attributes
        List<Attribute> attrList = element.getAttributes();
        // The live attribute list is copied first because detaching an attribute removes it from
        // that list, which would disturb a loop over the list itself.
        List<Attribute> attributes = new ArrayList<Attribute>();
        attributes.addAll(attrList);
        for (Attribute attribute : attributes)
        {
            attribute.detach();
            setAttribute(attribute);
        }

        // move the content
        List<Content> contentList = element.getContent();
        // Uses the same copy-then-detach pattern as the attributes, because a JDOM node can have
        // only one parent and must leave the old element before it is added here.
        List<Content> contents = new ArrayList<Content>();
        contents.addAll(contentList);
        for (Content content : contents)
        {
            content.detach();
            addContent(content);
        }
    }

    public XElement(String name, List<XElement> elements)
    {
        super(name);

        // Each entry goes through addElement, which appends the XElement itself because getElement
        // returns this.
        for (XElement element : elements)
        {
            addElement(element);
        }
    }

    /**
     * Adds a plain JDOM element with the given tag name and no attributes or content.
     */
    public void addEmptyElement(String name)
    {
        addContent(new Element(name));
    }

    @Override
    public XElement getElement()
    {
        return this;
    }

    /**
     * Appends whatever element the wrapper returns, so wrappers and XElements alike become direct
     * children.
     */
    public void addElement(IHasElement newContent)
    {
        super.addContent(newContent.getElement());
    }

    /**
     * Adds a break.
     */
    public void addBr()
    {
        super.addContent(new Element("br"));
    }

    public void addSpan(String text)
    {
        Span span = new Span(text);
        super.addContent(span);
    }

    public void addAllElements(List<Element> newContent)
    {
        for (Element content : newContent)
        {
            super.addContent(content);
        }
    }

    public void addAll(List<XElement> newContent)
    {
        for (XElement content : newContent)
        {
            super.addContent(content);
        }
    }

    public void addAllContent(List<Content> newContent)
    {
        for (Content content : newContent)
        {
            super.addContent(content);
        }
    }

    /**
     * Overridden to narrow the return type to XElement, so setting text can be chained with the
     * other setters.
     */
    @Override
    public XElement setText(String text)
    {
        super.setText(text);
        return this;
    }

    public XElement setTitle(String text)
    {
        setAttribute("title", text);
        return this;
    }

    public XElement setClassName(String className)
    {
        setAttribute("class", className);
        return this;
    }

    /**
     * Joins values with a single space: class "btn" plus "large" becomes "btn large". Duplicates
     * are not checked, so adding "btn" again gives "btn large btn".
     */
    public XElement addClassName(String className)
    {
        String current = getAttributeValue("class");
        if (current == null)
        {
            setAttribute("class", className);
        }
        else
        {
            setAttribute("class", current + " " + className);
        }
        return this;
    }

    public XElement setDisabled()
    {
        setAttribute("disabled", "disabled");
        return this;
    }

    public XElement setSelected()
    {
        setAttribute("selected", "selected");
        return this;
    }

    public XElement setOnclick(String onclickJs)
    {
        setAttribute("onclick", onclickJs);
        return this;
    }

    public XElement setOnMouseover(String js)
    {
        setAttribute("onmouseover", js);
        return this;
    }

    public XElement setFloatLeft()
    {
        return setFloatLeft(null);
    }

    /**
     * Replaces the whole style attribute; with extra "color: red;" the result is "float: left;
     * color: red;".
     */
    public XElement setFloatLeft(String extraStyle)
    {
        if (extraStyle != null)
        {
            setStyle("float: left; " + extraStyle);
        }
        else
        {
            setStyle("float: left;");
        }

        return this;
    }

    /**
     * Like the other style setters, this overwrites any earlier style instead of adding to it.
     */
    public XElement setFloatRight()
    {
        setStyle("float: right;");
        return this;
    }

    public XElement setDisplayNone()
    {
        setStyle("display: none;");
        return this;
    }

    public String getClassName()
    {
        return getAttributeValue("class");
    }

    public XElement setStyle(String style)
    {
        setAttribute("style", style);
        return this;
    }

    /**
     * Concatenates with no separator, so the caller must supply any needed semicolon or space; a
     * missing style starts from the empty string.
     */
    public XElement appendStyle(String style)
    {
        String current = getAttributeValue("style");
        if (current == null)
        {
            current = "";
        }
        setAttribute("style", current + style);
        return this;
    }
}
