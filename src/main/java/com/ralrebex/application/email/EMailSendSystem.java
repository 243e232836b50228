package com.ralrebex.application.email;

import com.ralrebex.data.appstate.AppStateSystem;

public class EMailSendSystem {

	private static EMailSendThread thread;

	/**
	 * Starts thread if emails should be sent
	 */
	public static void startEmailSendSystem() {

		// early exit
		if (!AppStateSystem.get().getSystemConfiguration().getSendUserEmails()) {
			// When user emails are disabled, no thread is created, and stopEmailSendSystem then
			// does nothing.
			return;
		}

		// start
		thread = new EMailSendThread();
		thread.start();
	}

	/**
	 * Stops thread if it is running
	 */
	public static void stopEmailSendSystem() {

		if (thread != null) {
			thread.stopExecution();
		}
	}

}
