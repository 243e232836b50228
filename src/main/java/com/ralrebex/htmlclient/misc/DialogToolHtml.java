/*
 * Turns DialogSettings, a content URL and a save script into one JavaScript call string for the
 * client-side dialog function named by SHOW_DIALOG_JS_FUNCTION.
 */
package com.ralrebex.htmlclient.misc;

import com.ralrebex.htmlclient.html.js.JsUtil;

/**
 * Methods for dialogs with settings
 * 
 */
public class DialogToolHtml {

	public static final String GENERIC_DIALOG_NAME = "generic";
	public static final String GENERIC_DIALOG_CONTENT_NAME = "generic_content";

	public static final String SHOW_DIALOG_JS_FUNCTION = "showDialogWithContentAndSaveButton";

	public static String getOpenDialogWithContentJS(String contentUrl, String saveJS,
			DialogSettings settings) {
		StringBuilder sb = new StringBuilder();

		// The argument order must match the parameter list of the JavaScript function; the
		// StringBuilder only wraps this single call.
		String showDialog =
				JsUtil.getFunctionCallDoubleQuotes(SHOW_DIALOG_JS_FUNCTION,
						settings.getDialogTitle(), contentUrl, saveJS, settings.getButtonLabel(),
						settings.getWidth(), settings.getHeight(), settings.getSaveButtonVisible(),
						settings.getCheckPageChanges(), settings.getCheckPageChanges());

		sb.append(showDialog);
		return sb.toString();
	}

}
