/*
 * Produces a `label` element whose `for` attribute points at a control id and whose text is the
 * label string.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseElement;

public class LabelHtml extends BaseElement implements IHasElement {

	private String labelFor;
	private String label;
	
	public LabelHtml(String labelFor, String label) {
		this.labelFor = labelFor;
		this.label = label;
	}
	
	public XElement getElement() {
		XElement content = new XElement("label");
		content.setAttribute("for", labelFor);
		content.setText(label);
		return content;
	}

}
