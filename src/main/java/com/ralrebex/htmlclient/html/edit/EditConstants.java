/*
 * Holds the identifier strings that mark edit components and exposes them to the browser as a
 * JavaScript declaration built from the same constants, so Java and script use matching values.
 */
package com.ralrebex.htmlclient.html.edit;

import com.ralrebex.htmlclient.constants.JsConstantsCollector;

public class EditConstants {

	public static final String COMPONENT_IDENTIFIER = "edit_identifier";

	public static final String IDENTIFIER_FIELD = "field";

	public static final String IDENTIFIER_SECTION = "section";
	public static final String IDENTIFIER_TABS = "tabs";
	public static final String IDENTIFIER_TAB = "tab";
	public static final String IDENTIFIER_SUBTABLE = "table";

	private static JsConstantsCollector jsConstants = new JsConstantsCollector();

	/**
	 * Fills the collector once, on the first call; being synchronized, two first calls cannot both
	 * add the entries. Later calls only read the declaration again.
	 */
	public static synchronized String getJsConstants() {
		if (jsConstants.isEmpty()) {
			jsConstants.add("COMPONENT_IDENTIFIER", COMPONENT_IDENTIFIER);

			jsConstants.add("IDENTIFIER_FIELD", IDENTIFIER_FIELD);

			jsConstants.add("IDENTIFIER_SECTION", IDENTIFIER_SECTION);
			jsConstants.add("IDENTIFIER_TABS", IDENTIFIER_TABS);
			jsConstants.add("IDENTIFIER_TAB", IDENTIFIER_TAB);
			jsConstants.add("IDENTIFIER_SUBTABLE", IDENTIFIER_SUBTABLE);
		}
		return jsConstants.getJsDeclaration();
	}

}
