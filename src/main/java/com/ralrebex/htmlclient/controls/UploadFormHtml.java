/*
 * Builds an upload form through `FormHtml`. Its contents are, in order: optional leading content,
 * a file input named by `name`, and a submit input with a fixed label. The finished form element
 * is returned.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.html.forms.FormHtml;

import org.jdom2.Element;

@Deprecated
public class UploadFormHtml implements IHasElement {

	private String name;
	private XElement contentBefore;

	public UploadFormHtml(String name, XElement contentBefore) {
		this.name = name;
		this.contentBefore = contentBefore;
	}

	public XElement getElement() {
		FormHtml form = new FormHtml("upload", true);
		if (contentBefore != null) {
		    // The casts choose which `addContent` overload runs. `contentBefore` goes through the
		    // `IHasElement` overload, so the runtime object must implement that interface. The two
		    // inputs below go through the `Element` overload.
		    form.addContent((IHasElement) contentBefore);
		}
		XElement content = new XElement("input");
		content.setAttribute("type", "file");
		content.setAttribute("size", "100");
		content.setAttribute("name", name);
		form.addContent((Element) content);
		// `content` is reused for the submit input. The file input was already added, so replacing
		// the reference does not affect it.
		content = new XElement("input");
		content.setAttribute("type", "submit");
		content.setAttribute("value", "Hochladen");
		form.addContent((Element) content);			
		return form.getElement();
	}
	
}
