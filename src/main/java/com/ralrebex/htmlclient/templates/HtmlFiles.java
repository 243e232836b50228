/*
 * Holds resource paths of the storage mode selection pages, given with their .xhtml extension.
 */
package com.ralrebex.htmlclient.templates;

/**
 * Filenames of HTML Files
 */
public class HtmlFiles {

	public static String STORAGE_MODE_SELECTION = "configuration/lobby/StorageModeSelection.xhtml";
	public static String STORAGE_MODE_SELECTION_FILE = "configuration/lobby/StorageModeSelectionFile.xhtml";

}
