/*
 * Builds a submit `input` whose value is the button label and whose click handler is a script
 * string from `JsSubmit`.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.js.JsSubmit;

public class SubmitButtonHtml extends BaseHtml implements IHasElement {

	private String label;
	private String classname;
	
	public SubmitButtonHtml(String label) {
		this.label = label;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}
	
	public XElement getElement() {
		// The script is fetched again on every `getElement` call, passing null to
		// `getSubmitWithPost`.
		String onclick = JsSubmit.getSubmitWithPost(null);
				
		XElement content = new XElement("input");
		content.setAttribute("type", "submit");
		content.setAttribute("value", label);
		content.setOnclick(onclick);
		if (classname != null) {
			content.setClassName(classname);
		}
		return content;
	}

}
