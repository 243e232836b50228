package com.ralrebex.manage.lang;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;

/**
 * Thread to monitor a language file and call the creation of the LangTexts.java file when changes are detected - while
 * also showing the time of the last update in a label.
 */
public class UpdateThread extends Thread {

	private static SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

	private File fileMonitored;

	private JLabel label;

	private volatile boolean abort = false;

	/**
	 * Starting at 0 makes the first pass generate once at startup. A missing file reports 0 and
	 * triggers nothing.
	 */
	private long lastModified = 0;

	public UpdateThread(File fileMonitored, JLabel label) {
		this.fileMonitored = fileMonitored;
		this.label = label;
	}

	@Override
	public void run() {
		super.run();

		do {
			long modified = fileMonitored.lastModified();
			if (modified > lastModified) {
				try {
					label.setText(format.format(new Date()));
					CreateLang.writeFiles();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This is updated even when generation failed, so a broken source is retried only
				// after its next change.
				lastModified = modified;
			}

			try {
				// Polls every two seconds. The abort flag is checked only after the sleep.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (!abort);
	}

	public void abort() {
		abort = true;
	}
}
