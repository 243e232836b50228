/*
 * Holds one data context shared by the whole process in an eagerly created static instance,
 * reached only through the static accessors.
 */
package com.ralrebex.application.state;

import com.ralrebex.common.data.context.IDataContext;

/**
 * Current state of the application, as an overall.
 */
public class ApplicationUserState { 

	public static int INIT_COUNTER = 0;

	private static ApplicationUserState singleton = new ApplicationUserState();

	private IDataContext currentContext = null;
	
	public static IDataContext getCurrentContext() {
		// Returns null until setCurrentContext has been called.
		return singleton.currentContext;
	}
	public static void setCurrentContext(IDataContext newContext) {
		singleton.currentContext = newContext;
	}

}
