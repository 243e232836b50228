package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.XElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each added element gets its own single-element HtmlContent.
 */
public class HtmlContentList {

	private List<HtmlContent> containers = new ArrayList<>();

	public void addContent(XElement element) {
		containers.add(new HtmlContent(element));
	}

}
