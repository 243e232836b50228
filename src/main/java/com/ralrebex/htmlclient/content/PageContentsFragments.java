/*
 * Supplies small page fragments. Currently only the "hidden-field-type" insert is handled, which
 * returns a hidden field named "type" holding the context's current type.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * Page content fillers for small fragments such as hidden fields
 */
public class PageContentsFragments extends AbstractPageContents {

	private ContextHandler contextBean;

	public PageContentsFragments(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * Any other insert name yields an empty list, and a null name throws at the equals call.
	 */
	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		if (insertName.equals("hidden-field-type")) {
			HiddenFieldHtml html = new HiddenFieldHtml("type", contextBean.getCurrentType());
			result.add(html.getElement());
		}

		return result;
	}

}
