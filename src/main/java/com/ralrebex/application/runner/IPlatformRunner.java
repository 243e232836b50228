/*
 * Interface for handing a Runnable to run later within the application.
 */
package com.ralrebex.application.runner;

public interface IPlatformRunner {

	void runLaterInApplication(Runnable runnable);

}
