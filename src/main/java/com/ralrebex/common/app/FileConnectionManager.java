/*
 * Keeps a process-wide set of type names flagged for web access; add, lookup and clear all act on
 * the same static set, so adding a name twice stores it once.
 */
package com.ralrebex.common.app;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps track of the types that have web access.
 */
public class FileConnectionManager {

	private static Set<String> typesWithWebAccess = new HashSet<String>();

	public static boolean typeHasWebAccess(String typeName) {
		return typesWithWebAccess.contains(typeName);
	}

	public static void addTypeWithWebAccess(String typeName) {
		typesWithWebAccess.add(typeName);
	}

	public static void clearTypesWithWebAccess() {
		typesWithWebAccess.clear();
	}

}
