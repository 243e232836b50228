package com.ralrebex.htmlclient.html.basic.placeholder;

/**
 * Placeholder that uses a special target
 */
public class PlaceholderSpecial extends Placeholder {

	/**
	 * Adds no state; the type alone marks a placeholder with a special target.
	 */
	public PlaceholderSpecial(String target) {
		super(target);
	}

}
