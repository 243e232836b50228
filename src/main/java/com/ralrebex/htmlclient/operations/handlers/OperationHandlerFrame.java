/*
 * Handles APPLY_QUICK_ACCESS commands by reading a typed "term". ":sub:N" copies the rows of the
 * Nth detail table section of the current record to the clipboard and to copy.txt in the
 * application directory, then shows that record again. "vN" opens the Nth view that is visible in
 * navigation. Any other term repeats the current context command. handle always reports success
 * for this path and leaves the resulting navigation to followingCommand.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.util.SortingUtil;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ClipboardUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.request.StringRequestCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Frame related operations handler
 */
public class OperationHandlerFrame extends AbstractOperationHandler {
	
	private ContextHandler contextHandler;
	private IJsBridge browser;
	
	private Command followingCommand;
	
	public OperationHandlerFrame(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}
	
	@Override
	public ExecutionResult handle(Command command) {
		if (command.equalsPath(CommandPath.APPLY_QUICK_ACCESS)) {
			handleApplyQuickAccess(command);
			
			return ExecutionResult.getSuccess();
		}
		
		return ExecutionResult.getNoOperation();
	}
	
	private void handleApplyQuickAccess(Command command) {
		String term = command.getValue("term");
		
		if (term.startsWith(":sub:")) { // subtype table copy
			applyCopySubtypeTable(term);
			return;
		}
		
		// Any term starting with "v" is treated as a view shortcut; if its number does not parse,
		// no following command is set here.
		if (term.startsWith("v")) { // show view
			applyShowView(term);
			return;
		}
		
		// default: stay on current view
		followingCommand = contextHandler.getCommand();
	}

	private void applyCopySubtypeTable(String term) {
		String typeName = contextHandler.getCurrentType();
		
		RecordId recordId = RecordId.create(typeName, contextHandler.getCurrentId());
		// The record view is set as the following command before the read, so the record is shown
		// again even when the read fails or the index is out of range.
		followingCommand = new Command(CommandPath.SHOW_RECORD).setRecordIdValues(recordId);
		
		Record record = null;
		
		try {
			// for record details / subtables
			ReadSettings readSettings = SortingUtil.getReadSettings(null, typeName, contextHandler.getUsername());
			
			record = ReadDataAccess.getInstance().readRecordWithSubtypes(contextHandler.createContext(), recordId, null, readSettings);
		}
		catch (Exception e) {
			Log.error("Error reading record", recordId, e);
			return;
		}	
		
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
		
		// Names are collected in table-section order, so N in the term matches the Nth section as
		// displayed.
		List<String> subtypeNames = new ArrayList<>();
		for (TableSectionConfig tableConfig : displayConfig.getDetailsConfig().getTableSections()) {
			subtypeNames.add(tableConfig.getTypeName());
		}
		
		// Takes the text after the last colon: ":sub:2" gives 2, which is list entry 1.
		// Non-numeric text gives -1, and then nothing is copied.
		String subtypeIndexStr = term.substring(term.lastIndexOf(":") + 1);
		int subtypeIndex = IntegerUtil.parseInteger(subtypeIndexStr, -1);

		if (subtypeIndex != -1) {
			int subtypeIndexInList = subtypeIndex - 1;
			// Indexes 0 or beyond the section count copy nothing.
			if (subtypeIndexInList < 0 || subtypeIndexInList >= subtypeNames.size()) {
				return;
			}
			
			String subtypeName = subtypeNames.get(subtypeIndexInList);
			
			TypeDefinition subtypeDef = MiscDataAccess.getInstance().getTypeDefinition(subtypeName);
			List<Record> subrecords = record.getSubRecords(subtypeName);
			
			// Only attributes with a renderable value become clipboard columns.
			List<String> columnNames = TypeDefinitionInfo.getAttributeNamesWithRenderableValue(subtypeDef);
			
			// copy clipboard
			String clipboardText = StringRequestCommon.handleCopySubtype(
					contextHandler.createContext(), subrecords, contextHandler.getLn(), columnNames
			);
			
			// The old copy.txt is deleted before the write. A failed write is only logged, and the
			// clipboard is still set afterwards.
			File outFile = new File(Environment.getApplicationDirectory(), "copy.txt");
			try {
				FileUtils.deleteFile(outFile);
				FileUtils.writeToFile(outFile, clipboardText);
			}
			catch (Exception e) {
				Log.error("Error writing file, for copy values", outFile);
			}
			
			ClipboardUtil.setClipboardContents(clipboardText);
		}
	}

	private void applyShowView(String term) {
		String indexStr = term.substring(1);
		// "v3" gives 3; a non-numeric suffix gives -1 and ends here.
		int index = IntegerUtil.parseInteger(indexStr, -1);
		if (index == -1) {
			return;
		}
		
		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(contextHandler.getUsername());
		
		// Because of short-circuit evaluation, ++counter runs only for entries that are visible
		// views, so N counts from 1 among those alone. For example, with [visible view, menu
		// entry, visible view], "v2" picks the third entry. If nothing matches, followingCommand
		// keeps its previous value.
		int counter = 0;
		for (NavConfig navConfig : navConfigs) {
			if (!navConfig.isVisibleInNavigation() || !navConfig.isView() || (index != ++counter)) {
				continue;
			}
			
			String viewName = navConfig.getName();
			
			Command showView = new Command(CommandPath.SHOW_VIEW);
			showView.setView(viewName);
			
			followingCommand = showView;
			break;
		}
	}
	
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
	
}
