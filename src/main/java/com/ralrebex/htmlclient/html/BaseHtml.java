/*
 * Base helpers for building HTML as XElement trees: creating elements with optional text and
 * parent, onclick navigation, appending inline styles, and script elements. Script elements are
 * created by JsUtil, and script files are loaded by name through JsFiles.
 */
package com.ralrebex.htmlclient.html;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.html.js.JsFiles;
import com.ralrebex.htmlclient.html.js.JsUtil;

import org.jdom2.Element;

public class BaseHtml {

	protected XElement create(String name) {
		return new XElement(name);
	}

	protected XElement create(String name, String text) {
		XElement element = new XElement(name);
		if (text != null) {
			element.setText(text);
		}
		return element;
	}

	protected XElement create(Element parent, String name) {
		return create(parent, name, null);
	}

	/**
	 * Null text leaves the element empty. The new element is appended to the parent before it is
	 * returned.
	 */
	protected XElement create(Element parent, String name, String text) {
		XElement element = new XElement(name);
		if (text != null) {
			element.setText(text);
		}
		parent.addContent(element);
		return element;
	}

	/**
	 * Wraps the command string in newlocation('...') as the onclick script; a null command sets
	 * nothing.
	 */
	protected void addOnclick(XElement element, String commandString) {
		if (commandString != null) {
			element.setOnclick("newlocation('" + commandString + "');");
		}
	}

	/**
	 * Adds a declaration to the style attribute unless its text already occurs there. Example: on
	 * an element with no style, "margin-top: 4px" gives "margin-top: 4px;", and then
	 * "margin-bottom: 2px" gives "margin-top: 4px; margin-bottom: 2px;".
	 */
	protected void appendStyle(XElement element, String append) {
		String style = element.getAttributeValue("style");
		if (style == null) {
			style = "";
		}

		if (style.contains(append)) {
			// already added
			return;
		}

		if (!style.isEmpty()) {
			style = style + " ";
		}

		style = style + append + ";";

		element.setStyle(style);
	}

	/**
	 * The script body is placed in an XML comment inside the script tag, or in a CDATA section
	 * behind a script line comment when the body contains "--".
	 */
	protected void addJavascript(Element parent, String js) {
		parent.addContent(createJavascript(js));
	}

	/**
	 * The spacer is an empty div appended to the parent, and its top margin creates the gap.
	 */
	protected void addSpacer(Element parent, int pixels) {
		XElement spacer = create(parent, "div");
		appendStyle(spacer, "margin-top: " + pixels + "px");
	}

	protected void addSpaceBelow(XElement parent, int pixels) {
		appendStyle(parent, "margin-bottom: " + pixels + "px");
	}

	protected XElement createJavascript(String js) {
		return JsUtil.createJavascript(js);
	}

	public XElement getJavascriptElement(String jsFile) {
		String js = JsFiles.getJsFile(jsFile);
		return createJavascript(js);
	}

}
