/*
 * Describes one table cell: display text, the raw source value with its data type, the attribute
 * it came from, and link and style settings. A cell is a this-link when the as-link flag is set, a
 * foreign link when a link type name is present, and normal when neither holds; both link kinds
 * can hold at once. getValueAsHtml turns the text into a span with line breaks, and the background
 * getters wrap the color as an inline style.
 */
package com.ralrebex.dataclasses.table;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.HtmlUtils;

import java.util.List;

import org.jdom2.Content;

public class TableValue
{
	private String value;
	/**
	 * Raw value before formatting; its kind is held in originalValueType, and setOriginalValue
	 * sets both together.
	 */
	private Object originalValue;
	private DateConstants.AttributeDataType originalValueType;
	private String attributeName;
	/**
	 * Backs both isAsLink and isThisLink, which return the same value.
	 */
	private boolean asThisLink;
	private boolean isFile;

	private String linkTypeName;
	private String linkId;

	private String width;
	private String backgroundColor;

	public String getValue()
	{
		return value;
	}

	public Object getOriginalValue()
	{
		return originalValue;
	}

	public DateConstants.AttributeDataType getOriginalValueType()
	{
		return originalValueType;
	}

	public XElement getValueAsHtml()
	{
		// Newlines become br tags so multi-line text keeps its breaks in HTML.
		List<Content> content = HtmlUtils.newlinesToBrTags(this.value);

		Span span = new Span();
		span.addContent(content);

		return span;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Type and value are set in one call so the type always describes the value stored with it.
	 */
	public void setOriginalValue(DateConstants.AttributeDataType originalValueType, Object originalValue)
	{
		this.originalValueType = originalValueType;
		this.originalValue = originalValue;
	}

	public boolean isAsLink()
	{
		return asThisLink;
	}

	public void setAsLink(boolean asLink)
	{
		this.asThisLink = asLink;
	}

	public String getLinkTypeName()
	{
		return linkTypeName;
	}

	public void setLinkTypeName(String linkTypeName)
	{
		this.linkTypeName = linkTypeName;
	}

	public String getLinkId()
	{
		return linkId;
	}

	public boolean isThisLink()
	{
		return asThisLink;
	}

	public boolean isForeignLink()
	{
		// Any non-null link type name, even an empty one, makes the cell a foreign link.
		return linkTypeName != null;
	}

	public boolean isNormal()
	{
		// For example the as-link flag false and linkTypeName null gives true; setting either one
		// makes it false.
		return !isThisLink() && !isForeignLink();
	}

	public void setLinkId(String linkId)
	{
		this.linkId = linkId;
	}

	public String getWidth()
	{
		return width;
	}

	public void setWidth(String width)
	{
		this.width = width;
	}

	public boolean hasBackgroundColor()
	{
		return backgroundColor != null;
	}

	public String getBackgroundColorCss()
	{
		if (backgroundColor == null)
		{
			return null;
		}

		// For example a color of "#ff0" gives "background-color: #ff0;"; with no color the result
		// is null.
		return "background-color: " + backgroundColor + ";";
	}

	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public boolean isFile()
	{
		return isFile;
	}

	public void setIsFile(boolean isFile)
	{
		this.isFile = isFile;
	}

	public String getAttributeName()
	{
		return attributeName;
	}

	public void setAttributeName(String attributeName)
	{
		this.attributeName = attributeName;
	}

	@Override
	public String toString()
	{
		// Lists every field, each after a newline, for debug output.
		StringBuilder builder = new StringBuilder();
		builder.append("TableValue [value=");
		builder.append(value);
		builder.append(",\n originalValue=");
		builder.append(originalValue);
		builder.append(",\n originalValueType=");
		builder.append(originalValueType);
		builder.append(",\n attributeName=");
		builder.append(attributeName);
		builder.append(",\n asThisLink=");
		builder.append(asThisLink);
		builder.append(",\n isFile=");
		builder.append(this.isFile);
		builder.append(",\n linkTypeName=");
		builder.append(linkTypeName);
		builder.append(",\n linkId=");
		builder.append(linkId);
		builder.append(",\n width=");
		builder.append(width);
		builder.append(",\n backgroundColor=");
		builder.append(backgroundColor);
		builder.append("]");
		return builder.toString();
	}

}
