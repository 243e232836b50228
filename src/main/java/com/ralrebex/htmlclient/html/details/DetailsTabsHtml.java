/*
 * Builds a tabbed area with a row of clickable heads and a matching set of pages, one of each per
 * tab of the TabsContent. A random ten-character id ties each head to its page. The selected index
 * comes from the display context, is clamped to the tab count, and decides which head is marked
 * and which page stays visible. Subclasses change the result through createTabContent, which
 * renders each page, and through three empty hooks that createElement calls at fixed points.
 */
package com.ralrebex.htmlclient.html.details;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.tabs.TabContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.misc.ValuesContext;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.List;

import org.jdom2.Element;

/**
 * Represents the HTML for an entry details display
 */
public class DetailsTabsHtml extends BaseHtml {

	private PrerenderedContent prerenderedContent;
	private ValuesContext valuesContext;

	protected TabsContent tabs;
	protected DisplayCtx displayCtx;

	public DetailsTabsHtml(TabsContent tabs, PrerenderedContent prerenderedContent, ValuesContext valuesContext,
			DisplayCtx displayCtx) {
		this.tabs = tabs;
		this.prerenderedContent = prerenderedContent;
		this.valuesContext = valuesContext;
		this.displayCtx = displayCtx;
	}

	public org.jdom2.Element createElement() {
		Div element = new Div();
		element.setClassName("tab_area");

		// Shared by the heads and the pages so that several tab areas on one page get distinct
		// ids; for example "abc" gives the head "head_abc_2" and the page "abc_2" for the third
		// tab.
		String tabsId = StringUtils.getRandomString(10);

		Div tabHeads = new Div();
		tabHeads.setClassName("tab_heads");
		tabHeads.setAttribute("id", tabsId);
		List<TabContent> tabList = tabs.getTabs();

		int tabSelected = 0;
		if (displayCtx != null) {
			tabSelected = displayCtx.getNextTabSelection();
		}
		// Clamps a selection past the end to the last tab, so with 3 tabs a requested 5 becomes 2.
		// With no tabs the value becomes -1, so no head is marked and every page is hidden.
		if (tabSelected >= tabList.size()) {
			tabSelected = tabList.size() - 1;
		}
		element.setAttribute("tab_selected", "" + tabSelected);

		int i = 0;
		for (TabContent tab : tabList) {
			Div head = new Div();
			if (i == tabSelected) {
				head.setClassName("tab_head tab_selected");
			} else {
				head.setClassName("tab_head");
			}
			head.setAttribute("id", "head_" + tabsId + "_" + i);
			head.setAttribute("tabs_id", tabsId);
			head.setAttribute("tab_count", "" + tabList.size());
			head.setAttribute("index", "" + i);
			head.setText(tab.getTitle());
			tabHeads.addContent(head);
			i++;
		}

		// This hook runs after every head has been added, but before the heads row is attached to
		// the area.
		addBehindTabHeads(tabHeads);

		// This hook runs on the outer area while it still holds neither the heads nor the content.
		modifyTabs(element);

		Div tabContent = new Div();
		tabContent.setClassName("tab_content");
		tabContent.setAttribute("id", tabsId);
		element.addContent(tabHeads);
		element.addContent(tabContent);

		addTabsContents(tabContent, tabsId, tabSelected);

		return element;
	}

	private void addTabsContents(Element parent, String tabsId, int tabSelected) {
		int i = 0;
		for (TabContent tab : tabs.getTabs()) {
			XElement element = createTabContent(tab.getContent());
			// Only the page at the selected index starts visible.
			if (i != tabSelected) {
				element.setDisplayNone();
			}
			element.setAttribute("id", tabsId + "_" + i);
			element.setAttribute("class", "tab_page");
			element.setAttribute("index", "" + i);

			// This per-page hook runs after the id, class and index are set, and before the page
			// is attached.
			modifyTab(element, i);

			parent.addContent(element);
			i++;
		}

	}

	/**
	 * The default page is a DetailsHtml built from the stored values context, prerendered content
	 * and display context.
	 */
	protected XElement createTabContent(ContainerDetailsContent content) {
		DetailsHtml detailsHtml = new DetailsHtml(content, valuesContext, prerenderedContent, displayCtx);
		return detailsHtml.getElement();
	}

	protected void modifyTabs(Element element) {

	}

	protected void modifyTab(Element element, int index) {

	}

	protected void addBehindTabHeads(Element element) {

	}

}
