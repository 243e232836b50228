/*
 * Matches colour marker definitions against data values. The row variant uses only full-row
 * definitions and looks up each one's field in the row map, returning null when none match. The
 * cell variant uses only the non-full-row definitions for the given field. It returns null only
 * when no definition names that field, and otherwise returns a possibly empty marker set. Both
 * return null when no definitions are given.
 */
package com.ralrebex.data.misc;

import com.ralrebex.data.config.MarkerDefinition;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.setting.ItemMarker;
import com.ralrebex.data.setting.ItemMarkers;

import java.util.Map;

public class ItemMarkersUtil
{
	/**
	 * Get the item markers for a data row.
	 * 
	 * @param entryColorDefinitions
	 * @param rowValues by name
	 * @return
	 */
	public static ItemMarkers getMarkers(MarkerDefinitions entryColorDefinitions, Map<String, String> rowValues)
	{
		if (entryColorDefinitions == null)
		{
			return null;
		}

		ItemMarkers result = null;

		for (MarkerDefinition colorDefinition : entryColorDefinitions.getDefinitions())
		{
			if (colorDefinition.getFullRow() == false)
			{
				continue;
			}

			String fieldName = colorDefinition.getFieldName();
			// A field that is missing from the row passes null to hasValueOrEmpty.
			String value = rowValues.get(fieldName);

			if (colorDefinition.hasValueOrEmpty(value) == true)
			{
				if (result == null)
				{
					result = new ItemMarkers();
				}

				ItemMarker marker = new ItemMarker(colorDefinition.getColor(), null, colorDefinition.getAddTransparency());
				result.add(marker);
			}
		}

		return result;
	}

	/**
	 * Get the item markers for a cell
	 * 
	 * @param entryColorDefinitions
	 * @param fieldName
	 * @param value
	 * @return
	 */
	public static ItemMarkers getMarkers(MarkerDefinitions entryColorDefinitions, String fieldName, String value)
	{
		if (entryColorDefinitions == null)
		{
			return null;
		}

		ItemMarkers result = null;

		for (MarkerDefinition colorDefinition : entryColorDefinitions.getDefinitions())
		{
			if (colorDefinition.getFullRow() == true)
			{
				continue;
			}

			// fieldName must not be null, because equals is called on it.
			if (fieldName.equals(colorDefinition.getFieldName()) == false)
			{
				continue;
			}

			// The result is created before the value test, so a field with definitions but no
			// match returns an empty marker set rather than null.
			if (result == null)
			{
				result = new ItemMarkers();
			}

			if (colorDefinition.hasValueOrEmpty(value) == true)
			{
				// Cell markers carry the field name, whereas row markers pass null.
				ItemMarker marker = new ItemMarker(colorDefinition.getColor(), fieldName, colorDefinition.getAddTransparency());
				result.add(marker);
			}
		}

		return result;
	}
}
