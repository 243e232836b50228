/*
 * Checked exception carrying no data beyond what Exception itself holds.
 */
package com.ralrebex.data.lock;

public class LockFailedException extends Exception {

	private static final long serialVersionUID = 5447301203934256104L;
	
}
