/*
 * Builds an XSL-FO document: the constructor loads template.fo from the installation directory,
 * addLine and addEmptyLine append fo blocks to the template's fo:page-sequence/fo:flow element,
 * and writeXML saves the whole document as export.fo in the runtime directory.
 */
package com.ralrebex.application.pdf;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.misc.XmlUtils;

import java.io.File;

import org.jdom2.Document;
import org.jdom2.Element;

public class PdfDocument {

	private Document document;
	/**
	 * The flow element located once in the template; every added block becomes its last child.
	 */
	private Element rootFlow;

	public PdfDocument() {
		initTemplate();
	}

	private void initTemplate() {
		File file = new File(Environment.getInstallationDir(), "template.fo");
		document = (Document) XmlUtils.readXML(file).getSecond();

		rootFlow = XmlUtils.getElement(document.getRootElement(),
				PathSteps.get("fo:page-sequence", "fo:flow"),
				true);
	}

	public void addLine(String text) {
		Element element = XmlUtils.addElement(rootFlow, "block");
		// Takes the namespace bound to the fo prefix at the flow element, so the new element is an
		// fo:block.
		element.setNamespace(rootFlow.getNamespace("fo"));
		element.setText(text);
	}

	public void addEmptyLine() {
		Element element = XmlUtils.addElement(rootFlow, "block");
		element.setNamespace(rootFlow.getNamespace("fo"));
		element.setAttribute("margin-top", "1em");
	}

	public void writeXML() {
		File file = new File(Environment.getRuntimeDir(), "export.fo");
		XmlUtils.writeDocument(document, file);
	}

}
