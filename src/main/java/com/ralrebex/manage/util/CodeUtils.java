package com.ralrebex.manage.util;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jdom2.Document;
import org.jdom2.input.DOMBuilder;
import org.xml.sax.SAXException;

/**
 * Helpers for the code functions
 */
public class CodeUtils {

	/**
	 * Center the window on the screen
	 */
	public static void centerWindow(Window window) {
		window.setLocationRelativeTo(null);
	}

	/**
	 * Join the values with the separator; an empty list gives emptyValue
	 */
	public static String join(String emptyValue, List<String> values, String separator) {
		if (values == null || values.isEmpty()) {
			return emptyValue;
		}
		return String.join(separator, values);
	}

	/**
	 * Read the xml file, as W3C document and as JDOM document
	 */
	public static Pair<org.w3c.dom.Document, Document> readXML(File file)
			throws IOException, SAXException, ParserConfigurationException {
		org.w3c.dom.Document w3cDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		Document doc = new DOMBuilder().build(w3cDoc);
		return Pair.get(w3cDoc, doc);
	}

}
