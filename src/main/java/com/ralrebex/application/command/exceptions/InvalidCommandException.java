/*
 * Unchecked exception that isKnownException recognises anywhere in a cause chain.
 */
package com.ralrebex.application.command.exceptions;

public class InvalidCommandException extends RuntimeException {

	private static final long serialVersionUID = -3245640198752174512L;

}
