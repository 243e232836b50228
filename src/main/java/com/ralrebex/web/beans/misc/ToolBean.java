package com.ralrebex.web.beans.misc;

/**
 * Helper bean providing increasing tab indices.
 *
 */
@SuppressWarnings("cast")
public class ToolBean {

	private int tabIndexCounter = 0;

	/**
	 * @return the next tab index, increased by 5 on each call
	 */
	public int getNextTabIndex() {
		this.tabIndexCounter = this.tabIndexCounter + 5;
		return this.tabIndexCounter;
	}

}
