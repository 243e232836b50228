/*
 * Handles export commands by path: exporting project content to a file, managing named export
 * option presets, and reloading export templates. Presets live as one JSON array of records under
 * projectconfig/export_configs. Each change reads them through readExportOptions, edits the list
 * and writes the whole array back. The selected preset's title is stored per user as
 * export_options_selected. Every handled path sets followingCommand for callers to read through
 * getFollowingCommand after handle: option commands redisplay the current view, and exporting
 * content opens the export project page in the main window.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.application.appstate.AppStateMisc;
import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.perform.ActionResult;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.operations.projectmodule.ExportProjectUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class OperationHandlerExport extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	private Command followingCommand;

	public OperationHandlerExport(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	/**
	 * Paths are tested in order and the first match returns. An EXPORT_CONTENT command without
	 * file_path is not handled by its branch.
	 */
	@Override
	public ExecutionResult handle(Command command) throws Exception {
		if (command.equalsPath(CommandPath.EXPORT_CONTENT)) {
			String filepath = command.getStringValue("file_path");
			if (filepath != null) {
				handleExportContent(command);
				// This is set even when the export failed, because handleExportContent reports
				// errors only through the error_in_page session value and never throws for them.
				followingCommand = new Command(CommandPath.EXPORT_PROJECT_PAGE).setInMainWindow(true);
				return ExecutionResult.getSuccess();
			}
		}

		if (command.equalsPath(CommandPath.SAVE_EXPORT_OPTIONS)) {
			this.followingCommand = handleSaveOptions(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.APPLY_EXPORT_OPTIONS)) {
			this.followingCommand = handleApplyOptions(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.REMOVE_EXPORT_OPTIONS)) {
			this.followingCommand = handleRemoveOptions(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.RESET_EXPORT_OPTIONS)) {
			this.followingCommand = handleResetOptions(command);
			return ExecutionResult.getSuccess();
		}

		if (command.equalsPath(CommandPath.READ_EXPORT_TEMPLATES)) {
			this.followingCommand = handleReadExportTemplates(command);
			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Export content to the file given in the command
	 */
	private void handleExportContent(Command command) {
		Ln ln = contextBean.getLn();

		File outFile = new File(command.getStringValue("file_path"));

		try {
			FileUtils.mkdirsOfParent(outFile);
		} catch (IOException e) {
			// If the parent directory cannot be created, the message names that directory and the
			// exception text, and the export is skipped.
			contextBean.setSessionValue("error_in_page", L.replaced(ln, "ErrorMkdirs",
					outFile.getParentFile().getAbsolutePath(), e.getMessage()));
			return;
		}

		// the form sends the checked tables as "a,b," (MultiSelectionCheckboxes)
		List<String> datatypes = StringUtils.split(command.getStringValue("datatypes"), "[;,]", false, false);

		ActionResult result = ExportProjectUtil.handleExportContent(ln, outFile, null, datatypes);

		// A failed export result is copied into error_in_page. A successful one leaves the session
		// value unchanged.
		if (result.hasError()) {
			contextBean.setSessionValue("error_in_page", result.getErrorMessage());
		}
	}

	private Command handleSaveOptions(Command command) {
		IDataContext context = contextBean.getCurrentContext();

		String title = command.getStringValue("title");
		String sheetWord = command.getStringValue("sheetword");

		String templateWord = command.getStringValue("templateword");
		String templateExcel = command.getStringValue("templateexcel");

		String orientation = command.getStringValue("orientation");

		String marginleft = command.getStringValue("marginleft");
		String marginright = command.getStringValue("marginright");
		String margintop = command.getStringValue("margintop");
		String marginbottom = command.getStringValue("marginbottom");

		// The returned list is edited in place and then serialized back in full, so every stored
		// preset is rewritten.
		List<Record> options = readExportOptions(context);

		Record optionMatch = null;
		// Presets are matched by title with EqualsUtil.isEqual. Saving the same title again
		// updates the first matching record instead of adding a second one.
		for (Record option : options) {
			String currentTitle = option.getStringValue("title");
			if (EqualsUtil.isEqual(currentTitle, title)) {
				optionMatch = option;
				break;
			}
		}

		if (optionMatch == null) {
			optionMatch = new Record("option");
			options.add(optionMatch);
		}

		// All nine fields are overwritten, so a field the form did not send becomes null in the
		// stored preset.
		optionMatch.setStringValue("title", title);
		optionMatch.setStringValue("sheetword", sheetWord);
		optionMatch.setStringValue("templateword", templateWord);
		optionMatch.setStringValue("templateexcel", templateExcel);
		optionMatch.setStringValue("orientation", orientation);
		optionMatch.setStringValue("marginleft", marginleft);
		optionMatch.setStringValue("marginright", marginright);
		optionMatch.setStringValue("margintop", margintop);
		optionMatch.setStringValue("marginbottom", marginbottom);

		String jsonStr = JsonUtils.recordsAsJson(options);
		ConfigPersistence.writeConfig(context, "projectconfig", "export_configs", null, jsonStr);

		// A saved preset also becomes the user's selected preset.
		UserOperations.setUserProjectValue(contextBean.getUsername(), "export_options_selected", title);

		return CmdCreator.getShowViewCommand(contextBean.getCurrentViewName(), false);
	}

	private Command handleApplyOptions(Command command) {
		String title = command.getStringValue("title");

		IDataContext context = contextBean.getCurrentContext();
		List<Record> options = readExportOptions(context);

		// The loop only checks whether a preset with that title exists. The selection changes only
		// if it does, but the export record is cleared either way.
		boolean hasOption = false;
		for (Record option : options) {
			String currentTitle = option.getStringValue("title");
			if (EqualsUtil.isEqual(currentTitle, title)) {
				hasOption = true;
			}
		}

		if (hasOption) {
			UserOperations.setUserProjectValue(contextBean.getUsername(), "export_options_selected", title);
		}

		// reset
		Record exportRecord = contextBean.getUserState().getExportRecord();
		if (exportRecord != null) {
			exportRecord.clear();
		}

		return CmdCreator.getShowViewCommand(contextBean.getCurrentViewName(), false);
	}

	private Command handleRemoveOptions(Command command) {
		String title = command.getStringValue("title");

		IDataContext context = contextBean.getCurrentContext();

		// getting already selected
		String presetSelected = UserOperations.getUserProjectValue(contextBean.getUsername(), "export_options_selected");

		// update config
		List<Record> options = readExportOptions(context);
		// Only the first matching preset is removed. The loop ends right after the removal, so the
		// iterator is not advanced over the changed list.
		for (Record option : options) {
			String currentTitle = option.getStringValue("title");
			if (EqualsUtil.isEqual(currentTitle, title)) {
				options.remove(option);
				break;
			}
		}

		// The config is written back even when no title matched, with the same contents.
		String jsonStr = JsonUtils.recordsAsJson(options);
		ConfigPersistence.writeConfig(context, "projectconfig", "export_configs", null, jsonStr);

		// unselect
		if (presetSelected != null && EqualsUtil.isEqual(presetSelected, title)) {
			UserOperations.setUserProjectValue(contextBean.getUsername(), "export_options_selected", null);
		}

		return CmdCreator.getShowViewCommand(contextBean.getCurrentViewName(), false);
	}

	private Command handleResetOptions(Command command) {
		// Reset clears only the selection and the export record, leaving the stored presets
		// untouched.
		UserOperations.setUserProjectValue(contextBean.getUsername(), "export_options_selected", null);

		// reset
		Record exportRecord = contextBean.getUserState().getExportRecord();
		if (exportRecord != null) {
			exportRecord.clear();
		}

		return CmdCreator.getShowViewCommand(contextBean.getCurrentViewName(), false);
	}

	private Command handleReadExportTemplates(Command command) {

		AppStateMisc.readExportTemplates();

		return CmdCreator.getShowViewCommand(contextBean.getCurrentViewName(), false);
	}

	private List<Record> readExportOptions(IDataContext context) {
		Record exportOptions = ConfigPersistence.readConfig(context, "projectconfig", "export_configs",
				null);

		// A missing config is replaced by an empty record, so the parse call below always reads
		// the "config" value from a record rather than from null.
		if (exportOptions == null) {
			exportOptions = new Record();
		}

		return JsonUtils.parseRecordsArray(exportOptions.getStringValue("config"));
	}

	@Override
	public Command getFollowingCommand() {
		return this.followingCommand;
	}

}
