/*
 * JUnit tests that pass fixed files under one directory to ClipboardUtil's two setter methods;
 * neither test asserts anything, so its outcome has to be checked by hand.
 */
package com.ralrebex.common.misc;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class ClipboardUtilTestManual {

	/**
	 * Absolute path that both files below resolve against, so the tests need this drive to exist.
	 */
	private static final File FILES_IN = new File("X:/Automatische_Tests/Konfigurationen/Uploads");

	private static final File FILE_CLIPBOARD_IMAGE_DATA = new File(FILES_IN, "clipboard_image_data.jpg");
	private static final File FILE_COPIED = new File(FILES_IN, "Datei kopürt.jpg");

	@Test
	public void testSetClipboardContentsImage() {
		try {
			ClipboardUtil.setClipboardContentsImage(FILE_CLIPBOARD_IMAGE_DATA);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Test
	public void testSetClipboardContentsFile() {
		try {
			ClipboardUtil.setClipboardContentsFile(FILE_COPIED);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

}
