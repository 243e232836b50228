/*
 * Stores a notification by passing "User" and null along with the code and text. Any failure is
 * logged with the message text and is not rethrown.
 */
package com.ralrebex.application.notification;

import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.AuxDataAccess;

public class NotificationHelper {

	public static void storeSystemNotification(String errorCode, String messageText, boolean sendEmail) {

		try {
			AuxDataAccess.getInstance().addNotification("User", null, errorCode, messageText, sendEmail);
		} catch (Exception e) {
			Log.error("Error storing notification", messageText, e);
		}
	}

}
