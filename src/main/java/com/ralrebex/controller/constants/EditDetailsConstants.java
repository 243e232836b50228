package com.ralrebex.controller.constants;

/**
 * Request field names for the edit details handling; holds no state.
 */
public class EditDetailsConstants {

    /** Name of the request field for the save-as-dialog settings */
    public static final String DIALOG_SETTINGS_FIELD = "saveDialogSettings";
    
}
