/*
 * Pairs a tab's title with the container that holds its content. TabsContent lists these tabs, and
 * the field-group lookup descends into each container.
 */
package com.ralrebex.dataclasses.details.tabs;

import com.ralrebex.dataclasses.details.ContainerDetailsContent;

public class TabContent {

	private String title;

	private ContainerDetailsContent content;


	public TabContent(String title, ContainerDetailsContent content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public ContainerDetailsContent getContent() {
		return content;
	}

}
