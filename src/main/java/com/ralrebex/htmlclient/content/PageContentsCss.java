/*
 * Handles CSS inserts by returning a new, empty list for every insert name.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.ArrayList;
import java.util.List;

public class PageContentsCss extends AbstractPageContents {

	private ContextHandler contextBean;


	public PageContentsCss(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public List<XElement> handle(String insertName) throws Exception {

		return new ArrayList<XElement>();
	}

}
