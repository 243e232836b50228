package com.ralrebex.data.process.sets.base;

/**
 * Holder for multiple pending operations for Create, Update or Delete operations
 * in these sets.
 */
public interface ICrudSet {

	/**
	 * Each set overrides the check for its own kind, for example InsertSet returns true here.
	 */
	boolean isInsert();

	boolean isUpdate();

	boolean isDelete();

	/**
	 * @return true, if a larger number of changes are made in this set
	 */
	boolean isHighCountChange();

}
