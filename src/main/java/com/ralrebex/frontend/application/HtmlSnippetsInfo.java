package com.ralrebex.frontend.application;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Information about HTML snippets, e.g. HTML fields that should only appear once
 */
public class HtmlSnippetsInfo {

	private Set<String> hiddenFieldsAdded = new HashSet<String>();

	public HtmlSnippetsInfo() {
		super();
	}

	/**
	 * Adds the field only once per name. A repeated name is logged and dropped, so the first value
	 * is kept. Names are remembered until reset is called.
	 */
	public void addHiddenFieldOnce(List<XElement> result, String name, String value) {

		if (hiddenFieldsAdded.contains(name)) {
			Log.error("Cannot add hidden field multiple times");
			return;
		}

		hiddenFieldsAdded.add(name);
		HiddenFieldHtml field = new HiddenFieldHtml(name, value);
		result.add(field.getElement());
	}

	/**
	 * Reset all info, to be used at the start of a new request
	 */
	public void reset() {
		hiddenFieldsAdded.clear();
	}

}
