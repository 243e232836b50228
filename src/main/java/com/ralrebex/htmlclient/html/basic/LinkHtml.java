/*
 * Builds an a element from either a text label or an existing element as content, with optional
 * id, class, title, style, onclick, href and open-in-new-window target. Setters only store values;
 * all attributes are written when getElement runs, and each null or false field is left out.
 */
package com.ralrebex.htmlclient.html.basic;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;

import org.jdom2.Element;

public class LinkHtml implements IHasElement {

	private String text;
	private String title;
	/**
	 * When set, it replaces the text label entirely; ImgHtml uses this to wrap an img.
	 */
	private Element content;
	private String id;
	private String name;
	private String linkTarget;
	private String classString;
	private String style;
	private String onclick;
	private boolean inNewWindow;

	/**
	 * Created lazily by getExtraAttributes; while it stays null, getElement skips it.
	 */
	private ExtraAttributes extraAttributes;

	public LinkHtml(String text) {
		this.text = text;
	}

	public LinkHtml(String text, String linkTarget) {
		this.text = text;
		this.linkTarget = linkTarget;
	}

	public LinkHtml(String text, String linkTarget, String title) {
		this.text = text;
		this.linkTarget = linkTarget;
		this.title = title;
	}

	public LinkHtml(Element content, String linkTarget) {
		this.content = content;
		this.linkTarget = linkTarget;
	}

	public LinkHtml setClassString(String classString) {
		this.classString = classString;
		return this;
	}

	public void setInNewWindow(boolean inNewWindow) {
		this.inNewWindow = inNewWindow;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public ExtraAttributes getExtraAttributes() {
		if (extraAttributes == null) {
			extraAttributes = new ExtraAttributes();
		}
		return extraAttributes;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContent(Element content) {
		this.content = content;
	}

	public String getLinkTarget() {
		return linkTarget;
	}

	@Override
    public XElement getElement() {
		XElement link = new XElement("a");
		// Content takes precedence: if both content and text are set, the text is not rendered.
		if (content != null) {
			link.addContent(content);
		} else {
			link.setText(text);
		}
		if (id != null) {
			link.setAttribute("id", id);
		}
		if (name != null) {
			link.setAttribute("name", name);
		}
		if (classString != null) {
			link.setAttribute("class", classString);
		}
		if (title != null) {
			link.setAttribute("title", title);
		}
		// Writes target="_new" only when true; false adds no target attribute.
		if (inNewWindow) {
			link.setAttribute("target", "_new");
		}
		if (onclick != null) {
			link.setOnclick(onclick);
		}
		if (style != null) {
			link.setStyle(style);
		}
		// Without a link target the anchor gets no href attribute.
		if (linkTarget != null) {
			link.setAttribute("href", linkTarget);
		}

		// Applied after every built-in attribute has been written.
		if (extraAttributes != null) {
			extraAttributes.apply(link);
		}

		return link;
	}

}
