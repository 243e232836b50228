/*
 * Accumulates a column total over table rows, keeping a numeric sum and a date sum apart.
 * getRowSum reads one attribute from each row's record and tries a double, then a date-time, then
 * a boolean, then a string, and the first non-null kind decides what is added. Each accumulator
 * stays null until its first add, so isDoubleValue and isTimeValue tell which kinds were seen.
 */
package com.ralrebex.dataclasses.table;

import com.ralrebex.common.date.DateSum;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.data.types.TypeAttribute;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class SumResult
{
	/**
	 * Null until the first numeric add, so a column with no usable values reports no number rather
	 * than 0.
	 */
	private Double doubleValue;
	private DateSum dateValue;

	public void add(double value)
	{
		if (doubleValue == null)
		{
			doubleValue = 0d;
		}

		doubleValue = doubleValue + value;
	}

	public void add(DateTime value)
	{
		if (dateValue == null)
		{
			dateValue = new DateSum();
		}

		dateValue.add(value);
	}

	public boolean isDoubleValue()
	{
		return doubleValue != null;
	}

	public boolean isTimeValue()
	{
		return dateValue != null;
	}

	public Double getDoubleValue()
	{
		return doubleValue;
	}

	public String getDateValueString()
	{
		return dateValue.getDateValueString();
	}

	public static SumResult getRowSum(List<TableRow> rows, Locale locale, String attributeName,
		TypeAttribute attribute)
	{
		SumResult result = new SumResult();

		L.Ln ln = L.getLn(locale);

		for (TableRow row : rows)
		{
			Double doubleValue = row.getRecord().getDoubleValue(attributeName);
			if (doubleValue != null)
			{
				result.add(doubleValue);
				continue;
			}

			DateTime dateValue = row.getRecord().getDateTimeValue(attributeName);
			if (dateValue != null)
			{
				result.add(dateValue);
				continue;
			}

			Boolean booleanValue = row.getRecord().getBooleanValue(attributeName);
			if (booleanValue != null)
			{
				// True counts as 1 and false as 0, so the sum is the number of true rows; for
				// example true, false, true gives 2.
				if (booleanValue)
				{
					result.add(1d);
				}
				else
				{
					result.add(0d);
				}
				continue;
			}

			String stringValue = row.getRecord().getStringValue(attributeName);
			// Icon and file attributes are counted, not parsed: a row with a string adds 1 and one
			// without adds 0, and this comes before the null check, so even empty rows start the
			// numeric sum.
			if (attribute.isIconField() || attribute.isFile())
			{
				result.add(stringValue == null ? 0d : 1d);
				continue;
			}

			if (stringValue == null)
			{
				continue;
			}

			// Other strings are parsed with the locale, and strings that do not parse are skipped.
			Double parsed = DoubleUtil.parseDoubleLocal(stringValue, ln, locale);
			if (parsed != null)
			{
				result.add(parsed);
			}
		}

		return result;
	}
}
