package com.ralrebex.dataclasses.table;

/**
 * A column of a table: its name and its label.
 */
public class ColumnSpec {

	private String name;

	private String label;

	public ColumnSpec(String name, String label) {
		this.name = name;
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}
}
