/*
 * Moves data between the JavaFX system clipboard and the application for paste and copy actions.
 * pasteGeneric sends clipboard text to pasteText, which runs an import command, and sends
 * everything else to pasteImageAndFiles, which first tries to make a flagged but unreadable image
 * readable, then runs a paste-image or paste-files command or shows a dialog explaining why
 * nothing was pasted. performCopyRows reads the selected rows and copy settings from the browser
 * page by script, asks for the row values through a string request and puts them on the clipboard
 * as text. DATAFORMAT_IMAGES is the shared list of formats that the image conversion tries.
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

/**
 * JavaFX specific clipboard functionality (requires JavaFX classes)
 */
public class FxClipboardHelperUtil {

    /**
     * Pairs of format name and file extension, tried in list order by
     * convertClipboardToImageIfNecessary; the first one that converts stops the loop. Only the PNG
     * pair is registered here.
     */
    private static List<Pair<String, String>> DATAFORMAT_IMAGES = new ArrayList<>();
    static {
        DATAFORMAT_IMAGES.add(Pair.get("PNG", "png"));
    }

    public static void pasteGeneric(ContextHandler handler, IBrowserComponent browser) {
        // Text wins: a clipboard holding both text and an image goes down the import path.
        if (FxClipboardUtil.hasText()) {
            pasteText(handler);
        } else {
            pasteImageAndFiles(handler.getLn(), browser);
        }
    }

    public static void pasteText(ContextHandler handler) {
        String inputtext = ClipboardAccess.get().getText();

        Command importData = MenuExtImport.getImportData(handler, null, inputtext);
        RichClientInstance.mainInstance.executeCommand(importData);
    }

    /**
     * Paste image or file, or show message dialog
     */
    public static void pasteImageAndFiles(L.Ln ln, IBrowserComponent browserComponent) {
        Clipboard clipboard = Clipboard.getSystemClipboard();

        boolean pasteDone = false;

        // The conversion runs before the image check so that an image which is flagged but can't
        // be read gets a chance to become readable. Its result is ignored because the check below
        // reads the clipboard again.
        convertClipboardToImageIfNecessary(false);

        if (clipboard.hasImage() && clipboard.getImage() != null) {
            Command command = new Command(CommandPath.PASTE_IMAGE);
            RichClientInstance.mainInstance.executeCommand(command);
            pasteDone = true;
        }

        // Files are pasted only when no image was pasted, so an image takes priority when both are
        // present.
        if ((!pasteDone) && clipboard.hasFiles()) {
            browserComponent.executeScript(Js.getCallIfExisting("showExtendedMenu", false, false));
            Command command = new Command(CommandPath.PASTE_FILES);
            RichClientInstance.mainInstance.executeCommand(command);
            pasteDone = true;
        }

        // Either kind of paste is followed by the same two page script calls, built by
        // Js.getCallIfExisting.
        if (pasteDone) {
            browserComponent.executeScript(Js.getCallIfExisting("showExtendedMenu", false, false));
            browserComponent.executeScript(Js.getCallIfExisting("refreshUploads"));

        } else {
            // Nothing was pasted. If an image or files are still flagged, the data exists but
            // couldn't be used, so an error is shown. Plain text without RTF, HTML or URL content
            // gets its own exclamation message. Anything else gets the generic one.
            boolean isFile = clipboard.hasRtf() || clipboard.hasHtml() || clipboard.hasUrl();
            if (clipboard.hasImage() || clipboard.hasFiles()) {
                MessageDialogs.instance.showErrorDialog(L.get(ln, "PasteInvalidFormatTitle"),
                    Arrays.asList(L.get(ln, "PasteInvalidFormat")));

            } else if (clipboard.hasString() && (!isFile)) {
                MessageDialogs.instance.showExclamationDialog(L.get(ln, "PasteNotPossibleTitle"),
                    Arrays.asList(L.get(ln, "PasteNotPossibleIsText")));

            } else {
                MessageDialogs.instance.showExclamationDialog(L.get(ln, "PasteNotPossibleTitle"),
                    Arrays.asList(L.get(ln, "PasteNotPossible")));
            }
        }
    }

    /**
     * Get data from JS (getSelectedRowsSorted)
     */
    public static void performCopyRows(ContextHandler handler, IBrowserComponent browserComponent) {
        L.Ln ln = handler.getLn();
        String typeName = handler.getCurrentType();

        String selectedRowsString = null;
        try {
            selectedRowsString = (String) browserComponent.executeScript("getSelectedRowsSorted()");
        } catch (Exception e) {
            Log.warning("Failed to get selected rows");
            // Falls back to the handler's current id string, so a script failure still yields a
            // row value for the copy.
            selectedRowsString = handler.getCurrentIdString();
        }

        String copySettings = null;
        try {
            copySettings = (String) browserComponent.executeScript("getCopySettingsForUrl()");
        } catch (Exception e) {
            Log.warning("Failed to read copy settings");
            // Without copy settings the method returns early and leaves the clipboard unchanged.
            return;
        }

        Command copySettingsCommand = handler.readCommand(copySettings);

        Command command = new Command(CommandPath.COPY_ROW_VALUES)
            .setType(typeName)
            .setView(handler.getCurrentViewName());

        command.setData("rows", selectedRowsString);
        // The rows entry is set before the settings data is merged into the command.
        command.addData(copySettingsCommand.getData());

        String rowValues = StringRequestCommon.getString(handler, handler.createContext(), ln, command,
            handler.getSessionBean());

        // The request result replaces the clipboard text.
        ClipboardAccess.get().setText(rowValues);
    }

    /**
     * Check content clipboard and if not an image, try to get the image from other content types.
     *
     * @param simulated test without actually doing the change
     * @return true if the content could be converted, false if no conversion was needed or possible
     */
    public static boolean convertClipboardToImageIfNecessary(boolean simulated) {
        Clipboard clipboard = Clipboard.getSystemClipboard();

        // Conversion is attempted only when an image is flagged but getImage returns null. No
        // image, or a readable image, returns false.
        if (!clipboard.hasImage()) {
            return false;
        }

        if (clipboard.getImage() != null) {
            return false;
        }

        for (Pair<String, String> formatInfo : DATAFORMAT_IMAGES) {
            // With simulated set to true, this only tests whether conversion would work.
            boolean done = FxClipboardUtil.convertToContentType(clipboard, formatInfo, simulated);

            if (done) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasImageOrFile() {
        Clipboard clipboard = Clipboard.getSystemClipboard();

        if (clipboard.hasImage()) {
            Image image = clipboard.getImage();
            if (image == null) {
                // An unreadable image still counts if a simulated conversion would succeed or if
                // files are present.
                boolean canConvert = FxClipboardHelperUtil.convertClipboardToImageIfNecessary(true);
                return canConvert || clipboard.hasFiles();
            }
            return true;
        }

        if (clipboard.hasFiles()) {
            return true;
        }

        return false;
    }
}
