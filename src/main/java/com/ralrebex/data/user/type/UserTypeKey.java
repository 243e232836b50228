/*
 * Value key that pairs a username with a type name. Instances are made only through create and
 * compare by both fields, so equal pairs reach the same hash entry.
 */
package com.ralrebex.data.user.type;

import java.util.Objects;

/**
 * Key of cached configuration per user and type.
 */
public class UserTypeKey {

	private final String username;
	private final String typeName;

	private UserTypeKey(String username, String typeName) {
		this.username = username;
		this.typeName = typeName;
	}

	public static UserTypeKey create(String username, String typeName) {
		return new UserTypeKey(username, typeName);
	}

	@Override
	public int hashCode() {
		// Objects.hash accepts nulls, so a key with a null field still hashes, and it equals any
		// key with the same nulls.
		return Objects.hash(username, typeName);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		UserTypeKey other = (UserTypeKey) obj;
		return Objects.equals(username, other.username) && Objects.equals(typeName, other.typeName);
	}

	@Override
	public String toString() {
		return "UserTypeKey [username=" + username + ", typeName=" + typeName + "]";
	}
}
