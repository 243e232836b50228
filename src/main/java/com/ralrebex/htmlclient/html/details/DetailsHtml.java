/*
 * Renders a details content tree into a div by walking the root's direct subcontent in order. Each
 * FieldsGroup becomes a table section and each TabsContent becomes a tab set. Both receive the
 * same prerendered content and values context. Subcontent of any other kind adds nothing.
 */
package com.ralrebex.htmlclient.html.details;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.misc.ValuesContext;
import com.ralrebex.htmlclient.render.PrerenderedContent;

public class DetailsHtml implements IHasElement {

	private AbstractDetailsContent content;
	private ValuesContext valuesContext;
	private PrerenderedContent prerenderedContent;
	private DisplayCtx displayCtx;

	public DetailsHtml(AbstractDetailsContent content, ValuesContext valuesContext,
			PrerenderedContent prerenderedContent, DisplayCtx displayCtx) {
		this.content = content;
		this.valuesContext = valuesContext;
		this.prerenderedContent = prerenderedContent;
		this.displayCtx = displayCtx;
	}

	@Override
	public XElement getElement() {
		XElement element = new XElement("div");

		// Without a display context the language is null and is passed on as null.
		L.Ln ln = displayCtx != null ? displayCtx.getLn() : null;

		// The loop variable shadows the field of the same name; getSubcontent is called on the
		// field.
		for (AbstractDetailsContent content : this.content.getSubcontent()) {
			if (content instanceof FieldsGroup) {
				DetailsTableSectionHtml section = new DetailsTableSectionHtml(ln, (FieldsGroup) content,
						prerenderedContent);
				section.setValuesContext(valuesContext);
				element.addContent(section.createElement());
			}

			if (content instanceof TabsContent) {
				TabsContent tabs = (TabsContent) content;
				// Tabs receive the whole display context, while sections get only its language.
				DetailsTabsHtml tabsHtml = new DetailsTabsHtml(tabs, prerenderedContent, valuesContext, displayCtx);
				element.addContent(tabsHtml.createElement());
			}

		}

		return element;
	}

}
