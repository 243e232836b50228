/*
 * Renders a record's named subrecords as read-only document elements. Each one goes to the base
 * class's addPageElement in list order, and the heading level it returns feeds the next call,
 * starting at 1.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.frontend.application.ContextHandler;

import java.net.MalformedURLException;
import java.util.List;

public class DocumentPart extends DocumentBasePart implements IHasElement {

	private ContextHandler contextBean;

	private Record record;
	private String subrecordsName;

	/**
	 * @param record containing subrecords for document
	 */
	public DocumentPart(ContextHandler contextBean, Record record, String subrecordsName,
		String subrecordsTypeAttribute, String subrecordsContentAttribute, String subrecordsConfigAttribute)
		throws MalformedURLException {

		super(subrecordsTypeAttribute, subrecordsContentAttribute, subrecordsConfigAttribute,
			contextBean.getRequestWriter().getUploadsPrefix());
		this.contextBean = contextBean;
		this.record = record;
		this.subrecordsName = subrecordsName;
	}

	@Override
	public XElement getElement() {

		Div div = new Div();

		int headingLevel = 1;

		List<Record> subRecords = record.getSubRecords(subrecordsName);
		for (Record subrecord : subRecords) {
			// All elements go straight into one div, with no wrapper per element.
			headingLevel = addPageElement(subrecord, div, headingLevel);
		}

		return div;
	}

}
