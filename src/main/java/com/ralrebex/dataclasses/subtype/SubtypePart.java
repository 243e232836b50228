/*
 * Titled set of tables for one subtype, filled in order through addTable. getTables returns the
 * live list, so callers can change it as well.
 */
package com.ralrebex.dataclasses.subtype;

import java.util.ArrayList;
import java.util.List;

public class SubtypePart {

	protected List<SubtypeTable> tables = new ArrayList<>();

	protected String title;

	protected String typeName;


	public SubtypePart(String title, String typeName) {
		this.title = title;
		this.typeName = typeName;
	}

	public List<SubtypeTable> getTables() {
		return tables;
	}

	public String getTitle() {
		return title;
	}

	public String getTypeName() {
		return typeName;
	}

	public void addTable(SubtypeTable table) {
		tables.add(table);
	}

}
