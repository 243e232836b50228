/*
 * Runs a background thread that saves up to 300 records, one every 600 ms, each titled with a
 * random 15-character string plus a counter. It also issues a show-start command every tenth
 * iteration. All UI calls are posted to the JavaFX thread. The loop ends after the count, on
 * interruption, or once stopNow clears the flag.
 */
package com.ralrebex.develop;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.rich.RichClientInstance;

import javafx.application.Platform;

public class WriteInLoopThread extends Thread {

	private static long pauseMs = 600;

	private static int chunkSize = 300;

	private String instanceStr = StringUtils.getRandomString(15);
	private int loopCounter = 0;

	public static WriteInLoopThread INSTANCE = null;

	private volatile boolean running = true;

	public WriteInLoopThread() {
		super();
	}

	@Override
	public void run() {
		INSTANCE = this;
		while (running) {
			addRecord();
			// True at counts 0, 10, 20 and so on, so a start command is queued after those
			// records.
			if (loopCounter % 10 == 0) {
				showStart();
			}
			loopCounter++;

			// With chunkSize 300, the loop exits right after the 300th record, skipping a final
			// pause.
			if (loopCounter >= chunkSize) {
				break;
			}

			try {
				Thread.sleep(pauseMs);
			}
			catch (InterruptedException e) {
				Log.error("Write data interrupted", e);
				break;
			}
		}

		stopNow();
	}

	public void stopNow() {
		running = false;
		INSTANCE = null;
		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				RichClientInstance.mainInstance.setWindowTitle("Finished: " + loopCounter);
			}
		});
	}

	private void addRecord() {

		final Command command = new Command(CommandPath.SAVE_RECORD);
		command.setData("titel", instanceStr + " " + loopCounter);
		command.setType("liste1");
		command.setView("liste1_list");

		Record record = new Record("liste1");
		command.setDataRecord(record);

		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				RichClientInstance.mainInstance.executeCommand(command);
				// Reads loopCounter when the task runs, so the title may show an already
				// incremented count.
				RichClientInstance.mainInstance.setWindowTitle("Add: " + loopCounter);
			}
		});
	}

	private void showStart() {

		final Command command = new Command(CommandPath.SHOW_START);

		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				RichClientInstance.mainInstance.executeCommand(command);
			}
		});
	}
}
