/*
 * Builds a plain HTML table with one header cell per title and one row per record. Each row has
 * one cell per attribute, holding the record's value as a language-dependent string, in the order
 * of the lists.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.List;

/**
 * Render simple records data table.
 */
public class SimpleRecordTable implements IHasElement {

	private L.Ln ln;
	private List<Record> records;
	private List<String> titles;
	private List<String> attributes;

	public SimpleRecordTable(L.Ln ln, List<Record> records, List<String> titles, List<String> attributes) {
		this.ln = ln;
		this.records = records;
		this.titles = titles;
		this.attributes = attributes;
	}

	@Override
	public XElement getElement() {

		XTable table = new XTable();

		for (String title : this.titles) {
			table.addHeader(title, null);
		}

		// An empty records list yields a table with only the header cells.
		for (Record record : this.records) {
			RowHtml row = table.addRow();

			for (String attribute : this.attributes) {
				row.addValue(record.getValueAsString(this.ln, attribute));
			}
		}

		return table.getElement();
	}
}
