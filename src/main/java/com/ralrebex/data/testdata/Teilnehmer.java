/*
 * Holds the record name and vorname key for teilnehmer records, and turns a numeric id into a
 * RecordId.
 */
package com.ralrebex.data.testdata;

import com.ralrebex.common.data.RecordId;

public class Teilnehmer {

	// record constants
	public static final String NAME = "teilnehmer";

	public static final String ATTR_VORNAME = "vorname";

	public static RecordId get(long id) {
		return RecordId.create(NAME, id);
	}

}
