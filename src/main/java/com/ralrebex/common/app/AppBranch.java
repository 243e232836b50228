/*
 * Holds one shared constant: a drive root path string.
 */
package com.ralrebex.common.app;

public class AppBranch {

	public static final String DRIVE = "X:/";

}
