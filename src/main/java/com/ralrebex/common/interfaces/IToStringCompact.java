package com.ralrebex.common.interfaces;

/**
 * Defines classes that can generate a short string representation of their state. Should NOT be used in application logic.
 */
public interface IToStringCompact {

	/**
	 * Short summary of the state; callers must not parse or rely on it.
	 */
	String toStringCompact();

}
