/*
 * Row of fields kept in the order they are added, marked as a data row.
 */
package com.ralrebex.dataclasses.base;

import com.ralrebex.data.types.fields.FieldDefinition;

import java.util.ArrayList;
import java.util.List;

public class TableDataRow extends FieldsRow {

	private List<FieldData> fields = new ArrayList<>();

	/**
	 * Empty constructor
	 */
	public TableDataRow() {

	}

	/**
	 * Convenience constructor
	 *
	 * @param name1
	 * @param value1
	 * @param fieldDefinition1
	 */
	public TableDataRow(String name1, String value1, FieldDefinition fieldDefinition1) {
		// The name doubles as the display name, and -1 keeps the default column span of 1.
		fields.add(new FieldData(name1, name1, value1, fieldDefinition1, -1));
	}

	public void addField(FieldData field) {
		fields.add(field);
	}

	@Override
	public boolean isDataRow() {
		return true;
	}

	@Override
	public String toString() {
		// Joins the fields with ", " inside the brackets, e.g. "TableDataRow [FieldData [...],
		// FieldData [...]]".
		StringBuilder sb = new StringBuilder();
		sb.append("TableDataRow [");
		boolean first = true;
		for (FieldData field : fields) {
			if (!first) {
				sb.append(", ");
			}
			sb.append(field);
			first = false;
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Returns the row's own list, so changes made through it change the row.
	 */
	public List<FieldData> getFields() {
		return fields;
	}

}
