/*
 * Saves the list layout settings of the current type from the edit list configuration page. The
 * form values are collected into a ShowList and stored through ShowListPersistence together with
 * the view names from before the edit. Afterwards the type's "_config_content" show_list records
 * are read again into the cached DisplayConfig, so the in-memory list configuration follows what
 * was stored. The following command returns to the current view if there is one, otherwise to the
 * list layout editor.
 */
package com.ralrebex.htmlclient.operations.edit;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigUtil;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.config.persistence.ShowListPersistence;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.List;

/**
 * Operations from edit shown list configuration page
 */
public class OperationHandlerEditListConfig extends AbstractOperationHandler {

	private ContextHandler contextBean;

	@SuppressWarnings("unused")
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerEditListConfig(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {

		// Unlike the other edit handlers, no form field is checked: any command with this path
		// triggers a save.
		if (command.equalsPath(CommandPath.EDIT_LIST_CONFIG)) {
			followingCommand = handleSaveDisplayConfig(command);
			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	private Command handleSaveDisplayConfig(Command command) {

		String type = contextBean.getCurrentType();
		String currentViewName = contextBean.getCurrentViewName();
		// One data context for the type serves both the store and the reload below.
		IDataContext dataContext = contextBean.createContext(type);

		// The literal text "null" sent by the form is treated as no value; this applies to views,
		// views_before, columns_multiline and sumColumns, but not to columns or image_height.
		String viewsConfigured = command.getStringValue("views");
		if ("null".equals(viewsConfigured)) {
			viewsConfigured = null;
		}

		// Passed to storeShowListConfig separately from the newly chosen view names.
		String viewsBefore = command.getStringValue("views_before");
		if ("null".equals(viewsBefore)) {
			viewsBefore = null;
		}

		String columnsMultiline = command.getValue("columns_multiline");
		if ("null".equals(columnsMultiline)) {
			columnsMultiline = null;
		}

		String columnsSum = command.getValue("sumColumns");
		if ("null".equals(columnsSum)) {
			columnsSum = null;
		}

		ShowList showList = new ShowList();
		showList.setTypeName(type);
		showList.setViewNames(viewsConfigured);
		showList.setColumns(command.getValue("columns"));
		showList.setColumnsMultiline(columnsMultiline);
		showList.setSumColumns(columnsSum);
		showList.setImageHeights(command.getValue("image_height"));
		// Both flags default to false when the field is absent from the form.
		showList.setTextAlignTop(command.getValueAsBoolean("text_align_top", false));
		showList.setNewAttributesAsColumn(command.getValueAsBoolean("new_attributes_as_column", false));

		ShowListPersistence.storeShowListConfig(dataContext, showList, type, viewsBefore);

		// update list config
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(type);
		// Runs after the store, so the records read back include the configuration just saved.
		readShowListConfigs(dataContext, displayConfig, type);

		Command nextCommand;
		// When editing started from a view, the user goes back to that view; otherwise to the list
		// layout page of the type.
		if (currentViewName != null) {
			nextCommand = new Command(CommandPath.SHOW_VIEW).setView(currentViewName);
		} else {
			nextCommand = new Command(CommandPath.EDIT_LIST_LAYOUT).setType(type);
		}
		return nextCommand;
	}

	private static void readShowListConfigs(IDataContext context, DisplayConfig displayConfig, String typeName) {

		try (DataHandle dataHandle = DataHandle.create(context, true);) {

			ReadConditions conditions = new ReadConditions();
			// Selects show_list settings in the typeconfig group for this type only.
			conditions.addStringIsCondition("group", "typeconfig");
			conditions.addStringIsCondition("setting", "show_list");
			conditions.addStringIsCondition("fortype", typeName);

			List<Record> showListConfigs = dataHandle.readRecords("_config_content",
					conditions);

			// The cached list configs are cleared before being rebuilt from the records read, so
			// the cache holds only what those records give.
			displayConfig.getListConfig().resetListConfigs();

			DisplayConfigUtil.readListConfig(displayConfig, showListConfigs);

		} catch (Exception e) {
			// A failed reload is only logged; the stored configuration stays, and handle still
			// reports success.
			Log.error("Error updating show list config", e);
		}
	}

	/**
	 * @return the followingCommand
	 */
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
