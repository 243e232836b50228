/*
 * Supplies fixed in-memory data. Only readEntities returns records; the other methods return null
 * or throw.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source to test
 */
public class DummyDataSource {

	/**
	 * Always throws a RuntimeException; no record is stored.
	 */
	public void addNewRecord(Record record, TypeDefinition typeDefiniton) {
		throw new RuntimeException("nicht implementiert");
	}

	/**
	 * Always returns null, so callers must handle a missing root.
	 */
	public Record readRoot() {
		Record root = null;
		return root;
	}

	/**
	 * Builds a new list on every call, so callers may change it without affecting later calls.
	 */
	public List<Record> readEntities() {
		List<Record> list = new ArrayList<Record>();

		// Each Person record carries three string values; dates stay plain day.month.year text and
		// are not parsed into Date values.
		Record entitiy = new Record("Person");
		entitiy.setStringValue("Name", "Walter");
		entitiy.setStringValue("Vorname", "Thomas");
		entitiy.setStringValue("Datum", "13.07.2001");
		list.add(entitiy);

		entitiy = new Record("Person");
		entitiy.setStringValue("Name", "Simone");
		entitiy.setStringValue("Vorname", "Bucher");
		entitiy.setStringValue("Datum", "01.12.1984");
		list.add(entitiy);

		entitiy = new Record("Person");
		entitiy.setStringValue("Name", "Gregor");
		entitiy.setStringValue("Vorname", "Gr\ufffdn");
		entitiy.setStringValue("Datum", "02.07.2011");
		list.add(entitiy);

		entitiy = new Record("Person");
		entitiy.setStringValue("Name", "Oberhuber");
		entitiy.setStringValue("Vorname", "Josef");
		entitiy.setStringValue("Datum", "19.01.2009");
		list.add(entitiy);

		entitiy = new Record("Person");
		entitiy.setStringValue("Name", "Hinz");
		entitiy.setStringValue("Vorname", "Ulla");
		entitiy.setStringValue("Datum", "05.08.1980");
		list.add(entitiy);

		return list;
	}

	/**
	 * Returns null rather than an empty list, whatever category is passed.
	 */
	public List<Record> readEntities(String category) {
		ArrayList<Record> list = null;

		return list;
	}

}
