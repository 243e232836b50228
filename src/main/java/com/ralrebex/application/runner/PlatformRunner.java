/*
 * Holds a public static IPlatformRunner slot, null until some code assigns it.
 */
package com.ralrebex.application.runner;

public class PlatformRunner {

	public static IPlatformRunner INSTANCE = null;

}
