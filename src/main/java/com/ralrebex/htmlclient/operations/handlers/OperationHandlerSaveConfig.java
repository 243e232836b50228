/*
 * Saves or deletes the configuration records behind the user-action and conditioned-colour
 * editors. On save it builds a record from the client's form values, converts it into the stored
 * config record and inserts or updates it. On delete it removes the stored record by id. Both
 * paths set followingCommand to reopen the matching editor for the two known setting types. Both
 * write without history through a DataHandle created with no user name, and rethrow failures as
 * IllegalStateException.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.MarkerDefinition;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.config.persistence.ConfigConditionedMarkersPersistence;
import com.ralrebex.data.config.persistence.ConfigUserActionsPersistence;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.RecordSaveOperations;

public class OperationHandlerSaveConfig extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	/**
	 * Set only for the two known setting types, so any other type leaves the value from the
	 * previous call.
	 */
	private Command followingCommand;

	public OperationHandlerSaveConfig(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {
		if (command.equalsPath(CommandPath.SAVE_CONFIG_RECORD)) {
			handleSaveConfigRecord(command);
			return ExecutionResult.getSuccess();
		} else if (command.equalsPath(CommandPath.DELETE_CONFIG_RECORD)) {
			handleDeleteConfigRecord(command);
			return ExecutionResult.getSuccess();
		}

		return ExecutionResult.getNoOperation();
	}

	private void handleSaveConfigRecord(Command command) {
		L.Ln ln = this.contextBean.getLn();
		IDataContext dataContext = this.contextBean.createContext();
		String forType = command.getStringValue("fortype");
		RecordId recordId = command.createRecordId();
		String systemTypeName = recordId.getTypeName();

		com.ralrebex.common.data.Record record = null;
		// The rich client fetches the form values by calling the page's getSaveValues function,
		// while the web client sends them as the command's data.
		if (Environment.isRichClient()) {
			Object[] result = this.browser.getFunctionResult("getSaveValues");
			record = RecordSaveOperations.evaluateValues(this.contextBean.getLn(), result, systemTypeName);
		} else if (Environment.isWeb()) {
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(systemTypeName);
			record = RecordUtilsHigh.getRecordFromMap(ln, typeDefinition, command.getData(), null);
		}
		// The record id comes from the command, and its id decides between insert and update
		// below.
		record.setRecordId(recordId);

		com.ralrebex.common.data.Record configRecord = null;
		if ("_user_actions".equals(systemTypeName)) {
			UserAction userAction = ConfigUserActionsPersistence.getUserActionFromGui(record, forType);
			configRecord = ConfigUserActionsPersistence.getConfigRecord(userAction);

			this.followingCommand = new Command(CommandPath.EDIT_USER_ACTIONS);
		} else if ("_conditioned_colors".equals(systemTypeName)) {
			// as for user actions, the table the colours are for comes with the command
			record.setStringValue("fortype", forType);
			MarkerDefinition definition = ConfigConditionedMarkersPersistence.getDefinitionFromSystemType(record);
			configRecord = ConfigConditionedMarkersPersistence.getConfigRecord(definition);

			this.followingCommand = new Command(CommandPath.EDIT_CONDITIONED_COLORS);
		}

		try (DataHandle handle = DataHandle.create(dataContext, (String)null)) {
			// A command without an id inserts a new config record, and one with an id updates the
			// existing record.
			if (record.getId() == null) {
				handle.addInsertIgnoreHistory(configRecord);
			} else {
				handle.addUpdateIgnoreHistory(configRecord);
			}

			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error storing config record (save)", recordId, e);
			throw new IllegalStateException("Error storing config record (save)", e);
		}
	}

	private void handleDeleteConfigRecord(Command command) {
		IDataContext dataContext = this.contextBean.createContext();
		RecordId recordId = command.createRecordId();
		String settingType = recordId.getTypeName();
		if ("_user_actions".equals(settingType)) {
			this.followingCommand = new Command(CommandPath.EDIT_USER_ACTIONS);
		} else if ("_conditioned_colors".equals(settingType)) {
			this.followingCommand = new Command(CommandPath.EDIT_CONDITIONED_COLORS);
		}

		// The id's name is replaced with "_config_content" before deleting, and the id from the
		// command is kept.
		recordId.setName("_config_content");
		try (DataHandle handle = DataHandle.create(dataContext, (String)null)) {
			handle.addDeleteIgnoreHistory(recordId);
			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error deleting config record", recordId, e);
			throw new IllegalStateException("Error deleting config record", e);
		}
	}

	@Override
	public Command getFollowingCommand() {
		return this.followingCommand;
	}
}
