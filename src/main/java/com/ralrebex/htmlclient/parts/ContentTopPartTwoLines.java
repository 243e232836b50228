/*
 * Builds a two-column title bar. The left column is a nested table with the page title, padded
 * from the left, and the caller's subheader centred vertically. The right column is a tools panel
 * holding the extended and main table-config areas, each wrapped in a DataConfigArea, followed by
 * a div for the collapsed side menu.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.pages.frame.PageTitle;
import com.ralrebex.htmlclient.parts.tableconfig.DataConfigArea;
import com.ralrebex.htmlclient.parts.tableconfig.TableConfigExt;
import com.ralrebex.htmlclient.parts.tableconfig.TableConfigMain;

import java.util.List;

@Deprecated
public class ContentTopPartTwoLines {

	private ContextHandler contextBean;

	public ContentTopPartTwoLines(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public XElement getContentTop(XElement subheader) throws Exception {
		TableLayout layout = new TableLayout(true);
		layout.setClassName("title_content_box");

		TableLayout contentLeft = new TableLayout(true);
		contentLeft.setClassName("content-top-table");

		Div titleDiv = new Div();
		titleDiv.setStyle("padding-left: 1.1em;");
		// All elements produced by PageTitle for the current context are placed in one padded div.
		titleDiv.addAll(getPageTitle());
		contentLeft.addElement(titleDiv);

		contentLeft.addElementVerticalAlignMiddle(subheader);

		layout.addElement(contentLeft);

		// tools panel
		TableLayout contentRight = new TableLayout(false);

		// The extended config area is added before the main one, so it appears first in the tools
		// panel.
		TableConfigExt ext = new TableConfigExt(contextBean);
		DataConfigArea extArea = new DataConfigArea(ext);
		contentRight.addElement(extArea);

		TableConfigMain main = new TableConfigMain(contextBean);
		DataConfigArea configMain = new DataConfigArea(main);
		contentRight.addElement(configMain);

		Div divOpenMenu = new Div();
		// The div carries both an id and a class of the same name, so it can be looked up by id as
		// well as styled by class.
		divOpenMenu.setAttribute("id", "menu_extended_collapsed");
		divOpenMenu.setClassName("menu_extended_collapsed");
		contentRight.add(divOpenMenu);

		layout.add(contentRight.getElement(), true);

		return layout.getElement();
	}

	private List<XElement> getPageTitle() throws Exception {
		PageTitle pageTitle = new PageTitle(contextBean);
		return pageTitle.getElements();
	}
}
