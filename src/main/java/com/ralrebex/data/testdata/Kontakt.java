/*
 * Holds the record name and attribute keys for kontakt records, and turns a numeric id into a
 * RecordId.
 */
package com.ralrebex.data.testdata;

import com.ralrebex.common.data.RecordId;

public class Kontakt {

	// record constants
	public static final String NAME = "kontakt";

	public static final String ATTR_TYP = "typ";
	public static final String ATTR_TITEL = "titel";

	public static RecordId get(long id) {
		return RecordId.create(NAME, id);
	}

}
