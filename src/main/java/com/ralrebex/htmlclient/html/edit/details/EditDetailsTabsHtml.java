/*
 * Renders a tabs content for the edit form by extending the read-only tab renderer with edit
 * hooks. Each tab body is built recursively by a new EditDetailsHtml with the same simplified
 * flag. The tabs container gets edit_identifier "tabs:index", and each tab gets "tab:tabIndex". A
 * span is added after the tab heads, and tabs marked empty get a placeholder.
 */
package com.ralrebex.htmlclient.html.edit.details;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.html.details.DetailsTabsHtml;

import org.jdom2.Element;

/**
 * The tabs part of an edit details content
 * 
 */
public class EditDetailsTabsHtml extends DetailsTabsHtml {

	private L.Ln ln;
	private int index;
	private boolean simplified;

	public EditDetailsTabsHtml(L.Ln ln, TabsContent tabs, int index, DisplayCtx displayCtx, boolean simplified) {
		// Both nulls are passed through unchanged to DetailsTabsHtml.
		super(tabs, null, null, displayCtx);
		this.ln = ln;
		this.index = index;
		this.simplified = simplified;
	}

	@Override
	protected void addBehindTabHeads(Element element) {
		// Span with class add_to_tabs and a dotted text, placed after the tab heads.
		Span span = new Span();
		span.setAttribute("class", "add_to_tabs");
		span.setText("..................");
		element.addContent(span.getElement());
	}

	@Override
	protected XElement createTabContent(ContainerDetailsContent content) {
		EditDetailsHtml detailsHtml = new EditDetailsHtml(ln, content, displayCtx, simplified);
		return detailsHtml.getElement();
	}

	@Override
	protected void modifyTabs(Element element) {
		element.setAttribute("edit_identifier", "tabs:" + index);
	}

	@Override
	protected void modifyTab(Element element, int tabIndex) {
		element.setAttribute("edit_identifier", "tab:" + tabIndex);
		// Checks the is_empty marker (the attribute EditDetailsHtml.getElement writes for empty
		// content) and then appends the placeholder table.
		if ("true".equals(element.getAttributeValue("is_empty"))) {
			XElement placeholder = EditDetailsHtml.getFormFieldsPlaceholder(ln);
			element.addContent(placeholder);
		}
	}

}
