/*
 * Wraps a HeadingHtml with the fixed classes "group-heading" and "simple-heading" and hands
 * tooltip and element building on to it.
 */
package com.ralrebex.htmlclient.html.heading;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;

/**
 * Group heading
 */
public class GroupHeadingHtml implements IHasElement {

	private HeadingHtml heading;

	public GroupHeadingHtml(String text, int level) {
		// A level below 1 is only logged with a stack trace; construction goes on and the tag
		// becomes e.g. "h0".
		if (level < 1) {
			Log.error("Illegal level: " + level, new Exception());
		}
		this.heading = new HeadingHtml(text, level);
		this.heading.setClassName(StringUtils.joinSpace("group-heading", "simple-heading"));
	}

	public void setTooltip(String tooltip) {
		this.heading.setTooltip(tooltip);
	}

	@Override
	public XElement getElement() {
		return heading.getElement();
	}

}
