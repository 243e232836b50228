/*
 * Holds one mutable title/text pair of a text list and renders it as a div for display; either
 * part may be null.
 */
package com.ralrebex.htmlclient.fields.texts;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.html.basic.Br;

import java.util.List;

import org.jdom2.Content;

public class TextListItem {

	private String title;

	private String text;

	public TextListItem(String title, String text) {
		this.title = title;
		this.text = text;
	}

	public String getTitle() {
		return this.title;
	}

	public String getText() {
		return this.text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Div getAsHtml() {
		Div divItem = new Div();

		// An empty title counts as absent, so no title span and no separating line break are
		// emitted.
		boolean hasTitle = this.title != null && !this.title.isEmpty();

		if (hasTitle) {
			divItem.addElement(new Span(this.title).setClassName("text-list-title"));
		}

		List<Content> content = HtmlUtils.newlinesToBrTags(this.text);

		// The Br is added only when there is both a title and text content, so a lone title or a
		// lone text has no stray break.
		if (!content.isEmpty()) {
			if (hasTitle) {
				divItem.addElement(new Br());
			}
			divItem.addAllContent(content);
		}

		return divItem;
	}

	@Override
	public String toString() {
		return "TextListItem [title=" + this.title + ", text=" + this.text + "]";
	}
}
