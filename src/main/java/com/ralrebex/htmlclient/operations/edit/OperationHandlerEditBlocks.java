/*
 * Saves the shown-block configuration of the current type from the edit blocks page. handle acts
 * only when an "_item_title" value was submitted. A ShowItem is built from the "_item_*" form
 * fields and stored through ConfigUpdateAccess, and ProjectsManager is told the project changed.
 * The following command then returns to the block structure page of the same type.
 */
package com.ralrebex.htmlclient.operations.edit;

import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.data.config.ItemInfo;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

/**
 * Operations from edit shown blocks page
 */
public class OperationHandlerEditBlocks extends AbstractOperationHandler {

	private ContextHandler contextBean;

	@SuppressWarnings("unused")
	private IJsBridge browser;

	private Command followingCommand;

	public OperationHandlerEditBlocks(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) {

		if (command.equalsPath(CommandPath.EDIT_BLOCKS_CONFIG)) {
			// The presence of "_item_title", even empty, is what marks a submitted form; without
			// it the command is left to other handlers.
			String titlePattern = command.getValue("_item_title");
			if (titlePattern != null) {
				followingCommand = handleSaveDisplayConfig(command);
				return ExecutionResult.getSuccess();
			}
		}

		return ExecutionResult.getNoOperation();
	}

	private Command handleSaveDisplayConfig(Command command) {

		// The type is taken from the current context, not from the command.
		String type = contextBean.getCurrentType();

		String title = command.getValue("_item_title");
		String text = command.getValue("_item_text");
		String imageName = command.getValue("_item_image");
		if (imageName != null) {
			imageName = imageName.replace("%", "");
		}

		// showImage depends only on the field being present, so an empty image name still counts
		// as showing an image.
		boolean showImage = imageName != null;

		ShowItem showItem = new ShowItem(type, showImage, title, text, imageName, new ItemInfo());

		// The three info values are copied as submitted, including null when a field is absent.
		showItem.getInfo().setValue1(command.getValue("_item_info1"));
		showItem.getInfo().setValue2(command.getValue("_item_info2"));
		showItem.getInfo().setValue3(command.getValue("_item_info3"));

		ConfigUpdateAccess.getInstance().setShowItem(null, type, showItem);

		// Called after the item is stored, so the change notice follows the updated configuration.
		ProjectsManager.applyProjectChanged();

		return new Command(CommandPath.EDIT_BLOCKS_STRUCTURE).setType(type);
	}

	/**
	 * @return the followingCommand
	 */
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
