/*
 * Moves the top-level children of a template's root element into a caller's list or a new Div.
 * Children are copied into a fresh list before detaching, because detaching from JDOM's live child
 * list while iterating it would change that list mid-loop.
 */
package com.ralrebex.htmlclient.templates;

import com.ralrebex.common.dom.Div;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;

@Deprecated
public class HtmlCollector {

	public static void addHtmlFile(List<Element> result, String filename) throws IOException {
		Document content = getHtmlFile(filename);
		for (Element element : new ArrayList<Element>(content.getRootElement().getChildren())) {
			element.detach();
			result.add(element);
		}
	}

	public static Div getAsFragment(Document document) {
		Div div = new Div();
		for (Element element : new ArrayList<Element>(document.getRootElement().getChildren())) {
			element.detach();
			div.addContent(element);
		}
		return div;
	}

	/**
	 * Read without a subdirectory, so only the plain template path is looked up.
	 */
	private static Document getHtmlFile(String filename) throws IOException {
		return TemplateReader.readTemplate(filename, null);
	}

}
