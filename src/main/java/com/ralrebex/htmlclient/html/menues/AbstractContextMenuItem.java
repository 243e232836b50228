package com.ralrebex.htmlclient.html.menues;

/**
 * Base class for context menu items.
 */
public abstract class AbstractContextMenuItem {

	/**
	 * Default returns null; separators are written as "null" by ContextMenuItems without calling
	 * this.
	 */
	public String asJson() {
		return null;
	}

}
