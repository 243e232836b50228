package com.ralrebex.common.interfaces;

import java.util.Map;

/**
 * Values are exposed by key, both as one storage string and as display texts.
 */
public interface IHasKeyBasedValues {

	/**
	 * @return the values as string for storage
	 */
	public abstract String getValuesString();

	/**
	 * @return the values as map (key to values)
	 */
	public abstract Map<String, String> getDisplayValues();

	/**
	 * @param key
	 * @return the display value for the given key
	 */
	public abstract String getDisplayValue(String key);

}
