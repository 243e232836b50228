package com.ralrebex.frontend.lifecycle;

/**
 * Frontend part of the application lifecycle, to handle start and stop.
 */
public class FrontendLifecycle {

	/**
	 * Called on application start.
	 */
	public static void startup() {
	}

	/**
	 * Some additional setup after startup.
	 */
	public static void postStartup() {
	}

	/**
	 * Called on application shutdown.
	 */
	public static void shutdown() {
	}

}
