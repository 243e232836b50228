/*
 * Renders the children of a container into one div for editing: field groups become form sections
 * and tab sets become edit tabs. EditTabsHtml renders each tab page by calling back into this
 * class, so nested tabs and groups render recursively and all share the same jsTarget and
 * contexts.
 */
package com.ralrebex.htmlclient.html.edit;

import com.ralrebex.common.dom.Div;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.html.basic.HtmlContent;

/**
 * Representation of the edit component for a container (e.g. table details, table sub creation)
 */
public class EditContainerHtml {

	private HtmlContent jsTarget;
	private DisplayCtx displayCtx;
	private EditCtx editCtx;

	public EditContainerHtml(HtmlContent jsTarget, DisplayCtx displayCtx, EditCtx editCtx) {
		super();
		this.jsTarget = jsTarget;
		this.displayCtx = displayCtx;
		this.editCtx = editCtx;
	}

	public Div createContent(ContainerDetailsContent content) {
		Div div = new Div();
		// Subcontent that is neither a FieldsGroup nor a TabsContent is skipped and produces no
		// output.
		for (AbstractDetailsContent subcontent : content.getSubcontent()) {
			if (subcontent instanceof FieldsGroup) {
				FieldsGroup group = (FieldsGroup) subcontent;

				EditTableSectionHtml section = new EditTableSectionHtml(jsTarget, group, editCtx);
				div.addContent(section.createElement());
			} else if (subcontent instanceof TabsContent) {
				TabsContent tabs = (TabsContent) subcontent;

				EditTabsHtml tabsHtml = new EditTabsHtml(tabs, jsTarget, displayCtx, editCtx);
				div.addContent(tabsHtml.createElement());
			}
		}

		return div;
	}

}
