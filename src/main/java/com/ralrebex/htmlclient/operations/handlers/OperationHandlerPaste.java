/*
 * Turns pasted text into data changes. PASTE_RECORDS inserts one new record per pasted line, and
 * PASTE_ROW_VALUES writes tab-separated values into existing records, row by row and column by
 * column. handle checks that the command carries input, calls the matching helper and stores the
 * command to show next in followingCommand for getFollowingCommand. Each helper queues all its
 * changes in one DataHandle, performs them in a single call and rethrows any failure as a
 * RuntimeException.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.imports.RecordImportTask;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationHandlerPaste extends AbstractOperationHandler {

	/**
	 * Values of heading_mode: either the first pasted line holds the column names, or the names
	 * come from the column_names value.
	 */
	private static final String HEADING_MODE_FIRSTLINE = "first_line";
	private static final String HEADING_MODE_CUSTOM = "result";

	private ContextHandler contextBean;
	@SuppressWarnings("unused")
	private IJsBridge browser;
	private Command followingCommand;

	public OperationHandlerPaste(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@SuppressWarnings("deprecation")
	@Override
	public ExecutionResult handle(Command command) {

		// paste records
		if (command.equalsPath(CommandPath.PASTE_RECORDS)) {
			String typeName = command.getType();
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

			String values = command.getValue("copypaste_input");

			// Without pasted input nothing is inserted, success is reported and followingCommand
			// keeps its previous value.
			if (values == null)  {
				return ExecutionResult.getSuccess();
			}

			handlePasteRecords(command, typeDefinition);

			this.followingCommand = new Command(CommandPath.SHOW_TABLE_VIEW).setType(typeName);
			return ExecutionResult.getSuccess();

		} else if (command.equalsPath(CommandPath.PASTE_ROW_VALUES)) {
			String inputtext = command.getValue("inputtext");
			// A null inputtext falls through to the no-operation result below.
			if (inputtext != null) {
				this.followingCommand = handlePasteRowValues(command);
				return ExecutionResult.getSuccess();
			}
		}

		return ExecutionResult.getNoOperation();
	}


	private void handlePasteRecords(Command command, TypeDefinition typeDefinition) {
		String values = command.getValue("copypaste_input");
		String headingMode = command.getValue("heading_mode");
		String columnNames = command.getValue("column_names");

		List<String> lines = StringUtils.split(values, "\n");

		List<String> includes = new ArrayList<>();
		for (int i=0; i < 3; i++) {
			String include = command.getValue("include" + (i + 1));
			if (include != null && !include.isEmpty()) {
				includes.add(include);
			}
		}
		List<String> excluded = new ArrayList<>();
		for (int i=0; i < 3; i++) {
			String exclude = command.getValue("ignore" + (i + 1));
			if (exclude != null && !exclude.isEmpty()) {
				excluded.add(exclude);
			}
		}

		boolean headingFirstLine = false;
		String headingLine = "";
		// use column names line to map the other lines
		if (HEADING_MODE_FIRSTLINE.equals(headingMode)) {
			if (!lines.isEmpty()) {
				headingLine = lines.get(0);
			}
			headingFirstLine = true;
		} else if (HEADING_MODE_CUSTOM.equals(headingMode) && columnNames != null) {
			headingLine = columnNames;
		}
		headingLine = headingLine.trim();

		List<Record> records = new ArrayList<>();
		// Heading names may be separated by semicolons or tabs, while the value lines below are
		// split on tabs only.
		List<String> columns = StringUtils.split(headingLine, ";", "\t");

		int count = 0;
		for (String line : lines) {
			// count rises for every line, so only the first line is skipped as the heading.
			if (count == 0 && headingFirstLine) {
				count++;
				continue;
			}

			line = line.trim();
			List<String> lineParts = StringUtils.split(line, "\t");
			Map<String, String> map = new HashMap<>();
			int i = 0;
			for (String part : lineParts) {
				// values without a matching column are skipped
				if (i >= columns.size()) {
					// Example: with two columns, the line "Bob\t42\tx" drops x.
					break;
				}
				map.put(columns.get(i), part);
				i++;
			}

			Record record = RecordUtilsHigh.getRecordFromMap(contextBean.getLn(), typeDefinition, map, columns);
			records.add(record);
			count++;
		}

		// Records are queued as inserts without history and written in one performChanges call
		// after all lines have been parsed.
		try (DataHandle handle = DataHandle.create(contextBean.createContext(), contextBean.getUsername())) {
			for (Record record : records) {
				handle.addInsertIgnoreHistory(record);
			}
			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error pasting record", e);
			throw new RuntimeException("Error pasting record", e);
		}
	}

	/**
	 * Pairs the n-th id in targetIds with the n-th pasted row, and within a row pairs the i-th
	 * changed column with source attribute "i", counted from 1.
	 */
	private Command handlePasteRowValues(Command command) {
		String viewName = contextBean.getCurrentViewName();

		String inputtext = command.getValue("inputtext");
		String type = command.getValue("type");
		String targetIdsStr = command.getValue("targetIds");
		String attribute = command.getValue("attribute");

		L.Ln ln = contextBean.getLn();

		List<String> targetIds = StringUtils.splitByComma(targetIdsStr);

		TypeDefinition typeDefinition = contextBean.getTypeDefinition();
		DisplayConfig displayConfig = contextBean.getDisplayConfig();

		// use only columns from target attribute on
		List<String> columns = DisplayConfigInfo.getViewColumnsOrFallback(typeDefinition, displayConfig, viewName);

		// Example: view columns [a, b, c] and attribute b give [b, c], so pasted field "1" goes to
		// b and field "2" goes to c.
		List<String> columnsChanged = ListUtils.getSublistFrom(columns, attribute);

		RecordImportTask importTask = new RecordImportTask(contextBean.getLn());
		importTask.setAcceptEmptyLines(true);
		importTask.readCsv(inputtext, false, false, null, null);

		try (DataHandle handle = DataHandle.create(contextBean.createContext(), contextBean.getUsername())) {

			List<Record> sourceRecords = importTask.getSourceRecords();

			int rowIndex = -1;
			for (String idStr : targetIds) {
				rowIndex++;
				// Ids beyond the number of pasted rows are ignored.
				if (rowIndex > sourceRecords.size() - 1) {
					break;
				}
				Long id = LongUtil.parseLong(idStr);
				Record record;
				try {
					record = handle.readRecord(RecordId.create(type, id));
				} catch (Exception e) {
					Log.error("Error reading record", e);
					// rowIndex has already advanced, so a record that cannot be read uses up its
					// row and the next id still pairs with the next row.
					continue;
				}
				Record sourceRecord = sourceRecords.get(rowIndex);

				int i = 1;

				for (String column : columnsChanged) {
					String sourceAttrName = "" + i;
					// A row with fewer fields than changed columns leaves the remaining columns of
					// the record unchanged.
					if (sourceRecord.hasSubRecord(sourceAttrName)) {
						TypeAttribute typeAttribute = typeDefinition.getAttributeUser(column);
						// An unknown column is skipped, but i still advances so later columns keep
						// their positions.
						if (typeAttribute == null) {
							i++;
							continue;
						}

						String sourceValue = sourceRecord.getStringValue(sourceAttrName);

						RecordUtilsHigh.applyValue(ln, record, typeAttribute, sourceValue);
					}
					i++;
				}

				handle.addUpdate(record);
			}

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error pasting row values", e);
			throw new RuntimeException("Error pasting row values", e);
		}

		// The follow-up shows the most recent view, while the columns above came from the current
		// view.
		return new Command(CommandPath.SHOW_VIEW).setView(contextBean.getMostRecentViewName());

	}


	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
