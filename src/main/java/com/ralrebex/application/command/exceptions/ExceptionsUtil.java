/*
 * Walks a throwable and its cause chain looking for an exact exception class, and treats
 * InvalidCommandException found anywhere there as known.
 */
package com.ralrebex.application.command.exceptions;

public class ExceptionsUtil {

	public static boolean hasException(Throwable t, Class<? extends Exception> exceptionClass) {
		
		if (t == null) {
			return false;
		}
		
		do {
			// Exact class match: a subclass of exceptionClass does not count.
			if (exceptionClass.equals(t.getClass())) {
				return true;
			}
			
			t = t.getCause();
		} while (t != null);
		
		return false;
	}

	public static boolean isKnownException(Throwable t) {
		if (hasException(t, InvalidCommandException.class)) {
			return true;
		}
		
		return false;
	}
	
}
