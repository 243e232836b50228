/*
 * Describes one table column: its key, display label and sort direction, plus an owning type name
 * and a width that are set afterwards. The ascending flag is a Boolean, so null is a third state
 * beside true and false.
 */
package com.ralrebex.dataclasses.table;

public class ColumnInfo {

	private String typeName;

	private String columnName;

	private String displayName;

	private Boolean ascending;

	private String width;


	public ColumnInfo(String columnName, String displayName, Boolean ascending) {
		this.columnName = columnName;
		this.displayName = displayName;
		this.ascending = ascending;
	}

	public String getName() {
		return columnName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Boolean getAscending() {
		return ascending;
	}

	/**
	 * Returns the value stored by setTypeName, which is null until that setter is called.
	 */
	public String getParentName() {
		return typeName;
	}

	public void setTypeName(String parentName) {
		this.typeName = parentName;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Puts each field after the first on its own line, for readable debug output.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ColumnInfo [typeName=");
		builder.append(typeName);
		builder.append(",\n columnName=");
		builder.append(columnName);
		builder.append(",\n displayName=");
		builder.append(displayName);
		builder.append(",\n ascending=");
		builder.append(ascending);
		builder.append(",\n width=");
		builder.append(width);
		builder.append("]");
		return builder.toString();
	}

}
