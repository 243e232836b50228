/*
 * Deletes one record or a mixed selection of records and decides which command the client should
 * run next. handle dispatches on the command path and stores the chosen follow-up in
 * followingCommand, which getFollowingCommand returns afterwards. For a single record the
 * follow-up is worked out before the record is deleted. Both paths check the license flag and the
 * user's delete right, and take the deletion timestamp from getTime. Both delete logically or
 * physically according to the project setting, and system types are always deleted physically.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.operations.RecordDeleteOperations;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.OrderedMap;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class OperationHandlerDelete extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	/**
	 * Set by each successful handle call and kept until the next one; a no-operation call leaves
	 * the previous value in place.
	 */
	private Command followingCommand;

	public OperationHandlerDelete(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(final Command command) {
		if (command.equalsPath(CommandPath.DELETE_RECORD)) {
			
			// The follow-up is derived from the command and context before the deletion runs; if
			// handleDelete throws, followingCommand is not updated.
			Command afterDeleteCommand = getAfterDeleteCommand(command);
			handleDelete(command);
			this.followingCommand = afterDeleteCommand;
			return ExecutionResult.getSuccess();
			
		} else if (command.equalsPath(CommandPath.DELETE_RECORDS)) {

			this.followingCommand = handleDeleteSelection(command);
			return ExecutionResult.getSuccess();
			
		} else {
			
			return ExecutionResult.getNoOperation();
			
		}
	}

	private void handleDelete(Command command) {
		RecordId recordId = command.createRecordId();
		String typeName = recordId.getTypeName();
		
		// With an expired license the record is left in place and handle still reports success.
		if (LicenseManager.EXPIRED_ALL) { return; }
		
		if (missingRightDelete(this.contextBean, typeName)) {
			return;
		}
		
		DateTime time = getTime(command);
		
		IDataContext dataContext = contextBean.createContext(typeName);
		boolean logical = ProjectsManager.getCurrentSettings().getDeleteLogical();

		// System types are always deleted physically, whatever the project setting says.
		if (TypeDefinitionInfo.isSystemType(typeName)) {
			// force
			logical = false;
		}
		
		// Unlike the selection path, a failure here is rethrown, so handle does not return a
		// result.
		try {
			RecordDeleteOperations.deleteRecord(null, dataContext, contextBean.getUsername(), recordId, time, logical);
		} catch (Exception e) {
			Log.error("Error deleting record", e);
			throw new RuntimeException("Error deleting record", e);
		}
	}

	/**
	 * Picks the follow-up in priority order: the command's own following command, then the parent
	 * record when both a parent type and a parent id are present, then the most recent view, then
	 * the table view of the deleted type. Example: no following command and parent "order" with id
	 * 7 give SHOW_RECORD for order 7.
	 */
	private Command getAfterDeleteCommand(Command command) {
		RecordId recordId = command.createRecordId();
		
		Command followingCommand = command.getFollowingCommand();
		if (followingCommand == null) {
			String parentTypeName = command.getParentTypeName();
			if (parentTypeName != null) {
				Long parentId = command.getParentIdFromString();
				if (parentId != null) {
					followingCommand = new Command(CommandPath.SHOW_RECORD)
							.setId(parentTypeName, parentId);
				}
			}
		}
		
		if (followingCommand == null) {
			if (contextBean.getMostRecentViewName() != null) {
				followingCommand = new Command(CommandPath.SHOW_VIEW)
						.setView(contextBean.getMostRecentViewName());
			} else {
				followingCommand = new Command(CommandPath.SHOW_TABLE_VIEW)
						.setType(recordId.getTypeName());
			}
		}
		
		// handle if id of next record is given
		String followingType = followingCommand.getValue("typeNext");
		// A typeNext value on the chosen follow-up only sets that command's id from its idNext
		// value.
		if (followingType != null) {
			followingCommand.setId(followingType, followingCommand.getValueAsLong("idNext"));
		}
		
		// handle if id of next record is given
		followingType = command.getValue("typeNext");
		// A typeNext on the delete command itself overrides the choices above and replaces the
		// follow-up with SHOW_RECORD of that record.
		if (followingType != null) {
			followingCommand = new Command(CommandPath.SHOW_RECORD)
					.setId(followingType, command.getValue("idNext"));
		}
		
		Command contextCommand = null;
		boolean hasContextCommand = false;
		
		// Deleting a user or role always leads to user configuration, combined with the context's
		// current command; for other types the context command stays null.
		if (CmdInfo.isUserOrRoleType(command.getType())) {
			followingCommand = new Command(CommandPath.CONFIGURE_USERS);	
			hasContextCommand = true;
		}
		
		if (hasContextCommand) {
			contextCommand = contextBean.getCommand();
		}
		
		return Command.createCombination(contextCommand, followingCommand);
	}
	
	/**
	 * Ids are grouped by type from _SELECTION_FULL and deleted one type at a time. A type the user
	 * may not delete is skipped, and every type is skipped once the license has expired.
	 */
	private Command handleDeleteSelection(Command command) {
		// Read before any deletion, so the returned SHOW_VIEW targets the view that was current
		// when the command arrived.
		String viewName = contextBean.getCurrentViewName();

		String selection = command.getValue("_SELECTION_FULL");
		
		DateTime time = getTime(command);
		
		OrderedMap<List<Long>> idsMap = IdUtils.getIdsMap(selection);
		for (String typeName : idsMap.getKeys()) {
			if (missingRightDelete(this.contextBean, typeName) || LicenseManager.EXPIRED_ALL) {
				continue;
			}
			
			IDataContext dataContext = contextBean.createContext(typeName);
			
			List<Long> selectedIds = idsMap.get(typeName);

			boolean logical = ProjectsManager.getCurrentSettings().getDeleteLogical();
			
			if (TypeDefinitionInfo.isSystemType(typeName)) {
				// force
				logical = false;
			}
			
			try {
				RecordDeleteOperations.deleteRecords(null, dataContext, contextBean.getUsername(), typeName, selectedIds, time, logical);
			} catch (Exception e) {
				// A failing type is only logged, so the remaining types are still deleted and
				// handle still reports success.
				Log.error("Error deleting records", typeName, selectedIds, e);
			}
		}
		
		Command childCommand = null;
		if (viewName != null) {
			childCommand = new Command(CommandPath.SHOW_VIEW)
					.setView(viewName);
		}
		
		// The context's current command is combined with SHOW_VIEW, or with null when no view is
		// current.
		return Command.createCombination(contextBean.getCommand(), childCommand);
	}

	private DateTime getTime(Command command) {
		// The "time" value is parsed as a date-time with milliseconds; in the selection path this
		// one timestamp serves every type.
		String timeStr = command.getValue("time");
		Date timeJava = DateUtils.parseDatetimeMs(timeStr);
		return new DateTime(timeJava);
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
