package com.ralrebex.data.xml.source;

/**
 * Misc help functions.
 */
public class XmlDataSourceTool {

	/**
	 * Return whether given type is history for records or other meta
	 * information.
	 */
	public static boolean isMetainfoForRecord(String typeName) {
		// Only the type "_history" counts as metadata; every other name, null included, gives
		// false.
		if ("_history".equals(typeName)) {
			return true;
		}

		return false;
	}

}
