/*
 * Base of the details content tree: each node holds an ordered list of child nodes, and the two
 * lookup methods collect field groups from that list.
 */
package com.ralrebex.dataclasses.details.base;

import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.details.tabs.TabContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDetailsContent {

	protected List<AbstractDetailsContent> subcontent = new ArrayList<>();


	public List<AbstractDetailsContent> getSubcontent() {
		return subcontent;
	}

	/**
	 * Appends to the same list as addContent; the two methods behave the same.
	 */
	public void addSubcontent(AbstractDetailsContent subcontent) {
		this.subcontent.add(subcontent);
	}

	public void addContent(AbstractDetailsContent content) {
		subcontent.add(content);
	}

	/**
	 * Checks only direct children, so groups inside tabs or nested containers are not returned.
	 */
	public List<FieldsGroup> getRootFieldGroupsOnly() {

		List<FieldsGroup> result = new ArrayList<>();
		for (AbstractDetailsContent content : subcontent) {
			if (content instanceof FieldsGroup) {
				result.add((FieldsGroup) content);
			}
		}

		return result;
	}

	/**
	 * Descends only through TabsContent children into each tab's container, not into other node
	 * kinds. For example, children [group A, tabs{tab1:[group B]}] yield [A, B] in that order.
	 */
	public List<FieldsGroup> getAllFieldGroups() {

		List<FieldsGroup> result = new ArrayList<>();
		for (AbstractDetailsContent content : subcontent) {
			if (content instanceof FieldsGroup) {
				result.add((FieldsGroup) content);
			}

			if (content instanceof TabsContent) {
				TabsContent tabs = (TabsContent) content;
				for (TabContent tab : tabs.getTabs()) {
					result.addAll(tab.getContent().getAllFieldGroups());
				}
			}

		}
		return result;
	}


}
