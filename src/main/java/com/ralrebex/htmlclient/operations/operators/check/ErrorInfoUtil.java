/*
 * Shows the user's pending session error messages in an HTML element, followed by a 20-unit
 * spacer. It then clears them, so each message is rendered once. It does nothing without a user
 * state or pending messages.
 */
package com.ralrebex.htmlclient.operations.operators.check;

import com.ralrebex.application.state.UserState;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.misc.ErrorInfoHtml;

import org.jdom2.Element;

/**
 * Util to apply error information
 */
public class ErrorInfoUtil {

	/**
	 * Apply error(s)
	 * 
	 * @param userState
	 * @param element
	 */
	public static void applyErrorInfo(UserState userState, Element element) {
		if (userState == null) {
			return;
		}

		if (!userState.hasSessionErrorMessage()) {
			return;
		}

		ErrorInfoHtml error = new ErrorInfoHtml(userState.getSessionErrorMessages());
		SpaceHtml spaceHtml = new SpaceHtml(20);
		element.addContent(error.getElement());
		element.addContent(spaceHtml.getElement());

		// Clearing happens only after both elements are added, so messages collected by the save
		// prechecks appear on exactly one rendered page.
		userState.clearSessionErrorMessages();
	}

}
