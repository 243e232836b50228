/*
 * Wraps the AWT system clipboard for text, images and single files. Each setter wraps its data in
 * a `Transferable`, fetches the system clipboard, and logs a warning and returns if there is none.
 * `getClipboardContents` reads the string flavor and returns null in the web environment or on any
 * read failure. `setClipboardEmpty` stores "", which `waitForClipboardNotEmpty` treats as empty,
 * so that method keeps polling until other code puts non-empty text on the clipboard.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Access to the system clipboard.
 */
public class ClipboardUtil implements IUtil {

	/**
	 * Representation of an empty clipboard
	 */
	private static final String CLIPBOARD_EMPTY = "";

	/**
	 * URL specific to copy data into the clipboard
	 */
	public static final String URL_COPY_PREFIX = "copy:";

	/**
	 * Sets the contents of the clipboard to be the specified string.
	 * 
	 * @param aString
	 */
	public static void setClipboardContents(String aString) {
		StringSelection stringSelection = new StringSelection(aString);
		Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
		Clipboard systemClipboard = defaultToolkit.getSystemClipboard();
		if (systemClipboard == null) {
			Log.warning("No system clipboard available (setClipboardContents)");
			return;
		}
		// A null owner means no object is notified when other content later replaces this
		// selection.
		systemClipboard.setContents(stringSelection, null);
	}

	/**
	 * Sets the contents of the clipboard to be the specified image.
	 * 
	 * @param file
	 */
	public static void setClipboardContentsImage(File file) throws IOException {
		BufferedImage bufferedImage = ImageUtils.readImage(file);
		ImageTransferable imageTransferable = new ImageTransferable(bufferedImage);
		Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
		Clipboard systemClipboard = defaultToolkit.getSystemClipboard();
		if (systemClipboard == null) {
			Log.warning("No system clipboard available (setClipboardContentsImage)");
			return;
		}
		systemClipboard.setContents(imageTransferable, null);
	}

	/**
	 * Sets the contents of the clipboard to be the specified file.
	 * 
	 * @param file
	 */
	public static void setClipboardContentsFile(File file) throws IOException {
		// The file is only wrapped here, not read, so nothing happens to the file until a paste
		// asks for the data.
		FileTransferable fileTransferable = new FileTransferable(file);
		Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
		Clipboard systemClipboard = defaultToolkit.getSystemClipboard();
		if (systemClipboard == null) {
			Log.warning("No system clipboard available (setClipboardContentsFile)");
			return;
		}
		systemClipboard.setContents(fileTransferable, null);
	}

	/**
	 * Sets the clipboard to represent no data
	 */
	public static void setClipboardEmpty() {
		// Stores the empty string rather than clearing the clipboard; readers then get "" instead
		// of null.
		setClipboardContents(CLIPBOARD_EMPTY);
	}

	/**
	 * Waits until the clipboard has content set
	 */
	public static void waitForClipboardNotEmpty() {

		// Polls at most 20 times with 200 ms sleeps, so it gives up after about 4 seconds. It
		// returns silently in that case, so callers cannot tell whether content arrived.
		for (int i = 0; i < 20; i++) {
			String content = getClipboardContents();
			if (content == null || content.isEmpty()) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// Restores the interrupt flag so callers can still see the interruption, then
					// stops waiting.
					Thread.currentThread().interrupt();
					return;
				}
				continue;
			}
			return;
		}
	}

	/**
	 * @return the contents of the clipboard as string
	 */
	public static String getClipboardContents() {
		// Web mode has no server-side clipboard, so text reads always give null there, and
		// `waitForClipboardNotEmpty` then runs all 20 rounds.
		if (Environment.isWeb()) {
			// no server side clipboard

			return null;
		}

		try {
			Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
			Clipboard systemClipboard = defaultToolkit.getSystemClipboard();
			if (systemClipboard == null) {
				Log.warning("No system clipboard available (getClipboardContents)");
				return null;
			}
			Object data = systemClipboard.getData(DataFlavor.stringFlavor);
			if (!(data instanceof String)) {
				return null;
			}
			return (String) data;
		} catch (IOException e) {
			Log.warning("Could not access the clipboard", e.getMessage());
			return null;
		} catch (UnsupportedFlavorException e) {
			Log.warning("Error reading clipboard content", e.getMessage());
			return null;
		} catch (IllegalStateException e) {
			Log.warning("Error reading clipboard content", e.getMessage());
			return null;
		}
	}

	/**
	 * Offers only the image flavor. `getTransferData` ignores the requested flavor and returns the
	 * image for any flavor.
	 */
	static class ImageTransferable implements Transferable {
		private Image image;

		public ImageTransferable(Image image) {
			this.image = image;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.imageFlavor };
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return flavor.equals(DataFlavor.imageFlavor);
		}

		@Override
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			return image;
		}
	}

	/**
	 * Offers the file-list flavor, whose data must be a `java.util.List` of `File`. Here the list
	 * holds exactly the one wrapped file.
	 */
	static class FileTransferable implements Transferable {
		private File file;

		public FileTransferable(File file) {
			this.file = file;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.javaFileListFlavor };
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return flavor.equals(DataFlavor.javaFileListFlavor);
		}

		@Override
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			return Arrays.asList(new File[] { this.file });
		}
	}

}
