/*
 * Immutable wrapper around a single message text, set once in the constructor.
 */
package com.ralrebex.frontend.messages;

public class PageMessage {

	private String text;
	
	public PageMessage(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}

}
