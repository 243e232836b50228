/*
 * Clipboard actions of the desktop client, built on the JavaFX system clipboard. Pasting sends
 * text to the import handling, and images or files to the PASTE_IMAGE and PASTE_FILES commands on
 * the main client instance. A message is shown when nothing usable is there. Copying renders the
 * selected table rows through a COPY_ROW_VALUES request and puts the text on the clipboard. Before
 * image checks, convertClipboardToImageIfNecessary runs so that an image offered only in another
 * format can become readable.
 */
package com.ralrebex.fx.util;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtImport;
import com.ralrebex.htmlclient.request.StringRequestCommon;
import com.ralrebex.interfaces.IBrowserComponent;
import com.ralrebex.rich.RichClientInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;

public class FxClipboardHelperUtil {

	/**
	 * Formats tried, in order, when the clipboard reports an image it cannot return; it holds one
	 * entry, PNG.
	 */
	private static List<Pair<String, String>> DATAFORMAT_IMAGES = new ArrayList<>();
	static {
		DATAFORMAT_IMAGES.add(Pair.get("PNG", "png"));
	}

	/**
	 * Any text on the clipboard takes priority; images and files are tried only when there is no
	 * text.
	 */
	public static void pasteGeneric(ContextHandler contextHandler, IBrowserComponent browserComponent) {
		if (FxClipboardUtil.hasText()) {
			FxClipboardHelperUtil.pasteText(contextHandler);
		}
		else {
			FxClipboardHelperUtil.pasteImageAndFiles(contextHandler.getLn(), browserComponent);
		}
	}

	public static void pasteText(ContextHandler contextHandler) {
		String inputtext = ClipboardAccess.get().getText();

		// attempt to parse as import data
		Command importData = MenuExtImport.getImportData(contextHandler, null, inputtext);

		// The text is handed to the import handling as a command run on the main client instance.
		RichClientInstance.mainInstance.executeCommand(importData);
	}

	public static void pasteImageAndFiles(L.Ln ln, IBrowserComponent browserComponent) {
		// check for data in clipboard
		Clipboard clipboard = Clipboard.getSystemClipboard();

		boolean pasteDone = false;

		convertClipboardToImageIfNecessary(false);

		// An image is preferred; files are pasted only when no readable image was found.
		if (clipboard.hasImage() && (clipboard.getImage() != null)) {
			Command command = new Command(CommandPath.PASTE_IMAGE);
			RichClientInstance.mainInstance.executeCommand(command);

			pasteDone = true;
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

			// ensure to have upload info recent
			browserComponent.executeScript(Js.getCallIfExisting("refreshUploads"));
		}
		else {
			// Picks the message. Image or file data that could not be read is a format error, and
			// plain text without rich text, HTML or URL gets its own hint. Anything else gets the
			// general message.
			if (clipboard.hasImage() || clipboard.hasFiles()) {
				MessageDialogs.instance.showErrorDialog(L.get(ln, "PasteInvalidFormatTitle"), Arrays.asList(L.get(ln, "PasteInvalidFormat")));
			}
			else if (clipboard.hasString() && !(clipboard.hasRtf() || clipboard.hasHtml() || clipboard.hasUrl())) {
				MessageDialogs.instance.showExclamationDialog(L.get(ln, "PasteNotPossibleTitle"), Arrays.asList(L.get(ln, "PasteNotPossibleIsText")));
			}
			else {
				MessageDialogs.instance.showExclamationDialog(L.get(ln, "PasteNotPossibleTitle"), Arrays.asList(L.get(ln, "PasteNotPossible")));
			}
		}
	}

	public static void performCopyRows(ContextHandler contextHandler, IBrowserComponent browserComponent) {
		L.Ln ln = contextHandler.getLn();

		String typeName = contextHandler.getCurrentType();
		String selectedRowsString = null;
		try {
			// If the page cannot report the selection, the current record's id is used so that one
			// row can still be copied. Without copy settings the copy is abandoned and the
			// clipboard left unchanged.
			selectedRowsString = (String)browserComponent.executeScript("getSelectedRowsSorted()");
		}
		catch (Exception e) {
			Log.warning("Failed to get selected rows");
			selectedRowsString = contextHandler.getCurrentIdString();
		}

		String copySettings = null;
		try {
			copySettings = (String)browserComponent.executeScript("getCopySettingsForUrl()");
		}
		catch (Exception e) {
			Log.warning("Failed to read copy settings");
			return;
		}

		Command commandWithSettings = contextHandler.readCommand(copySettings);

		Command command = new Command(CommandPath.COPY_ROW_VALUES).setType(typeName).setView(contextHandler.getCurrentViewName());
		command.setData("rows", selectedRowsString);
		command.addData(commandWithSettings.getData());

		String rowValues = StringRequestCommon.getString(contextHandler, contextHandler.createContext(), ln, command, contextHandler.getSessionBean());

		ClipboardAccess.get().setText(rowValues);
	}

	/**
	 * Returns true only when the clipboard claims an image that getImage cannot return and one of
	 * the listed formats converts. An absent or already readable image gives false. The simulated
	 * flag is passed on to the conversion.
	 */
	public static boolean convertClipboardToImageIfNecessary(boolean simulated) {
		Clipboard clipboard = Clipboard.getSystemClipboard();

		if (!clipboard.hasImage()) {
			return false;
		}

		Image image = clipboard.getImage();
		if (image != null) {
			return false;
		}

		for (Pair<String, String> formatInfo : DATAFORMAT_IMAGES) {
			boolean done = FxClipboardUtil.convertToContentType(clipboard, formatInfo, simulated);
			if (done) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True for a readable image, for an image one listed format could convert (checked in
	 * simulated mode), or for files.
	 */
	public static boolean hasImageOrFile() {
		Clipboard clipboard = Clipboard.getSystemClipboard();

		if (clipboard.hasImage()) {
			Image image = clipboard.getImage();
			if (image != null) {
				return true;
			}

			boolean canConvert = convertClipboardToImageIfNecessary(true);
			return canConvert || clipboard.hasFiles();
		}

		if (clipboard.hasFiles()) {
			return true;
		}

		return false;
	}

}
