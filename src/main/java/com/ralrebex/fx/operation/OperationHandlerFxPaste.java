/*
 * Handles the paste commands of the desktop client. Clipboard text is parsed into one attribute of
 * the current record. Clipboard images or files are either stored in an attribute's value or added
 * to the user's available uploads. handle picks the branch by command path, and the image and file
 * branches save data into the working temp or uploads directory. For an attribute, those branches
 * write the name through applyFileToAttribute. Every paste branch sets followingCommand, which
 * getFollowingCommand hands back; a no-operation result leaves the previous value in place.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.operations.DeleteOperations;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.util.ClipboardAccess;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.fx.util.FxClipboardHelperUtil;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;

import javax.imageio.ImageIO;

/**
 * Handler for paste operations
 */
public class OperationHandlerFxPaste extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;
	private Command followingCommand;

	/**
	 * Numbers the names of pasted images. It is static, so every handler instance shares it. It is
	 * raised only after an image was actually written, so a clipboard without an image does not
	 * use up a number.
	 */
	private static int PASTE_COUNTER = 1;

	public OperationHandlerFxPaste(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {

		// Pastes clipboard text into the attribute named by the command, then asks to show the
		// current record again. applyPaste only logs its errors, so the record is shown even when
		// the paste failed.
		if (command.equalsPath(CommandPath.PASTE_DETAILS_VALUE)) {
			applyPaste(command);
			this.followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(), contextHandler.getCurrentId());
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.PASTE_IMAGE)) {
			return handlePasteImage(command, false);
		}

		if (command.equalsPath(CommandPath.PASTE_FILES)) {
			return handlePasteFiles(command, false);
		}

		// Pastes whatever the clipboard holds into an attribute value, trying an image first and
		// then files. The conversion runs first so that an image offered only in another data
		// format can become readable. If the clipboard holds neither, control falls through to the
		// no-operation result.
		if (command.equalsPath(CommandPath.PASTE_FILE_FOR_VALUE)) {
			FxClipboardHelperUtil.convertClipboardToImageIfNecessary(false);

			Clipboard clipboard = Clipboard.getSystemClipboard();
			if (clipboard.hasImage()) {
				return handlePasteImage(command, true);
			}

			if (clipboard.hasFiles()) {
				return handlePasteFiles(command, true);
			}

		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Reads the current record, parses the prepared clipboard text into the attribute and saves
	 * it, all in one DataHandle. Any failure is only logged.
	 */
	private void applyPaste(Command command) {
		String attributeName = command.getStringValue("attribute");

		String clipboard = ClipboardAccess.get().getText();

		TypeDefinition typeDefinition = contextHandler.getTypeDefinition();
		TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
		// A null attribute, for example from an unknown name, leaves the text as it is.
		clipboard = prepareClipboard(clipboard, attribute);

		try (DataHandle dataHandle = DataHandle.create(contextHandler.createContext(), contextHandler.getUsername())) {
			Record record = dataHandle.readRecord(RecordId.create(contextHandler.getCurrentType(), contextHandler.getCurrentId()));
			DataUtils.setParsedValue(typeDefinition, attributeName, clipboard, record, true);

			dataHandle.addUpdate(record);
			dataHandle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error pasting text", e);
		}
	}

	/**
	 * Writes the clipboard image as a PNG. With an attribute in the command, the file goes to the
	 * uploads directory and its name is stored in that attribute. Without one, it goes to the temp
	 * directory and is added as pasted data to the available uploads.
	 */
	private ExecutionResult handlePasteImage(Command command, boolean reloadAfterPaste) throws IOException {
		String attribute = command.getStringValue("attribute");

		UserState state = contextHandler.getSessionBean().getUserState();
		Record uploadsAvailable = state.getUploadsAvailableRecord();

		File targetDirectory = null;
		File targetFile = null;
		if (attribute == null) {
			targetDirectory = ApplicationInst.getWorkingDirectoryTemp();
		}
		else {
			targetDirectory = ApplicationInst.getWorkingDirectoryUploads();
		}
		// With the counter at 3 the proposed name is Clipboard_3.png; the name actually used is
		// the one FileUtils returns for the target directory.
		String filenamePattern = "Clipboard_" +PASTE_COUNTER+ ".png";
		String filename = FileUtils.getUnusedFilenameInDirectory(targetDirectory, filenamePattern);
		targetFile = new File(targetDirectory, filename);

		boolean validImage = false;
		// Cleared before writing, so a clipboard without an image leaves no follow-up command from
		// an earlier call.
		this.followingCommand = null;

		validImage = writeClipboardImage(targetFile);
		if (!validImage) {
			return ExecutionResult.getSuccess();
		}

		if (attribute != null) {
			applyFileToAttribute(command, filename);
			this.followingCommand = new Command(CommandPath.RELOAD);
		}
		else {
			Upload upload = new Upload(filename, targetFile.getAbsolutePath());
			upload.setIsPastedData(true);
			uploadsAvailable.addSubrecord(upload.asRecord());
		}

		PASTE_COUNTER++;

		// For PASTE_FILE_FOR_VALUE this replaces the RELOAD set above, so the current record is
		// shown instead.
		if (reloadAfterPaste) {
			this.followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(), contextHandler.getCurrentId());
		}

		return ExecutionResult.getSuccess();
	}

	/**
	 * Handles each clipboard file that still exists. For an attribute, each file is copied into
	 * the uploads directory and its name written to the attribute. A single-file attribute stops
	 * after the first file, while a file-list attribute gets every name appended, so pasting two
	 * files adds two names. Without an attribute, each file is registered as an upload where it
	 * lies.
	 */
	private ExecutionResult handlePasteFiles(Command command, boolean reloadAfterPaste) throws IOException {
		String attributeName = command.getStringValue("attribute");
		boolean applyToAttribute = (attributeName != null);

		UserState state = contextHandler.getSessionBean().getUserState();
		Record uploadsAvailable = state.getUploadsAvailableRecord();

		File tmpDirectory = ApplicationInst.getWorkingDirectoryTemp();
		this.followingCommand = null;
		List<File> files = Clipboard.getSystemClipboard().getFiles();
		// No file list means nothing to paste; the result is still success, with no follow-up
		// command.
		if (files == null) {
			return ExecutionResult.getSuccess();
		}
		for (File file : files) {
			if (!file.exists()) {
				continue;
			}

			File parentFile = file.getParentFile();
			// A file already in the temp directory may itself be a registered upload. Registering
			// it again would make two uploads point at one path, so a copy under an unused name is
			// used instead.
			if (parentFile.equals(tmpDirectory)) {
				boolean uploadExists = uploadExists(uploadsAvailable, file);
				if (uploadExists) {
					// pasted file is same as existing file, need to create a copy

					File newFile = FileUtils.getUnusedFileInDirectory(tmpDirectory, file.getName());
					FileUtils.copyFile(file, newFile);

					file = newFile;
				}
			}

			if (applyToAttribute) {
				TypeAttribute attribute = MiscDataAccess.getInstance().getTypeDefinition(contextHandler.getCurrentType()).getAttributeUser(attributeName);

				File targetDirectory = ApplicationInst.getWorkingDirectoryUploads();
				String filename = FileUtils.getUnusedFilenameInDirectory(targetDirectory, file.getName());
				File destFile = new File(targetDirectory, filename);

				FileUtils.copyFile(file, destFile);

				applyFileToAttribute(command, filename);

				if (attribute.isFile()) {
					break; // done after applying one file
				}
			}

			if (!applyToAttribute) {
				Upload upload = new Upload(file.getName(), file.getAbsolutePath());
				uploadsAvailable.addSubrecord(upload.asRecord());
			}
		}

		if (reloadAfterPaste) {
			this.followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(), contextHandler.getCurrentId());
		}

		return ExecutionResult.getSuccess();
	}

	/**
	 * Compares with File.equals, which matches abstract paths, so the same file reached through a
	 * different path form is not found.
	 */
	private boolean uploadExists(Record uploadsAvailable, File file) {
		List<Upload> uploads = Upload.getAll(uploadsAvailable);
		for (Upload upload : uploads) {
			if (upload.getFile().equals(file)) {
				return true; // uploads includes file being pasted
			}
		}

		return false;
	}

	/**
	 * Creates missing parent directories, converts the JavaFX image to a buffered image and writes
	 * it as PNG. Returns false, writing nothing, when the clipboard holds no readable image.
	 */
	private boolean writeClipboardImage(File file) throws IOException {
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		Image image = Clipboard.getSystemClipboard().getImage();
		if (image != null) {
			ImageIO.write(SwingFXUtils.fromFXImage(image, null), "png", file);

			return true;
		}

		return false;
	}

	/**
	 * The attribute definition comes from the current type, but the record comes from the
	 * command's type and id. A single-file value is replaced and the old file deleted. For a file
	 * list the name is appended: "a.png|b.png" plus c.png gives "a.png|b.png|c.png". Errors are
	 * logged and rethrown.
	 */
	private void applyFileToAttribute(Command command, String filename) {
		String attributeName = command.getStringValue("attribute");

		TypeAttribute attribute = MiscDataAccess.getInstance().getTypeDefinition(contextHandler.getCurrentType()).getAttributeUser(attributeName);
		try (DataHandle dataHandle = DataHandle.create(contextHandler.createContext(), contextHandler.getUsername())) {
			Record record = dataHandle.readRecord(RecordId.create(command.getType(), command.getIdFromString()));

			String oldValue = record.getStringValue(attributeName);

			if (attribute.isFile()) {
				if (oldValue != null) {
					// delete file previously set
					DeleteOperations.deleteRecordFiles(dataHandle, record, command.getType(), attributeName, true);
				}

				record.setStringValue(attributeName, filename);
			}
			else if (attribute.isFileList()) {
				List<String> filenames = StringUtils.splitByVertLine(oldValue);
				filenames.add(filename);

				record.setStringValue(attributeName, StringUtils.joinVertLine(filenames));
			}

			dataHandle.addUpdate(record);
			dataHandle.performChanges();
		}
		catch (Exception e) {
			Log.error("Error pasting file in value", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Normalises clipboard text for the attribute type before parsing. For a checkbox, only text
	 * BooleanRenderer recognises passes, as "true" or "false"; anything else becomes null. A
	 * number is parsed in the user's language and rewritten by Double.toString, so a parse result
	 * of 3 gives "3.0". Unparseable numbers and other types pass unchanged.
	 */
	private String prepareClipboard(String clipboard, TypeAttribute attribute) {
		if (attribute == null) {
			return clipboard;
		}

		if (attribute.isCheckboxField()) {
			Boolean booleanValue = BooleanRenderer.parseRenderedValueOrNull(clipboard);
			if (booleanValue == null) {
				return null;
			}

			if (booleanValue) {
				return "true";
			}
			else {
				return "false";
			}
		}

		if (attribute.isNumberField()) {
			Double doubleValue = DoubleUtil.parseDoubleLocal(clipboard, contextHandler.getLn());
			if (doubleValue != null) {
				return doubleValue.toString();
			}
		}

		return clipboard;
	}

	@Override
	public Command getFollowingCommand() {
		return this.followingCommand;
	}

}
