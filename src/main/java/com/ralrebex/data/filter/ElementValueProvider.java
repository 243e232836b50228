/*
 * Reads filter values from a JDOM element and converts each string to the requested Java type. Ids
 * and the parent type come from the fixed keys id, parenttype and parentid.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.data.DataConstants.JavaDataType;

import org.jdom2.Element;
import org.joda.time.DateTime;

public class ElementValueProvider implements IValueProvider
{
	private Element element = null;



	public ElementValueProvider(Element element)
	{
		this.element = element;
	}

	@Override
	public Object getValue(String attributeName, JavaDataType dataType, boolean isTime)
	{
		String value = getValueStr(attributeName);

		if (dataType == JavaDataType.STRING)
		{
			if (value != null && value.isEmpty())
			{
				value = null;
			}
			return value;
		}
		else if (dataType == JavaDataType.BOOLEAN)
		{
			return BooleanUtil.parseBooleanDefaultFalse(value);
		}
		else if (dataType == JavaDataType.DATE)
		{
			// isTime parses the text as a time; otherwise it is read as an international date-time
			// and turned into a java.util.Date, or null if unparseable.
			if (isTime)
			{
				return DateUtils.parseTimeAsDate(value);
			}

			DateTime dateTime = DateUtils.parseDateTimeInternational(value);
			if (dateTime != null)
			{
				return dateTime.toDate();
			}

			return null;
		}
		else if (dataType == JavaDataType.DOUBLE)
		{
			return DoubleUtil.parseDouble(value);
		}
		else if (dataType == JavaDataType.LONG)
		{
			return LongUtil.parseLong(value);
		}

		// Any other data type gets the raw string, which may be empty.
		return value;
	}

	private String getValueStr(String attributeName)
	{
		String value = null;

		// An attribute wins over a child element of the same name; an attribute present with empty
		// text is returned as is, with no fallback to the child.
		value = this.element.getAttributeValue(attributeName);
		if (value == null)
		{
			value = this.element.getChildText(attributeName);
		}

		return value;
	}

	@Override
	public Long getId()
	{
		String value = getValueStr("id");

		return LongUtil.parseLong(value);
	}

	@Override
	public String getParentName()
	{
		return getValueStr("parenttype");
	}

	@Override
	public Long getParentId()
	{
		String value = getValueStr("parentid");

		return LongUtil.parseLong(value);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("ElementValueProvider:");
		builder.append(this.element);

		return builder.toString();
	}
}
