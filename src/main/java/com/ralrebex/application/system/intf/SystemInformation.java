/*
 * Keeps one static ISystemInformation set through init. get returns null until init is called.
 */
package com.ralrebex.application.system.intf;

public class SystemInformation {

	private static ISystemInformation INSTANCE = null;

	public static boolean hasImplementation() {
		return INSTANCE != null;
	}

	public static void init(ISystemInformation instance) {
		INSTANCE = instance;
	}

	public static ISystemInformation get() {
		return INSTANCE;
	}

}
