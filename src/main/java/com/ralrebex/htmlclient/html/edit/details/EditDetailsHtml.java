/*
 * Builds the editable HTML form view of a details content as one div. getElement walks the
 * subcontent in order and picks a renderer for each item: field groups go to the plain or the
 * simplified section renderer, subtype tables go to EditDetailsSubtypesHtml, and tabs go to
 * EditDetailsTabsHtml, which calls back into this class for each tab. Every rendered part gets the
 * item's position in the subcontent list as its index. When the content has nothing to show, the
 * div is marked with is_empty so callers can add getFormFieldsPlaceholder instead.
 */
package com.ralrebex.htmlclient.html.edit.details;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.details.SubtypeTableContent;
import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.details.DetailsTableSectionHtml;
import com.ralrebex.htmlclient.html.edit.subtype.EditDetailsSubtypesHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

/**
 * Details content, editable
 * 
 */
public class EditDetailsHtml implements IHasElement {

	/**
	 * Source content; only its direct subcontent is rendered here, and nested content is handled
	 * by the tab renderer.
	 */
	private AbstractDetailsContent content;
	/**
	 * Chooses EditDetailsTableSectionSimpleHtml over EditDetailsTableSectionHtml, and is passed on
	 * to nested tabs.
	 */
	private boolean simplified;
	/**
	 * Optional CSS class for the outer div; it is only applied if set before getElement.
	 */
	private String className;
	private L.Ln ln;
	private DisplayCtx displayCtx;

	public EditDetailsHtml(L.Ln ln, AbstractDetailsContent content, DisplayCtx displayCtx, boolean simplified) {
		this.ln = ln;
		this.content = content;
		this.displayCtx = displayCtx;
		this.simplified = simplified;
	}

	@Override
	public XElement getElement() {
		XElement element = new XElement("div");

		if (className != null) {
			element.setClassName(className);
		}

		// Counts every subcontent item, including types that are not rendered, so section:N,
		// tabs:N and the subtype index all match the item's position in the subcontent list.
		int index = 0;
		for (AbstractDetailsContent content : this.content.getSubcontent()) {
			if (content instanceof FieldsGroup group) {
				DetailsTableSectionHtml section = null;
				if (simplified) {
					section = new EditDetailsTableSectionSimpleHtml(ln, group, index);
				} else {
					section = new EditDetailsTableSectionHtml(ln, group, index);
				}
				// Inserting at the current child count appends the section after everything added
				// so far.
				element.addContent(element.getChildren().size(), section.createElement());
			}
			if (content instanceof SubtypeTableContent subtypeContent) {
				EditDetailsSubtypesHtml subtypeHtml = new EditDetailsSubtypesHtml(ln, subtypeContent.getSubtypePart(),
						null, null, index);
				// A failing subtype table is logged and skipped, so the remaining subcontent still
				// renders; the Br may already have been added when this happens.
				try {
					element.addElement(new Br());
					element.addContent(subtypeHtml.createElements());
				} catch (Exception e) {
					Log.error("Error creating type table", e);
				}
			}
			if (content instanceof TabsContent tabs) {
				EditDetailsTabsHtml tabsHtml = new EditDetailsTabsHtml(ln, tabs, index, displayCtx, simplified);
				element.addContent(tabsHtml.createElement());
			}
			index++;
		}

		// check if empty
		boolean isEmpty = false;

		if (this.content.getSubcontent().isEmpty()) {
			isEmpty = true;
		}
		if (this.content.getSubcontent().size() == 1) {
			AbstractDetailsContent firstContent = this.content.getSubcontent().get(0);
			if (firstContent instanceof FieldsGroup fieldsGroup) {
				if (!fieldsGroup.hasRows() && fieldsGroup.getTitle() == null) {
					isEmpty = true;
				}
			}
		}

		if (isEmpty) {
			element.setAttribute("is_empty", "true");
		}

		return element;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Builds a one-cell table at a third of the width holding the localized EditDetailsPlaceholder
	 * text, styled like a form field cell; EditDetailsTabsHtml appends it to tabs marked empty.
	 */
	public static XElement getFormFieldsPlaceholder(L.Ln ln) {
		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setStyle("width: 33%;");

		RowHtml row = table.addRow();
		CellHtml cell = row.addValue(L.get(ln, "EditDetailsPlaceholder"));

		cell.setClassString(StringUtils.joinSpace("details_value", "form_details_field_td",
				"form_details_field_placeholder"));

		return table.getElement();
	}

}
