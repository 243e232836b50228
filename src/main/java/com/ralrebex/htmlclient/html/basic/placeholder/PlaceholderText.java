/*
 * Placeholder subclass that only passes its target string to the base.
 */
package com.ralrebex.htmlclient.html.basic.placeholder;

public class PlaceholderText extends Placeholder {

	public PlaceholderText(String target) {
		super(target);
	}



}
