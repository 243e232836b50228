/*
 * Holds the settings for one heading cell and renders a th element in createElement. Attributes
 * are written in this order: style attributes, class, id, title, then extra attributes. The body
 * is the given element if one was passed; otherwise a link to linkTarget with an optional sort
 * arrow; otherwise the plain text.
 */
package com.ralrebex.htmlclient.html.table.head;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.controls.aspects.StyleAttributes;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;

import org.jdom2.Element;

/**
 * HTML table heading cell (th)
 */
public class TableHeadingHtml extends BaseHtml {

 	private String text;
	private String linkTarget;
	/**
	 * Null means no sort arrow is drawn. True draws the up arrow and false the down arrow, and
	 * either one appears only when linkTarget is set.
	 */
	private Boolean sortedAscending;
	private String id;
	private String tooltip;

	private String extraClassString;

	private XElement element;

	private ExtraAttributes extraAttributes = new ExtraAttributes();
	private StyleAttributes styleAttributes = new StyleAttributes();

	public TableHeadingHtml(XElement element) {
		this.element = element;
	}

 	public TableHeadingHtml(String text) {
 		this.text = text;
 	}

 	public TableHeadingHtml(String text, String linkTarget, Boolean sortedAscending) {
 		this.text = text;
 		this.linkTarget = linkTarget;
 		this.sortedAscending = sortedAscending;
 	}

 	/**
 	 * Constructor with extra class string
 	 *
 	 * @param text
 	 * @param linkTarget
 	 * @param sortedAscending
 	 * @param extraClassString
 	 */
 	public TableHeadingHtml(String text, String linkTarget, Boolean sortedAscending, String extraClassString) {
 		this(text, linkTarget, sortedAscending);

 		this.extraClassString = extraClassString;
 	}

 	/**
 	 * Constructor with extra class string
 	 *
 	 * @param text
 	 * @param id
 	 * @param extraClassString
 	 */
 	public TableHeadingHtml(String text, String id, String extraClassString) {
 		// The Boolean cast picks the constructor that takes a Boolean. A bare null would match
 		// both three-argument constructors.
 		this(text, null, (Boolean) null);

 		this.id = id;
 		this.extraClassString = extraClassString;
 	}

 	public void setExtraClassString(String extraClassString) {
		this.extraClassString = extraClassString;
	}

 	/**
 	 * Gives additional attributes
 	 *
 	 * @return the extra attributes
 	 */
 	public ExtraAttributes getExtraAttributes() {
 		return this.extraAttributes;
 	}

 	public void setTooltip(String tooltip) {
 		this.tooltip = tooltip;
 	}

 	public void setId(String id) {
 		this.id = id;
 	}

 	public StyleAttributes getStyleAttributes() {
		return this.styleAttributes;
	}

 	public Element createElement() {
 		XElement th = new XElement("th");

 		this.styleAttributes.apply(th);

 		// Written after the style attributes are applied, so this class value is the later write
 		// to the class attribute.
 		if (this.extraClassString != null) {
			th.setAttribute("class", this.extraClassString);
 		}
 		if (this.id != null) {
 			th.setAttribute("id", this.id);
 		}
 		if (this.tooltip != null) {
 			th.setAttribute("title", this.tooltip);
 		}

 		// Extra attributes are applied last, after class, id and title.
 		this.extraAttributes.apply(th);

 		// A supplied element takes over the body, so text, linkTarget and sortedAscending are
 		// ignored.
 		if (this.element != null) {
 	 		th.addContent(this.element);

 		} else if (this.linkTarget != null) {
 			LinkHtml link = new LinkHtml(this.text, this.linkTarget);
 			th.addContent(link.getElement());

 			if (this.sortedAscending != null) {
 	 			ImgHtml img = null;
 	 			if (this.sortedAscending) {
 	 				img = new ImgHtml("resources/img/arrows/arrow_up_simple.gif");
 	 			} else {
 	 				img = new ImgHtml("resources/img/arrows/arrow_down_simple.gif");
 	 			}
 	 			th.addContent(img.getElement());
 			}

 		} else {
 			// With neither an element nor a link target, the text alone fills the cell.
 			th.setText(this.text);
 		}

 		return th;
	}

}
