/*
 * Keeps rich-client display settings in one shared instance from get(): a zoom value starting at
 * 1, a language code starting at "en", and a default language file name that starts unset.
 */
package com.ralrebex.data.appstate;

import com.ralrebex.common.lang.L;

/**
 * The state of rich-clients
 */
public class AppStateRichClient {

	/*
	 * Holder
	 */

	private static AppStateRichClient INSTANCE = new AppStateRichClient();


	/*
	 * Client data
	 */

	// in application session
	private double userZoom = 1;

	// in application session
	private String userLanguage = "en";

	private String defaultLanguageFile = null;


	public double getUserZoom() {
		return userZoom;
	}

	public void setUserZoom(double userZoom) {
		this.userZoom = userZoom;
	}


	public void setUserLanguage(String language) {
		userLanguage = language;
	}

	public String getUserLanguage() {
		return userLanguage;
	}

	/**
	 * Looks up the language object from the stored code on every call, so a setUserLanguage change
	 * shows at the next call.
	 */
	public L.Ln getLn() {
		return L.getLn(userLanguage);
	}


	public String getDefaultLanguageFile() {
		return defaultLanguageFile;
	}

	public void setDefaultLanguageFile(String defaultLanguageFile) {
		this.defaultLanguageFile = defaultLanguageFile;
	}


	public static AppStateRichClient get() {
		return INSTANCE;
	}

}
