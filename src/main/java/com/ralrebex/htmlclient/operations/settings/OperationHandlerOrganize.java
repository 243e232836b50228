/*
 * Moves selected records between container views. It reads the selected record ids from the
 * command and, depending on the mode, takes them out of the current view's filter, adds them to a
 * target container view, or does both. It then reloads the project content and stores a show-view
 * command for the caller. The caller must call handle before getFollowingCommand, which returns
 * the command stored by the most recent move.
 */
package com.ralrebex.htmlclient.operations.settings;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.update.FilterGroupRemove;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.ViewOperations;

import java.util.List;

/**
 * Bulk operations on records.
 */
public class OperationHandlerOrganize extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	private IJsBridge browser;
	private Command followingCommand;

	public OperationHandlerOrganize(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		if (command.equalsPath(CommandPath.MOVE_RECORD)) {
			followingCommand = handleMoveRecord(command);
			return ExecutionResult.getSuccess();
		}
		return ExecutionResult.getNoOperation();
	}

	private Command handleMoveRecord(Command command) throws Exception {
		String mode = command.getValue("mode");
		String viewNameNew = command.getValue("target_view");

		Long viewNumberLong = command.getValueAsLong("target_view_number");
		// Defaults to 1 when target_view_number is absent; the number is used only to build the
		// label of the target container.
		int viewNumber = 1;

		if (viewNumberLong != null) {
			viewNumber = viewNumberLong.intValue();
		}

		// "remove_and_add" sets both flags; any other mode, including null, sets neither, so only
		// the reload and the view switch happen.
		boolean removeFromCurrent = "remove".equals(mode) || "remove_and_add".equals(mode);
		boolean addToContainer = "add".equals(mode) || "remove_and_add".equals(mode);

		String typeName = contextHandler.getSessionBean().getSessionData().getCurrentType();
		String viewNameCurrent = contextHandler.getCurrentViewName();

		ViewConfig viewConfig = contextHandler.getCurrentView();

		// Starts as the target view, so the target is shown when neither flag is set; a plain
		// remove returns to the current view, and any add ends on the target.
		String nextViewName = viewNameNew;

		String typeLabel = ViewOperations.getTypeLabelForView(
			contextHandler.getDisplayConfig(), viewConfig);
		String viewLabelNew = ViewOperations.getNewContainerLabel(typeLabel, viewNumber);

		String selectedString = command.getData().get(ParamConstants.getSelectedRowsFieldName(typeName));
		List<Long> selectedIds = IdUtils.getIdsFromSelectionString(selectedString);

		if (removeFromCurrent) {
			removeFromContainerView(selectedIds, viewNameCurrent);
			nextViewName = viewNameCurrent;
		}

		if (addToContainer) {
			ViewOperations.addToContainerView(contextHandler, null, selectedIds, typeName, viewNameNew, viewLabelNew);
			nextViewName = viewNameNew;
		}

		// Reloads after the configuration change so that the view shown next uses the updated
		// filters.
		ProjectsManager.reloadContent();

		return new Command(CommandPath.SHOW_VIEW)
				.setView(nextViewName);
	}

	/**
	 * Removes records by rewriting the view's filter definition rather than deleting data, then
	 * saves the changed view configuration.
	 */
	private void removeFromContainerView(List<Long> selectedIds, String viewName) {
		ViewConfig viewConfiguration = ConfigAccess.getInstance().getViewConfiguration(viewName);

		FilterGroupDef filter = viewConfiguration.getFilter();

		filter = FilterGroupRemove.removeRecordIdsFromFilter(filter, selectedIds);

		viewConfiguration.setFilter(filter);

		ConfigUpdateAccess.getInstance().updateView(viewConfiguration);
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
