/*
 * Edit version of the tab area: it keeps the heads, ids and selection of DetailsTabsHtml but
 * renders each page through EditContainerHtml, using the shared jsTarget and edit context.
 */
package com.ralrebex.htmlclient.html.edit;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.details.DetailsTabsHtml;

public class EditTabsHtml extends DetailsTabsHtml {

	private HtmlContent jsTarget;
	private DisplayCtx displayCtx;
	private EditCtx editCtx;

	public EditTabsHtml(TabsContent tabs, HtmlContent jsTarget, DisplayCtx displayCtx, EditCtx editCtx) {
		// The prerendered content and values context are passed as null; only the base
		// createTabContent uses them, and this class overrides it.
		super(tabs, null, null, displayCtx);
		this.jsTarget = jsTarget;
		this.displayCtx = displayCtx;
		this.editCtx = editCtx;
	}

	@Override
	protected XElement createTabContent(ContainerDetailsContent content) {
		return new EditContainerHtml(jsTarget, displayCtx, editCtx).createContent(content);
	}

}
