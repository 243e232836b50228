package com.ralrebex.htmlclient.html.basic.placeholder;

/**
 * Placeholder that uses a rendered element
 */
public class PlaceholderRendered extends Placeholder {

	/**
	 * Adds no state; the type alone marks a placeholder backed by a rendered element.
	 */
	public PlaceholderRendered(String target) {
		super(target);
	}


}
