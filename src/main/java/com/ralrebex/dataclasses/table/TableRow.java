/*
 * Holds one table row: its cells in column order, the record it was built from plus a rendered
 * copy, display text, and styling from markers and annotations. The background color comes only
 * from the first marker, and setBackgroundColor replaces all markers with a single one. The text
 * color comes from the color entry of the annotations.
 */
package com.ralrebex.dataclasses.table;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.setting.ItemMarker;
import com.ralrebex.data.setting.ItemMarkers;

import java.util.ArrayList;
import java.util.List;

public class TableRow
{
	private Long id;
	private List<TableValue> values = new ArrayList<>();
	private String displayText = null;
	private ItemMarkers markers;
	private ItemAnnotations annotations = null;

	private Record record;

	private Record recordRendered;

	public void setAnnotations(ItemAnnotations annotations) {
		this.annotations = annotations;
	}

	/**
	 * Cells at and after leftPosition shift one place right; the position must be within 0 to the
	 * cell count, or List.add throws IndexOutOfBoundsException.
	 */
	public void insertCell(TableValue cell, int leftPosition)
	{
		values.add(leftPosition, cell);
	}

	public void addCell(TableValue cell)
	{
		this.values.add(cell);
	}

	public List<TableValue> getValues()
	{
		// Returns the row's own list, so changes made by a caller change the row.
		return values;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getDisplayText()
	{
		return displayText;
	}

	public void setDisplayText(String displayText)
	{
		this.displayText = displayText;
	}

	public Record getRecord()
	{
		return record;
	}

	public void setRecord(Record record)
	{
		this.record = record;
	}

	public Record getRecordRendered()
	{
		return recordRendered;
	}

	public void setRecordRendered(Record recordRendered)
	{
		this.recordRendered = recordRendered;
	}

	public void setBackgroundColor(String backgroundColor)
	{
		// Replaces rather than appends, so any earlier markers are dropped.
		this.markers = new ItemMarkers();
		this.markers.add(new ItemMarker(backgroundColor, null, false));
	}

	public String getBackgroundColorCss()
	{
		if (markers == null)
		{
			return null;
		}

		// Only the first marker counts; no markers, no first marker or no color all give null, and
		// a color of "red" gives "background-color: red;".
		ItemMarker marker = ListUtils.getFirst(markers.getMarkers());

		if (marker == null)
		{
			return null;
		}

		String backgroundColor = marker.getBackgroundColor();
		if (backgroundColor == null)
		{
			return null;
		}

		return "background-color: " + backgroundColor + ";";
	}

	public boolean hasBackgroundColor()
	{
		if (this.markers == null)
		{
			return false;
		}

		// Checks the same first marker that getBackgroundColorCss reads.
		if (this.markers.getMarkers().isEmpty())
		{
			return false;
		}

		ItemMarker marker = this.markers.getMarkers().get(0);
		String backgroundColor = marker.getBackgroundColor();

		return backgroundColor != null;
	}


	public String getColor()
	{
		// Null when there are no annotations or no color annotation among them.
		ItemAnnotation annotation = this.annotations == null ? null : this.annotations.getColor();
		if (annotation != null)
		{
			return annotation.getColorCss();
		}

		return null;
	}

	public ItemAnnotations getAnnotations() {
		return annotations;
	}
}
