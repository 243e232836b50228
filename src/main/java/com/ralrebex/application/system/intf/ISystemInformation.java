package com.ralrebex.application.system.intf;

/**
 * System related delegate.
 */
public interface ISystemInformation {

	/**
	 * Checks if an image can be pasted.
	 *
	 * @return true if so, false otherwise
	 */
	boolean canPasteImage();

}
