/*
 * Builds a `script` element that loads an external script from `src`, with an optional `charset`
 * attribute.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;

import org.jdom2.Comment;

public class JsLinkHtml implements IHasElement {

	private String src;
	private String encoding = null;
	
	public JsLinkHtml(String src) {
		this.src = src;
	}	
	
	public JsLinkHtml(String src, String encoding) {
		this.src = src;
		this.encoding = encoding;
	}
	
	public XElement getElement() {
		XElement content = new XElement("script");
		content.setAttribute("type", "text/javascript");
		content.setAttribute("src", src);
	    if (encoding != null) {
            content.setAttribute("charset", encoding);
        }
		// The empty comment gives the element child content, so it is not written as an empty
		// element with no body.
		content.addContent(new Comment(""));
		return content;
	}

}
