/*
 * Repeatedly stores a batch of debug notifications and allocates a fresh 100 MiB byte array on
 * each pass, keeping every array reachable in a static list so heap use only grows until RUN is
 * cleared or memory runs out. The uncaught-exception handler installed at the start of run logs
 * the failure and, for an OutOfMemoryError, also records an application error with the stack
 * trace.
 */
package com.ralrebex.application.develop;

import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.AuxDataAccess;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Allocate additional memory to test out of memory errors.
 */
@Deprecated
public class AllocateMemThread extends Thread {

	private static String MESSAGE_TYPE_DEBUG = "Debug";

	// settings
	private static int chunkSize = 10;
	private static long chunkBreakMs = 1 * 1000;

	private static long counterPos = 0;

	// to allocate memory
	private static int dummyMemLength = 100 * 1024 * 1024;
	/**
	 * Holding every allocation here keeps it from being garbage collected; being static, the list
	 * is shared by all instances and outlives the thread.
	 */
	private static List<byte[]> dummyMem = new ArrayList<>();

	public static boolean RUN = true;

	@Override
	public void run() {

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

		while(RUN) {

			for (int i = 0; i < chunkSize; i++) {

				// Names continue from counterPos, so with chunkSize 10 the first pass writes
				// Notification_0 to Notification_9.
				storeNotification("-55", "Notification_" + (counterPos + i), false);
			}

			// Advances the offset so the next pass writes Notification_10 to Notification_19
			// instead of repeating names.
			counterPos = counterPos + chunkSize;

			byte[] allocation = allocateMem(dummyMemLength);
			dummyMem.add(allocation);

			try {
				Thread.sleep(chunkBreakMs);
			} catch (InterruptedException e) {
				// An interrupt is only logged; the loop keeps going as long as RUN is true.
				Log.error("Write data interrupted", e);
			}
		}

	}

	private static void storeNotification(String errorCode, String messageText, boolean sendEmail) {

		try {
			AuxDataAccess.getInstance().addNotification(MESSAGE_TYPE_DEBUG, null, errorCode, messageText, sendEmail);
		} catch (Exception e) {
			Log.error("Error storing notification", messageText, e);
		}
	}

	private static byte[] allocateMem(int length) {

		return new byte[length];
	}

}
