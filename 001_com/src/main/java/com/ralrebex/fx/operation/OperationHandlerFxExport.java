/*
 * Handles export commands by producing a Word or Excel document, writing it to a temporary file
 * and opening that file with the system. handle reads the export format and settings from the
 * command. Word formats choose between a single-record details export and a list export by the
 * command's subject, while Excel always exports a list. Each handler gets a stream from
 * ExportData, names the file through ExportUtil and passes it to the shared write-and-open step.
 * Other actions or formats give no operation, and the follow-up field is not assigned here, so
 * getFollowingCommand returns null.
 */
package com.ralrebex.fx.operation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.export.ExportData;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class OperationHandlerFxExport extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerFxExport(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		if(command.getAction() == CommandConstants.Action.export) {
			CommandConstants.Subject subject = command.getSubject();
			String viewName = command.getValue("view");

			// export:
			String format = command.getValue("exportFormat");
			ExportSettings settings = ExportUtil.getSettings(command);

			// "export_word" and "export_word_details" are handled alike. A details or record
			// subject selects the details export, and any other subject selects the list export.
			if("export_word".equals(format) || "export_word_details".equals(format)) {
				if(subject == CommandConstants.Subject.details || subject == CommandConstants.Subject.record) {
					handleExportWordDetails(command, settings);
					return ExecutionResult.getSuccess();

				} else {
					handleExportWordList(settings, viewName);
					return ExecutionResult.getSuccess();
				}
			} else if("export_excel".equals(format)) {
				handleExportExcelList(settings);
				return ExecutionResult.getSuccess();
			}
			
		}
		return ExecutionResult.getNoOperation();
	}

	private void handleExportWordDetails(Command command, ExportSettings settings) throws Exception {
		// The record id taken from the command serves as a fallback for the details export. A null
		// stream means there is nothing to export, and no file is created.
		RecordId recordIdFallback = command.createRecordId();
		InputStream is = ExportData.getWordDetailsStream(contextHandler, settings, null, recordIdFallback);
		if(is == null) {
			return;
		}

		String filename = ExportUtil.getFilename(contextHandler, "Details");
		// The temporary file name comes from the "Details" base via ExportUtil, with the docx
		// extension; list exports use "List" with docx or xlsx.
		File outputFile = FileUtils.getTempFile(filename, "docx");
		writeAndExecuteFile(is, outputFile);
	}

	private void handleExportWordList(ExportSettings settings, String viewName) throws Exception {
		InputStream is = ExportData.getWordListStream(contextHandler, null, settings);

		String filename = ExportUtil.getFilename(contextHandler, "List");
		File outputFile = FileUtils.getTempFile(filename, "docx");
		writeAndExecuteFile(is, outputFile);
	}

	private void handleExportExcelList(ExportSettings settings) throws Exception {
		InputStream is = ExportData.getExcelListStream(contextHandler, null, settings);

		String filename = ExportUtil.getFilename(contextHandler, "List");
		File outputFile = FileUtils.getTempFile(filename, "xlsx");
		writeAndExecuteFile(is, outputFile);
	}

	/**
	 * Writes the stream to disk in full before asking the system to open the file, so the opening
	 * application sees the complete document.
	 */
	private void writeAndExecuteFile(InputStream is, File file) throws IOException {
		FileUtils.writeInputStream(is, file);
		SystemUtil.openFile(file, true);
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
