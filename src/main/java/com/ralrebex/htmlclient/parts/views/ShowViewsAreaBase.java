/*
 * Renders one navigation view as an entry in a views area div. Each entry gets a hidden wrapper
 * with the view name and a show-view command URL as attributes, plus an optional icon, the item
 * label and a count.
 */
package com.ralrebex.htmlclient.parts.views;

import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.htmlclient.html.basic.ImgHtml;

/**
 * Base for creation of Views view
 */
public abstract class ShowViewsAreaBase {

	/**
	 * The entry starts hidden. Its class combines "views_area_entry" with the given style, and the
	 * target attribute holds the written show-view command for this view name.
	 */
	protected void addItem(Div div, NavConfig navConfig, ViewConfig viewConfig, String style, int count) {

		String name = viewConfig.getName();
		String label = viewConfig.getItemLabel();

		Command command = CmdCreator.getShowView(name);

		Div itemContent = new Div();
		itemContent.setClassName("views_area_entry_content");

		Div itemDiv = new Div();
		// invisible per default
		itemDiv.setStyle("display: none;");
		itemDiv.setAttribute("viewname", name);
		itemDiv.setClassName("views_area_entry " + style);
		itemDiv.setAttribute("target", CommandWriterSimple.writeCommand(command));

		String icon = viewConfig.getViewItemIcon();
		// The icon image is added only when the view config has a non-empty icon value, so the
		// label may be the first child.
		if (StringUtils.isValue(icon)) {
			String iconPath = ImgBasicConstants.getIcon(icon);
			ImgHtml img = new ImgHtml(iconPath);
			img.setClassString("views_area_entry_icon");
			itemContent.addElement(img);
		}

		Span title = new Span(label);
		title.setClassName("views_area_entry_text");
		itemContent.addElement(title);

		// The count is rendered as plain text, for example 3 becomes "3".
		Span textCount = new Span("" + count);
		textCount.setClassName("views_area_entry_count");
		itemContent.addElement(textCount);

		itemDiv.addElement(itemContent);

		div.addElement(itemDiv);
	}

}
