/*
 * Stress-writes large debug notifications: it builds one random payload string and then, in
 * repeated rounds, stores three notifications carrying that payload plus the round and index,
 * pausing half a second after each round. Debug logging is switched off globally first. An
 * uncaught-exception handler records an OutOfMemoryError as an application error. Because the
 * round counter is static, only the first run starts from zero.
 */
package com.ralrebex.application.develop;

import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.AuxDataAccess;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Write long running data operation
 */
@Deprecated
public class WriteLongDataThread extends Thread {

	private static String MESSAGE_TYPE_DEBUG = "Debug";

	// settings
	private static int chunkSize = 3;
	private static long chunkBreakMs = 1 * 500;

	private static String messagePayload = null;

	/**
	 * Static and never reset, so a later run starts from the previous value and stops after a
	 * single round.
	 */
	private static int loopCounter = 0;

	@Override
	public void run() {

		// turn off debug logs
		Log.LOG_DEBUG = false;

		int length = 10 * 1024;
		// Requests 10 * 1024 * 1024 = 10,485,760 characters, and each stored message carries that
		// whole payload.
		messagePayload = StringUtils.getRandomStringFill(length * 1024);
		System.out.println("messagePayload: " + messagePayload.length());

		try {
			Thread.sleep(chunkBreakMs);
		} catch (InterruptedException e) {
			Log.error("Write data interrupted", e);
		}

		setUncaughtExceptionHandler(new UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				// just log to system log
				Log.error("UncaughtException", throwable);
				String stacktrace = ExceptionUtils.getStackTrace(throwable);

				if (throwable instanceof OutOfMemoryError) {
					AppError appError = AppError.get(AppError.ErrorType.OUT_OF_MEMORY_GENERAL, null, stacktrace);
					AppInfosErrors.add(appError);
				}
			}
		});

		do {

			loopCounter++;

			for (int i = 0; i < chunkSize; i++) {

				storeNotification("-55", messagePayload + " _ " + loopCounter + " _ " + i, false);
			}

			try {
				Thread.sleep(chunkBreakMs);
			} catch (InterruptedException e) {
				Log.error("Write data interrupted", e);
			}

			System.out.println("Loop: " + loopCounter);

			// Starting from zero, the counter runs 1 to 11 and the break follows round 11, so a
			// first run stores 33 notifications.
			if (loopCounter > 10) {
				break;
			}

		} while(true);

	}

	private static void storeNotification(String errorCode, String messageText, boolean sendEmail) {

		try {
			AuxDataAccess.getInstance().addNotification(MESSAGE_TYPE_DEBUG, null, errorCode, messageText, sendEmail);
		} catch (Exception e) {
			Log.error("Error storing notification", messageText, e);
		}
	}

}
