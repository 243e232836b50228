package com.ralrebex.common.app;

import org.jdom2.Element;

/**
 * General application settings, not related to any table.
 */
public class ApplicationSettings {

	/**
	 * "Views editable" setting.
	 * <p>
	 * Cached here for direct access.
	 */
	private boolean viewsEditable = false;

	/**
	 * Read settings data from XML element.
	 */
	public void read(final Element xmlElement) {
		Element settings = xmlElement.getChild("settings");
		// Without a settings element the current value stays unchanged.
		if (settings == null) {
			return;
		}

		// "Views editable" setting
		String viewsEditableStr = settings.getChildText("viewsEditable");
		// Only the exact text "true" enables views. A missing child, "TRUE" or "yes" all give
		// false.
		viewsEditable = "true".equals(viewsEditableStr);
	}

	/**
	 * Shortcut to views editable value
	 */
	public boolean isViewsEditable() {
		return viewsEditable;
	}

}
