/*
 * Handles paste commands by taking text, an image or files from the system clipboard and either
 * writing them into an attribute of a record or adding them to the session's list of available
 * uploads. handle picks a path from the command path; image and file pastes share the same split
 * between attribute and listing, while text is first normalized by attribute type and then saved
 * through a DataHandle. The paste paths set followingCommand, which getFollowingCommand returns so
 * that a reload or record view can run after the paste. PASTE_COUNTER is static, so image names
 * advance across all instances of the handler.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.ClipboardUtil;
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
import com.ralrebex.fx.util.FxClipboardUtil;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.delete.DeleteOperations;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;

import javax.imageio.ImageIO;

/**
 * Handle paste operations
 */
public class OperationHandlerFxPaste extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;
	/**
	 * Only the paste paths assign this, so after a call whose path matches none of them it still
	 * holds the value from the previous call.
	 */
	private Command followingCommand;

	// counter used in the names of pasted images
	private static int PASTE_COUNTER = 1;

	public OperationHandlerFxPaste(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {

		// Stays no-operation when no path matches, and also for PASTE_FILE_FOR_VALUE when the
		// clipboard holds neither an image nor files.
		ExecutionResult executionResult = ExecutionResult.getNoOperation();

		// paste image
		if (command.equalsPath(CommandPath.PASTE_IMAGE)) {
			executionResult = handlePasteImage(command, false);
		}

		// paste files
		if (command.equalsPath(CommandPath.PASTE_FILES)) {
			executionResult = handlePasteFiles(command, false);
		}

		// paste value
		if (command.equalsPath(CommandPath.PASTE_DETAILS_VALUE)) {
			// applyPaste only logs its errors, so this path shows the current record again and
			// reports success whether or not the value was saved.
			applyPaste(command);
			followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(),
					contextHandler.getCurrentId());
			executionResult = ExecutionResult.getSuccess();
		}

		// paste file for value
		if (command.equalsPath(CommandPath.PASTE_FILE_FOR_VALUE)) {

			// Runs before the checks below, and an image is tested before files, so a clipboard
			// that offers both is pasted as an image.
			FxClipboardUtil.convertClipboardToImageIfNecessary(false);

			Clipboard clipboard = Clipboard.getSystemClipboard();
			if (clipboard.hasImage()) {
				executionResult = handlePasteImage(command, true);
			} else if (clipboard.hasFiles()) {
				executionResult = handlePasteFiles(command, true);
			}
		}

		return executionResult;
	}

	@SuppressWarnings("null")
	private void applyPaste(Command command) {

		String attributeName = command.getStringValue("attribute");
		String clipboardContents = ClipboardUtil.getClipboardContents();

		TypeDefinition typeDefinition = contextHandler.getTypeDefinition();
		TypeAttribute typeAttribute = typeDefinition.getAttributeUserAndSpecial(attributeName);

		// Checkbox and number attributes get their text normalized here before it is parsed into
		// the record; an unknown attribute leaves the text unchanged.
		clipboardContents = prepareClipboard(clipboardContents, typeAttribute);

		try {
			// The read, update and performChanges all use one DataHandle that the
			// try-with-resources closes; any exception is logged and not rethrown.
			try (DataHandle dataHandle = DataHandle.create(contextHandler.createContext(), contextHandler.getUsername())) {

				Record record = dataHandle.readRecord(RecordId.create(contextHandler.getCurrentType(),
						contextHandler.getCurrentId()));

				DataUtils.setParsedValue(typeDefinition, attributeName, clipboardContents, record, true);

				dataHandle.addUpdate(record);
				dataHandle.performChanges();

			}
		} catch (Exception e) {
			Log.error("Error pasting text", e);
		}
	}

	/**
	 * A null attribute sends the image to the temp directory and into the uploads listing;
	 * otherwise it goes to the uploads directory and is stored in that attribute of the record.
	 */
	private ExecutionResult handlePasteImage(Command command, boolean reloadAfterPaste) throws IOException {

		String attributeName = command.getStringValue("attribute");

		UserState userState = contextHandler.getSessionBean().getUserState();
		Record uploadsAvailableRecord = userState.getUploadsAvailableRecord();

		File targetDirectory = null;
		if (attributeName == null) {
			targetDirectory = ApplicationInst.getWorkingDirectoryTemp();
		} else {
			targetDirectory = ApplicationInst.getWorkingDirectoryUploads();
		}

		// With PASTE_COUNTER at 3 the proposed name is Clipboard_3.png, and the directory helper
		// decides the final name from what already exists in the target directory.
		String potentialFileName = "Clipboard_" + PASTE_COUNTER + ".png";
		String filename = FileUtils.getUnusedFilenameInDirectory(targetDirectory, potentialFileName);

		File targetFile = new File(targetDirectory, filename);

		// Cleared before the image is written so that the early return for a missing image leaves
		// no follow-up command from an earlier paste.
		followingCommand = null;

		// write clipboard image
		boolean validImage = writeClipboardImage(targetFile);
		if (!validImage) {
			return ExecutionResult.getSuccess();
		}

		if (attributeName != null) {

			// apply image at attribute
			applyFileToAttribute(command, filename);

			// Replaced by SHOW_RECORD below when reloadAfterPaste is true.
			followingCommand = new Command(CommandPath.RELOAD);
		} else {

			// else add to files listing
			Upload upload = new Upload(filename, targetFile.getParentFile().getAbsolutePath());
			upload.setIsPastedData(true);

			Record uploadRecord = upload.asRecord();

			uploadsAvailableRecord.addSubrecord(uploadRecord);
		}

		// The counter only advances after an image was actually written.
		PASTE_COUNTER++;

		// update files listing if in current record view
		if (reloadAfterPaste) {
			followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(),
					contextHandler.getCurrentId());
		}

		return ExecutionResult.getSuccess();
	}

	/**
	 * Same split as for images: with an attribute each file is copied into the uploads directory
	 * and stored in the record, without one each file is listed as an upload where it lies.
	 */
	@SuppressWarnings("null")
	private ExecutionResult handlePasteFiles(Command command, boolean reloadAfterPaste) throws IOException {

		String attributeName = command.getStringValue("attribute");
		boolean applyToAttribute = (attributeName != null);

		UserState userState = contextHandler.getSessionBean().getUserState();
		Record uploadsAvailableRecord = userState.getUploadsAvailableRecord();

		File tmpDirectory = ApplicationInst.getWorkingDirectoryTemp();

		followingCommand = null;

		Clipboard clipboard = Clipboard.getSystemClipboard();
		List<File> files = clipboard.getFiles();
		// No file list on the clipboard counts as a successful paste of nothing.
		if (files == null) {
			return ExecutionResult.getSuccess();
		}

		for (File file : files) {

			if (!file.exists()) {
				continue;
			}

			File parentFile = file.getParentFile();
			// A file that already lies in the temp directory and is already listed as an upload is
			// copied to an unused name there, so the listing gets a second, separate entry.
			if (parentFile.equals(tmpDirectory)) {

				// if file is already available, add file again with unique name
				boolean uploadExists = uploadExists(uploadsAvailableRecord, file);
				if (uploadExists) {
					File uniqueFile = FileUtils.getUnusedFileInDirectory(tmpDirectory, file.getName());
					FileUtils.copyFile(file, uniqueFile);
					file = uniqueFile;
				}
			}

			if (applyToAttribute) {

				/* apply file at attribute */

				TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(
						contextHandler.getCurrentType());
				TypeAttribute typeAttribute = typeDefinition.getAttributeUser(attributeName);

				File workingDirectoryUploads = ApplicationInst.getWorkingDirectoryUploads();
				// The copy keeps the source name unless the uploads directory already has it, in
				// which case the helper supplies another name.
				String filename = FileUtils.getUnusedFilenameInDirectory(workingDirectoryUploads, file.getName());
				File targetFile = new File(workingDirectoryUploads, filename);

				FileUtils.copyFile(file, targetFile);

				// apply file to attribute
				applyFileToAttribute(command, filename);

				// for file type attributes, only apply one file
				if (typeAttribute.isFile()) {
					break;
				}
			}

			// The listing entry points to the file where it lies, or to the temp copy made above.
			if (!applyToAttribute) {

				// else add to files listing
				Upload upload = new Upload(file.getName(), file.getParentFile().getAbsolutePath());

				Record uploadRecord = upload.asRecord();

				uploadsAvailableRecord.addSubrecord(uploadRecord);
			}
		}

		// update files listing if in current record view
		if (reloadAfterPaste) {
			followingCommand = new Command(CommandPath.SHOW_RECORD).setId(contextHandler.getCurrentType(),
					contextHandler.getCurrentId());
		}

		return ExecutionResult.getSuccess();
	}

	/**
	 * File.equals compares the abstract paths, not the contents, so a match needs the same path
	 * form as the stored upload.
	 */
	private boolean uploadExists(Record uploadsAvailableRecord, File file) {

		List<Upload> uploads = Upload.getAll(uploadsAvailableRecord);

		for (Upload upload : uploads) {

			File uploadFile = upload.getFile();

			if (uploadFile.equals(file)) {
				return true;
			}
		}

		return false;
	}

	private boolean writeClipboardImage(File targetFile) throws IOException {

		if (!targetFile.getParentFile().exists()) {
			targetFile.getParentFile().mkdirs();
		}

		Clipboard clipboard = Clipboard.getSystemClipboard();
		Image image = clipboard.getImage();
		if (image != null) {
			// The JavaFX image is converted to an AWT image and written as PNG; false is returned
			// only when the clipboard has no image.
			ImageIO.write(SwingFXUtils.fromFXImage(image, null), "png", targetFile);
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Works on the record named by the command's type and id. A file attribute has its previous
	 * files deleted before the new name replaces it, a file-list attribute gets the name appended,
	 * and any other attribute is saved unchanged. Errors are logged and rethrown, unlike in
	 * applyPaste.
	 */
	private void applyFileToAttribute(Command command, String filename) {

		String attributeName = command.getStringValue("attribute");
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(contextHandler.getCurrentType());
		TypeAttribute typeAttribute = typeDefinition.getAttributeUser(attributeName);

		try (DataHandle dataHandle = DataHandle.create(contextHandler.createContext(), contextHandler.getUsername())) {

			Record record = dataHandle.readRecord(RecordId.create(command.getType(), command.getIdFromString()));

			String previousValue = record.getStringValue(attributeName);

			if (typeAttribute.isFile()) {

				if (previousValue != null) {
					DeleteOperations.deleteRecordFiles(dataHandle, record, command.getType(), attributeName, true);
				}

				record.setStringValue(attributeName, filename);

			} else if (typeAttribute.isFileList()) {

				// With the vertical-line separator, a previous "a.png|b.png" plus "c.png" is
				// stored as "a.png|b.png|c.png".
				List<String> fileNames = StringUtils.splitByVertLine(previousValue);
				fileNames.add(filename);

				record.setStringValue(attributeName, StringUtils.joinVertLine(fileNames));
			}

			dataHandle.addUpdate(record);
			dataHandle.performChanges();

		} catch (Exception e) {
			Log.error("Error pasting file in value", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Checkbox text becomes "true" or "false", or null when it cannot be read as a boolean. Number
	 * text is parsed in the user's language and stored with Double.toString, so a parsed 1500
	 * becomes "1500.0"; text that does not parse passes through unchanged.
	 */
	private String prepareClipboard(String clipboardContents, TypeAttribute typeAttribute) {

		if (typeAttribute == null) {
			return clipboardContents;
		}

		// checkbox fields
		if (typeAttribute.isCheckboxField()) {

			Boolean booleanValue = BooleanRenderer.parseRenderedValueOrNull(clipboardContents);
			if (booleanValue == null) {
				return null;
			}

			if (booleanValue) {
				return "true";
			} else {
				return "false";
			}
		}

		// number decimal fields
		if (typeAttribute.isNumberField()) {

			Double doubleValue = DoubleUtil.parseDoubleLocal(clipboardContents, contextHandler.getLn());
			if (doubleValue != null) {
				return doubleValue.toString();
			}
		}

		return clipboardContents;
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
