/*
 * Collects common settings for an HTML element (id, CSS classes, inline style, tooltip and event
 * scripts) for subclasses to apply when they build it. The setters only store values. applyConfig
 * writes the non-null ones as attributes onto a given element. The class list is not written
 * there; subclasses read it through hasClasses and getClassesString.
 */
package com.ralrebex.htmlclient.html;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseElement extends BaseHtml {

	private List<String> classes = new ArrayList<String>();

	protected String style = null;

	protected String id = null;

	protected String onclickJs = null;

	private String onDblclickJs = null;

	private String onchange = null;

	private String onclickTarget = null;

	private String title = null;

	/**
	 * Null is ignored, and duplicates are kept. The list is joined with single spaces, so "a" and
	 * "b" give "a b".
	 */
	public void addClass(String clazz) {
		if (clazz == null) {
			return;
		}

		this.classes.add(clazz);
	}

	protected boolean hasClasses() {
		return !this.classes.isEmpty();
	}

	protected String getClassesString() {
		return StringUtils.join(this.classes, " ");
	}

	public void setOnclickTarget(String onclickTarget) {
		this.onclickTarget = onclickTarget;
	}

	public void setOnclick(String onclickJs) {
		this.onclickJs = onclickJs;
	}

	public void setOnDblclickJs(String onDblclickJs) {
		this.onDblclickJs = onDblclickJs;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String tooltip) {
		this.title = tooltip;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	/**
	 * Returns this, so calls can be chained.
	 */
	public BaseElement setStyle(String style) {
		this.style = style;
		return this;
	}

	protected void applyConfig(XElement element) {
		if (this.id != null) {
			element.setAttribute("id", this.id);
		}

		// onclickTarget is turned into a newlocation call first, and onclickJs is set after it.
		// When both are set, the script from setOnclick is the one written last.
		if (this.onclickTarget != null) {
			addOnclick(element, this.onclickTarget);
		}

		if (this.onclickJs != null) {
			element.setOnclick(this.onclickJs);
		}

		if (this.onDblclickJs != null) {
			element.setAttribute("ondblclick", this.onDblclickJs);
		}

		if (this.onchange != null) {
			element.setAttribute("onchange", this.onchange);
		}

		if (this.style != null) {
			element.setStyle(this.style);
		}

		if (this.title != null) {
			element.setAttribute("title", this.title);
		}
	}

}
