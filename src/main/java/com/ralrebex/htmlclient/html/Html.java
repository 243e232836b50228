/*
 * Turns an HTML template string into an element after filling in up to three placeholders.
 */
package com.ralrebex.htmlclient.html;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.XmlUtils;

import org.jdom2.Element;

public class Html implements IHasElement {

	private String code;

	private String value1;

	private String value2;

	private String value3;

	public Html(String code, String value1, String value2, String value3) {
		this.code = code;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
	}

	@Override
	public XElement getElement() {
		// Replaces every %1, then %2, then %3; a null value leaves its placeholder unchanged.
		// Example: "<b>%1</b>" with value1 "Hi" becomes "<b>Hi</b>" before XmlUtils parses it.
		String codeReplaced = this.code;
		if (this.value1 != null) {
			codeReplaced = codeReplaced.replace("%1", this.value1);
		}
		if (this.value2 != null) {
			codeReplaced = codeReplaced.replace("%2", this.value2);
		}
		if (this.value3 != null) {
			codeReplaced = codeReplaced.replace("%3", this.value3);
		}

		Element element = XmlUtils.getTextAsElement(codeReplaced);
		return new XElement(element);
	}

}
