/*
 * Row base class whose kind flags both default to false.
 */
package com.ralrebex.dataclasses.base;

public abstract class FieldsRow {

	public boolean isDataRow() {
		return false;
	}

	public boolean isLinkRow() {
		return false;
	}
}
