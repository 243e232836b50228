/*
 * Carries the view built by applyViewConfiguration, plus its add and copy flags, to
 * storeViewConfiguration.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.configclasses.project.module.ViewConfig;

public class ApplyViewParameters {
	public boolean addView;
	public boolean applyExistingViewConfiguration;
	public String viewNameOld;
	public ViewConfig viewConfig;
}
