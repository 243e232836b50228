/*
 * Supplies fixed sample data without any persistence. Only the no-argument readEntities returns
 * content: a new list of five Person records with Name, Vorname and Datum string values. The other
 * read methods return null.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Dummy data source with sample entries
 */
public class DummyDataSource {

	/**
	 * @return
	 */
	public Record readRoot() {
		return null;
	}

	/**
	 * @param name
	 * @return
	 */
	public List<Record> readEntities(String name) {
		return null;
	}

	/**
	 * @return
	 */
	public List<Record> readEntities() {

		// A new list and new records are built on each call, so callers may change them without
		// affecting later calls.
		List<Record> list = new ArrayList<Record>();

		Record entitiy = new Record("Person");
		entitiy.setStringValue("Name", "Walter");
		entitiy.setStringValue("Vorname", "Thomas");
		// Datum is stored as plain text in day.month.year form, not as a date value.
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
	 * @param record
	 * @param typeDefiniton
	 */
	public void addNewRecord(Record record, TypeDefinition typeDefiniton) {
		throw new RuntimeException("nicht implementiert");
	}

}
