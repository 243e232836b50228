/*
 * Holds one provider's outcome for an insert name: success stores the produced elements, while
 * error only sets the flag and leaves the elements null, so callers check hasError before
 * getElements.
 */
package com.ralrebex.htmlclient.parser;

import com.ralrebex.common.dom.XElement;

import java.util.List;

public class PageContentResult {

	private String insertName;
	private List<XElement> elements;

	private boolean hasError = false;

	public String getInsertName() {
		return insertName;
	}

	public boolean hasError() {
		return hasError;
	}

	public List<XElement> getElements() {
		return elements;
	}

	public static PageContentResult success(String insertName, List<XElement> elements) {
		PageContentResult result = new PageContentResult();

		result.insertName = insertName;
		result.elements = elements;

		return result;
	}

	public static PageContentResult error(String insertName) {
		PageContentResult result = new PageContentResult();

		result.insertName = insertName;
		result.hasError = true;

		return result;
	}

}
