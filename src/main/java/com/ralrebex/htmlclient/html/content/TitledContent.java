/*
 * Wraps optional content under a title div and gives both divs ids derived from one name.
 */
package com.ralrebex.htmlclient.html.content;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

public class TitledContent implements IHasElement {

	private String title;
	private String name;
	private IHasElement content;

	public TitledContent(String title, String name, IHasElement content) {
		this.title = title;
		this.name = name;
		this.content = content;
	}

	private static final String TITLE_CLASSNAME = "structure1";

	@Override
	public XElement getElement() {

		Div wrapper = new Div();

		Div titleDiv = new Div(title);
		// Example: name "notes" gives id "notes" to the title div and "notes_content" to the
		// content div.
		titleDiv.setAttribute("id", name);
		titleDiv.setClassName(TITLE_CLASSNAME);

		Div contentDiv = new Div();
		contentDiv.setAttribute("id", name + "_content");
		// A null content leaves the content div empty, but its id is still set.
		if (content != null) {
			contentDiv.addElement(content);
		}

		wrapper.addElement(titleDiv);
		wrapper.addElement(contentDiv);

		return wrapper;
	}

}
