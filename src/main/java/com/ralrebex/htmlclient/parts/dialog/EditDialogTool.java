/*
 * Builds the JavaScript that opens a column value editor and wraps it in a context menu item. The
 * script is a call to the client function editValueOfColumn followed by any script the caller
 * appends, and the menu item carries the parameter string "change_value".
 */
package com.ralrebex.htmlclient.parts.dialog;

import com.ralrebex.htmlclient.html.menues.ContextMenuItem;
import com.ralrebex.htmlclient.misc.Js;

public class EditDialogTool {

	public static ContextMenuItem createEditValueItem( String attributeName, String optionName, String jsEnd ) {
		if ( jsEnd == null ) {
			jsEnd = "";
		}

		// No special editor or handler is passed and forTable is false, so the menu item edits the
		// plain attribute value.
		String js = getEditValueJs( null, attributeName, jsEnd, null, false );

		return createContextMenuItem( "change_value", optionName, js );
	}

	public static ContextMenuItem createContextMenuItem( String paramsString, String title, String javascript ) {
		return new ContextMenuItem(
			/* paramsString */ paramsString,
			/* title */ title, 
			/* javascript */ javascript );
	}

	/**
	 * A null jsEnd is treated as empty, and any other jsEnd is appended directly after the
	 * editValueOfColumn call.
	 */
	public static String getEditValueJs( String specialEditor, String attributeName, String jsEnd,
			String handler, boolean forTable ) {
		if ( jsEnd == null ) {
			jsEnd = "";
		}

		String js = Js.getCall( "editValueOfColumn",
			specialEditor,
			attributeName,
			handler,
			forTable );

		js += jsEnd;
		return js;
	}

}
