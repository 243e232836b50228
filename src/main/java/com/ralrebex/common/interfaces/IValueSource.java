package com.ralrebex.common.interfaces;

/**
 * To be implemented by classes that can deliver/provide values for given text keys
 */
public interface IValueSource {

	/**
	 * @param itemKey
	 * @return the value associated to a key
	 */
	public String getStringValue(String itemKey);

	/**
	 * @param itemKey
	 * @param defaultValue
	 *            the default to return if the value is not known
	 * @return the boolean value, or if the value is not know the defaultValue
	 */
	boolean getValueAsBoolean(String itemKey, boolean defaultValue);

	/**
	 * @param itemKey
	 * @return a value as long value
	 */
	public Long getValueAsLong(String itemKey);

	/**
	 * @param itemKey
	 * @return a value as boolean value
	 */
	public Boolean getBooleanValue(String itemKey);
}
