/*
 * Renders a comment marker as a span of class floatover-information that holds an icon span. By
 * default the span also holds a div of class floating-over, with the optional title and the text.
 * After setUseTitle, the div is left out and the text goes into the icon span's title attribute
 * instead.
 */
package com.ralrebex.htmlclient.controls.show;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.html.basic.Br;

public class FloatoverInformation implements IHasElement {

	public enum Icon {
		COMMENT
	}

	private String title;
	private String text;
	/**
	 * COMMENT is the only Icon value and the default, so the icon class is always set.
	 */
	private Icon icon = Icon.COMMENT;
	private boolean useTitle = false;

	public FloatoverInformation(String title, String text) {
		this.title = title;
		this.text = text;
	}

	@Override
	public XElement getElement() {

		Span container = new Span();
		container.setClassName("floatover-information");

		Span imgSpan = new Span();
		imgSpan.setText("\u00a0");
		if (this.icon == Icon.COMMENT) {
			imgSpan.setClassName("floatover-icon-comment");
		}

		if (this.useTitle) {
			imgSpan.setTitle(this.text);
		}

		container.addElement(imgSpan);

		if (!this.useTitle) {
			XElement floatover = addFloatover();
			container.addElement(floatover);
		}

		return container;
	}

	public void setUseTitle() {
		this.useTitle = true;
	}

	private XElement addFloatover() {

		Div div = new Div();
		div.setClassName("floating-over");

		// A title, when present, is placed above the text in a larger font and followed by a Br.
		if (this.title != null) {
			Span span = new Span();
			span.setStyle("font-size: 1.3em;");
			span.setText(this.title);
			div.addElement(span);
			div.addElement(new Br());
		}

		Span span = new Span();
		// Newlines in the text are turned into br tags by HtmlUtils before they are added.
		span.addContent(HtmlUtils.newlinesToBrTags(this.text));
		div.addElement(span);

		return div;
	}

}
