package com.ralrebex.htmlclient.html.info;

import com.ralrebex.common.dom.Span;

/**
 * Creates strings and controls to display main information.
 */
public class InfoHtml {

	/**
	 * Get text for information that an action cannot be executed.
	 *
	 * @param text Text explaining why the action could not be executed.
	 * @return Html for the message.
	 */
	public static Span getInfoNotPossible(String text) {
		// The styling relies only on the infotext_strong CSS class.
		Span span = new Span();
		span.setClassName("infotext_strong");
		span.setText(text);

		return span;
	}

}
