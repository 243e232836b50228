/*
 * Holds the three sets of type names that getBlockedTypenames computes for an import: names the
 * current project already defines, names blocked through a clashing subtype, and subtypes blocked
 * through a clashing root. The constructor stores the given sets and the getters return those same
 * references.
 */
package com.ralrebex.htmlclient.content.application;

import java.util.Set;

/**
 * Helper class describing blocked typenames during import
 */
public class ContentBlocked {

	private Set<String> blockedExists;
	private Set<String> blockedBySubtype;
	private Set<String> blockedByRoot;

	public ContentBlocked(Set<String> blockedExists, Set<String> blockedBySubtype, Set<String> blockedByRoot) {
		this.blockedExists = blockedExists;
		this.blockedBySubtype = blockedBySubtype;
		this.blockedByRoot = blockedByRoot;
	}

	public Set<String> getBlockedExists() {
		return blockedExists;
	}

	public Set<String> getBlockedBySubtype() {
		return blockedBySubtype;
	}

	public Set<String> getBlockedByRoot() {
		return blockedByRoot;
	}

}
