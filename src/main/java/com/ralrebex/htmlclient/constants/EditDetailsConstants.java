package com.ralrebex.htmlclient.constants;

/**
 * Renaming this value changes the request field that edit dialogs send.
 */
public class EditDetailsConstants {

	/**
	 * Field name for saving settings in an edit dialog.
	 */
	public static final String DIALOG_SETTINGS_FIELD = "saveDialogSettings";

}
