package com.ralrebex.common.data.context;

/**
 * Interface to context of a data operation, for example a user or store.
 */
public interface IDataContext {

	/**
	 *
	 * @return type name that should be used within queries related
	 * to the current data context
	 */
	public String getTypeName();

	/**
	 *
	 * @return user display name
	 */
	public String getUserDisplayName();

}
