/*
 * Builds a POST form element whose child elements are collected beforehand through addContent or
 * addElement and appended in insertion order when getElement runs. The form always posts with
 * UTF-8 as accepted charset, and the name, target, multipart flag and onsubmit script are each
 * emitted only when set.
 */
package com.ralrebex.htmlclient.html.forms;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.interfaces.IHtmlContainer;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class FormHtml implements IHtmlContainer {

	/**
	 * Only the constructor taking a boolean sets this; when true the form gets a
	 * multipart/form-data enctype.
	 */
	private boolean multipart = false;
	private String name;
	private String targetString;
	private String onsubmit;
	private List<Element> content = new ArrayList<>();

	public FormHtml(String targetString) {
		this.targetString = targetString;
	}

	public FormHtml(String name, String targetString) {
		this.name = name;
		this.targetString = targetString;
	}

	public FormHtml(String targetString, boolean multipart) {
		this.targetString = targetString;
		this.multipart = multipart;
	}

	@Override
	public XElement getElement() {

		XElement result = new XElement("form");

		// One name fills both the id and the name attribute, so both stay equal.
		if (name != null) {
			result.setAttribute("id", name);
			result.setAttribute("name", name);
		}
		result.setAttribute("method", "post");

		if (targetString != null) {
			result.setAttribute("action", targetString);
		}

		result.setAttribute("accept-charset", "UTF-8");

		if (multipart) {
			result.setAttribute("enctype", "multipart/form-data");
		}

		if (onsubmit != null) {
			result.setAttribute("onsubmit", onsubmit);
		}

		for (Element part : content) {
			result.addContent(part);
		}

		return result;
	}

	public void addContent(Element content) {
		this.content.add(content);
	}

	public void addContent(IHasElement content) {
		// A null source is skipped here, so nothing is added to the list.
		if (content == null) {
			return;
		}
		this.content.add(content.getElement());
	}

	public String getTargetString() {
		return targetString;
	}

	public void setOnsubmit(String onsubmit) {
		this.onsubmit = onsubmit;
	}

	@Override
	public void addElement(IHasElement newContent) {
		content.add(newContent.getElement());
	}

}
