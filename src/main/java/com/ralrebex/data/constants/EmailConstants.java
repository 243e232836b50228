/*
 * Defines shared string constants for email transfer: two attribute keys and four state values,
 * with each state value capitalized.
 */
package com.ralrebex.data.constants;

/**
 * Various constants for email transfer
 */
public class EmailConstants {

	public static final String ATTRIBUTE_STATE = "state";
	public static final String ATTRIBUTE_ERROR = "error";

	public static final String STATE_NEW = "New";
	public static final String STATE_READY = "Ready";
	public static final String STATE_SENT = "Sent";
	public static final String STATE_ERROR = "Error";

}
