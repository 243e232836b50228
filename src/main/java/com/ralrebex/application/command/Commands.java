package com.ralrebex.application.command;

import com.ralrebex.application.constant.StorageConstants;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ViewMode;

import java.io.File;

/**
 * Commands for certain operations.
 */
public class Commands {

	/**
	 * @return The command to open the about dialog.
	 */
	public static Command createOpenAbout() {

		Command command = new Command(CommandPath.SHOW_ABOUT_INFO);

		// Opens in a 600 by 650 window, and the dialog is given a close button.
		command.setInWindow(600, 650);
		command.setData("hasCloseButton", "true");

		return command;
	}

	/**
	 * @return The command to save a project.
	 */
	public static Command createSaveAs(String typeName) {

		String workingDirectoryString =
				ApplicationInst.getWorkingFileOrDirectoryString();

		int height = 600;
		// The Mac desktop sandbox gets a window 100 higher, 700 instead of 600.
		if (Environment.isMacDesktopSandbox()) {
			height += 100;
		}

		Command command = new Command(CommandPath.SAVE_AS);

		command.setData("projectName", ProjectsManager.getCurrentName());
		command.setData("newTypeName", typeName);
		command.setData("path", workingDirectoryString);

		// Names the dialog fields whose values are copied back into the command when it returns.
		command.setData().values_returned(StorageConstants.SAVE_AS_FIELDS);
		command.setInWindow(760, height);

		return command;
	}

	/**
	 * @return The command to change the project storage.
	 */
	public static Command createEditProjectStorage(String storageMode) {

		File file = ApplicationInst.getWorkingFileOrDirectory();
		// The working file must have a parent directory. The suggested path is taken in that
		// directory based on the current file name.
		File unusedFile = FileUtils.getUnusedFileInDirectory(file.getParentFile(), file.getName());

		Command command = new Command(CommandPath.EDIT_PROJECT_STORAGE);

		command.setData("projectName", ProjectsManager.getCurrentName());
		command.setData("storage_mode", storageMode);
		command.setData("path", unusedFile.getAbsolutePath());

		command.setData().values_returned(StorageConstants.CHANGE_STORAGE_FIELDS);
		command.setInWindow(800, 750);

		return command;
	}

	/**
	 * @return The command to export the content of a project.
	 */
	public static Command createExportContent() {

		String workingDirectoryString =
				ApplicationInst.getWorkingDirectoryExport().getAbsolutePath();

		Command command = new Command(CommandPath.EXPORT_CONTENT);

		command.setData("projectName", ProjectsManager.getCurrentName());
		command.setData("path", workingDirectoryString);

		command.setData().values_returned(StorageConstants.EXPORT_FIELDS);
		command.setInWindow(760, 600);

		return command;
	}

	/**
	 * @param currentCommand
	 * @param currentViewMode
	 * @param itemType
	 * @return command to set the type name of a module, to configure the items
	 *         selected by that type from the menu.
	 */
	public static Command getCommandItemType(Command currentCommand, ViewMode currentViewMode,
			ItemType itemType) {

		Command command = new Command(CommandPath.CONFIGURE_VIEW);

		String newViewMode;
		// Only the columns view is kept; every other view mode becomes "normal".
		if (currentViewMode.isColumnsView()) {
			newViewMode = "columns_view";
		} else {
			newViewMode = "normal";
		}

		command.setData().view_mode(newViewMode);
		command.setData().view_item_type(ItemType.getPersistenceString(itemType));

		// The enabled state is only derived when a current command is given; otherwise it stays at
		// the command's default.
		if (currentCommand != null) {
			command.setEnabled(CmdInfo.isShowListEnabled(currentCommand));
		}

		return command;
	}

}
