/*
 * Turns XML text into Records built from the document's root element without a type definition.
 * Null input, or text that XmlUtils cannot turn into a document, gives an empty list.
 */
package com.ralrebex.data.transform;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.xml.source.misc.XmlDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;

public class Xml2Record implements IUtil {

	public static List<Record> createRecordsFromXml(String xmlText) {

		if (xmlText == null) {
			return new ArrayList<>();
		}

		Pair<String, Document> document = XmlUtils.getTextAsDocument(xmlText);
		if ((document == null) || (document.getSecond() == null)) {
			return new ArrayList<>();
		} else {
			// Only the root element is passed on; XmlDataUtils decides how its content maps to
			// records.
			Element rootElement = document.getSecond().getRootElement();
			List<Record> records = XmlDataUtils.createRecordsNoTypeDefinition(rootElement);
			return records;
		}
	}
}
