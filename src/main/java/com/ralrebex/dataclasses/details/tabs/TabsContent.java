/*
 * Details node holding an ordered list of tabs. Its own inherited child list is not searched by
 * getAllFieldGroups, which reads only the tabs.
 */
package com.ralrebex.dataclasses.details.tabs;

import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;

import java.util.ArrayList;
import java.util.List;

public class TabsContent extends AbstractDetailsContent {

	private List<TabContent> tabs = new ArrayList<>();


	public TabsContent() {

	}

	public void addTab(TabContent tab) {
		tabs.add(tab);
	}

	public List<TabContent> getTabs() {
		return tabs;
	}

}
