package com.ralrebex.data.find;

/**
 * Item of a condition
 *
 */
public class ConditionItem {

	/**
	 * Type of operation
	 */
	public enum OperationType {
		/**
		 * Constant names are used as written, so renaming one changes its name() value.
		 */
		equals,
		equalsNot,
	}

	private String attributeName;

}
