/*
 * Immutable key pairing a name with a record id, built only through create; equals and hashCode
 * both compare the two fields null-safely, so instances work as hash map keys.
 */
package com.ralrebex.data.misc;

import java.util.Objects;

/**
 * Key of a name together with a record id.
 */
public class NameIdKey {

	private final String name;
	private final Long id;

	private NameIdKey(String name, Long id) {
		this.name = name;
		this.id = id;
	}

	public static NameIdKey create(String name, Long id) {
		return new NameIdKey(name, id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, id);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		NameIdKey other = (NameIdKey) obj;
		return Objects.equals(name, other.name) && Objects.equals(id, other.id);
	}

	@Override
	public String toString() {
		// Example: name "doc" and id 5 give "doc_5".
		return name + "_" + id;
	}
}
