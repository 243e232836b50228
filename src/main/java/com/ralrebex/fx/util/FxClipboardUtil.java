/*
 * Connects the system clipboard with application commands. Pasting goes either to a text import or
 * to the image and file paste commands, and copying rows fetches their text from the server and
 * puts it on the clipboard. Clipboard images that JavaFX cannot decode are rewritten into a
 * temporary file and offered as a file list, when a raw byte buffer in a listed format is present.
 * That conversion replaces the whole clipboard content, so it runs before the image and file
 * checks. All methods use the JavaFX clipboard, which must be accessed on the JavaFX application
 * thread.
 */
package com.ralrebex.fx.util;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ClipboardUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtImport;
import com.ralrebex.htmlclient.request.StringRequestCommon;
import com.ralrebex.interfaces.IBrowserComponent;
import com.ralrebex.rich.RichClientInstance;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.DataFormat;

public class FxClipboardUtil {

	/**
	 * Pairs of clipboard format identifier and file ending used for conversion; the list order is
	 * the priority, and the first pair whose format is found wins.
	 */
	private static List<Pair<String, String>> DATAFORMAT_IMAGES = new ArrayList<Pair<String, String>>();
	static {
		DATAFORMAT_IMAGES.add(Pair.get("PNG", "png"));
	}

	/**
	 * Plain text takes priority, so a clipboard carrying both text and files is imported as text.
	 */
	public static void pasteGeneric(ContextHandler context, IBrowserComponent chooseBrowserComponent) {
		if (hasText()) {
			pasteText(context);
		} else {
			pasteImageAndFiles(context.getLn(), chooseBrowserComponent);
		}
	}

	public static void pasteText(ContextHandler context) {
		// The whole clipboard text is handed to the import command as its input data.
		String inputtext = ClipboardUtil.getClipboardContents();
		Command importData = MenuExtImport.getImportData(context, null, inputtext);
		RichClientInstance.mainInstance.executeCommand(importData);
	}

	public static void pasteImageAndFiles(L.Ln ln, IBrowserComponent browserComponent) {
		Clipboard clipboard = Clipboard.getSystemClipboard();

		boolean pasteDone = false;

		// Runs first so that an undecodable image held as a PNG byte buffer becomes a file list,
		// which the files branch below then handles.
		convertClipboardToImageIfNecessary(false);

		if (clipboard.hasImage()) {
			Image image = clipboard.getImage();
			// An image flag with a null image is not pasted here; after a failed conversion it
			// ends in the invalid-format error below.
			if (image != null) {
				Command command = new Command(CommandPath.PASTE_IMAGE);
				RichClientInstance.mainInstance.executeCommand(command);
				pasteDone = true;
			}
		}

		if (!pasteDone) {
			if (clipboard.hasFiles()) {
				browserComponent.executeScript(Js.getCallIfExisting("showExtendedMenu", false, false));
				Command command = new Command(CommandPath.PASTE_FILES);
				RichClientInstance.mainInstance.executeCommand(command);
				pasteDone = true;
			}
		}

		if (pasteDone) {
			browserComponent.executeScript(Js.getCallIfExisting("showExtendedMenu", false, false));
			browserComponent.executeScript(Js.getCallIfExisting("refreshUploads"));
		} else {
			// Reached only when neither paste ran; an image or file flag still present means the
			// content exists but in a form that could not be read.
			if (clipboard.hasImage() || clipboard.hasFiles()) {
				MessageDialogs.instance.showErrorDialog(L.get(ln, "PasteInvalidFormatTitle"),
						Arrays.asList(L.get(ln, "PasteInvalidFormat")));
				return;
			} else {
				if (clipboard.hasString()) {
					// Text that comes with rich formats gets the generic message, while plain text
					// alone gets the message specific to text.
					if (clipboard.hasRtf() || clipboard.hasHtml() || clipboard.hasUrl()) {
						// unknown string format
						MessageDialogs.instance.showExclamationDialog(L.get(ln, "PasteNotPossibleTitle"),
								Arrays.asList(L.get(ln, "PasteNotPossible")));
					} else {
						// text only
						MessageDialogs.instance.showExclamationDialog(L.get(ln, "PasteNotPossibleTitle"),
								Arrays.asList(L.get(ln, "PasteNotPossibleIsText")));
					}
				} else {
					MessageDialogs.instance.showExclamationDialog(L.get(ln, "PasteNotPossibleTitle"),
							Arrays.asList(L.get(ln, "PasteNotPossible")));
				}
			}
		}

	}

	public static void performCopyRows(ContextHandler context, IBrowserComponent browser) {

		L.Ln ln = context.getLn();
		String typeName = context.getCurrentType();

		String selectedRowsString = null;
		try {
			// The script result is cast to a string; any failure falls back to the context's
			// current id string, so the current row can still be copied.
			selectedRowsString = (String) browser.executeScript("getSelectedRowsSorted()");
		} catch (Exception e) {
			Log.warning("Failed to get selected rows");
			selectedRowsString = context.getCurrentIdString(); // fallback
		}

		String copySettings = null;
		try {
			// Without copy settings no command is built, so the method returns and leaves the
			// clipboard unchanged.
			copySettings = (String) browser.executeScript("getCopySettingsForUrl()");
		} catch (Exception e) {
			Log.warning("Failed to read copy settings");
			return;
		}

		Command commandWithSettings = context.readCommand(copySettings);

		Command command = new Command(CommandPath.COPY_ROW_VALUES) //
				.setType(typeName) //
				.setView(context.getCurrentViewName());

		command.setData("rows", selectedRowsString);

		// Settings data is merged in after the rows entry, so the command carries both.
		command.addData(commandWithSettings.getData());

		// The server renders the rows to a string, which then replaces the clipboard contents.
		String rowValues = StringRequestCommon.getString(context, context.createContext(), ln, command,
				context.getSessionBean());

		ClipboardUtil.setClipboardContents(rowValues);

	}

