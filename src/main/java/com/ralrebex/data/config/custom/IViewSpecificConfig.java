/*
 * Lets a configuration object expose and accept its view names as one string.
 */
package com.ralrebex.data.config.custom;

public interface IViewSpecificConfig {
	public String getViewNames();

	public void setViewNames(String viewNames);
}