	private static void pasteTextJavafx() {
	}

	public static boolean hasText() {
		Clipboard clipboard = Clipboard.getSystemClipboard();

		if (clipboard.hasString()) {
			return true;
		}
		
		return false;
	}

	public static boolean hasImageOrFile() {
		Clipboard clipboard = Clipboard.getSystemClipboard();

		if (clipboard.hasImage()) {
			Image image = clipboard.getImage();
			if (image == null) {
				// check in advance for possible convert of image from files
				boolean converted = convertClipboardToImageIfNecessary(true);
				// Uses a simulated conversion, so this check never changes the clipboard; files
				// still count when no listed format is present.
				return converted || clipboard.hasFiles();
			}
			return true;
		} else {
			if (clipboard.hasFiles()) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Convert clipboard content to image based on certain data mime types.
	 * 
	 * @param simulated If true, then only test for possibility to convert, don't
	 *                  modify anything.
	 * @return Conversion possible and (if simulated==false) performed.
	 */
	public static boolean convertClipboardToImageIfNecessary(boolean simulated) {

		Clipboard clipboard = Clipboard.getSystemClipboard();

		// No conversion happens when there is no image flag, or when JavaFX can already decode the
		// image.
		if (!clipboard.hasImage()) {
			return false;
		}

		Image image = clipboard.getImage();
		if (image != null) {
			return false;
		}

		for (Pair<String, String> formatInfo : DATAFORMAT_IMAGES) {

			boolean done = convertToContentType(clipboard, formatInfo, simulated);

			if (done) {
				return true;
			}

		}

		return false;
	}

	public static boolean convertTextToFile() {

		Clipboard clipboard = Clipboard.getSystemClipboard();

		if (!clipboard.hasString()) {
			return false;
		}

		String clipboardText = clipboard.getString();

		if (clipboardText == null) {
			return false;
		}

		// Each line is tried as a file path; lines that do not resolve are dropped, and only the
		// resolved files are kept.
		List<String> lines = StringUtils.splitByLine(clipboardText);

		if (lines.isEmpty()) {
			return false;
		}

		List<File> files = new ArrayList<File>();

		for (String line : lines) {
			File file = FileUtils.getFileIfPossible(line);
			if (file != null) {
				files.add(file);
			}
		}

		if (files.isEmpty()) {
			return false;
		}

		Map<DataFormat, Object> fileMap = new HashMap<>();
		fileMap.put(DataFormat.FILES, files);
		// Replaces the whole clipboard, so the original text is gone once any line has resolved to
		// a file.
		clipboard.setContent(fileMap);

		return true;
	}

	public static void setClipboardText(String text) {

		// Sets only plain text, which discards every other format previously on the clipboard.
		Map<DataFormat, Object> content = new HashMap<DataFormat, Object>();
		content.put(DataFormat.PLAIN_TEXT, text);
		Clipboard clipboard = Clipboard.getSystemClipboard();
		clipboard.setContent(content);
	}

	/**
	 * Null when the clipboard holds no text.
	 */
	public static String getText() {
		Clipboard clipboard = Clipboard.getSystemClipboard();
		return clipboard.getString();
	}

	public static boolean convertToContentType(Clipboard clipboard, Pair<String, String> formatInfo,
			boolean simulated) {

		File tmpDir = ApplicationInst.getWorkingDirectoryTemp();

		String contentType = formatInfo.getFirst();
		String fileEnding = formatInfo.getSecond();

		// Scans every format present; only byte buffer content whose identifiers include the
		// wanted type qualifies, and in simulated mode that match alone returns true.
		Set<DataFormat> contentTypes = clipboard.getContentTypes();
		for (DataFormat format : contentTypes) {

			Object content = clipboard.getContent(format);
			Set<String> formatIdentifiers = format.getIdentifiers();

			if (content instanceof ByteBuffer) {

				if (formatIdentifiers.contains(contentType)) {

					if (simulated) {
						return true;
					}

					ByteBuffer byteBuffer = (ByteBuffer) content;

					DataFormat newFormat = DataFormat.FILES;

					byte[] byteArr = byteBuffer.array();

					// The file name is built from pasted_file plus the pair's ending, e.g.
					// pasted_file.png for the PNG pair, inside the working temp directory.
					File newFile = FileUtils.getUnusedFileInDirectory(tmpDir, "pasted_file." + fileEnding);
					try {
						FileUtils.writeToFile(byteArr, newFile);

						Map<DataFormat, Object> newClipboardContent = new HashMap<DataFormat, Object>();
						newClipboardContent.put(newFormat, Arrays.asList(newFile));
						clipboard.setContent(newClipboardContent);

						return true;

					} catch (IOException e) {
						// A write failure is logged and the scan continues with the remaining
						// formats, returning false if none succeeds.
						Log.error("Error writing temp file", e);
					}

				}
			}
		}

		return false;
	}

}
