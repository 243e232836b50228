/*
 * Builds the link bars of a configuration screen. getSelection maps the incoming command, and for
 * config-record commands the current type name, to the one edit-type button to highlight.
 * addEditTypeMenu turns that selection into links, and addProjectMenu builds the project-level bar
 * from the current command. Both menu methods only append links to the caller's LinkBarHtml, in a
 * fixed order.
 */
package com.ralrebex.htmlclient.parts.config;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.misc.LinkBarHtml;

public class EditTypePart {

	/**
	 * Each constant matches one link that addEditTypeMenu can add, so getSelection's result
	 * chooses which of those links is highlighted.
	 */
	public enum EditTypeButton {
		LIST,
		FORM,
		ITEMS,
		CONDITIONED_COLORS,
		USER_ACTIONS,
		MISC
	}

	/**
	 * Get selection from command
	 */
	public static EditTypeButton getSelection(ContextHandler contextHandler, Command command) {

		// The type name matters only for the config-record branch below.
		String currentTypeName = contextHandler.getCurrentType();

		EditTypeButton selection = null;

		if (command.equalsPath(CommandPath.EDIT_LIST_LAYOUT)) {
			selection = EditTypeButton.LIST;
		} else if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
			selection = EditTypeButton.FORM;
		} else if (command.equalsPath(CommandPath.EDIT_BLOCKS_STRUCTURE)) {
			selection = EditTypeButton.ITEMS;
		} else if (command.equalsPath(CommandPath.EDIT_CONDITIONED_COLORS)) {
			selection = EditTypeButton.CONDITIONED_COLORS;
		} else if (command.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
			selection = EditTypeButton.USER_ACTIONS;
		} else if (command.equalsPath(CommandPath.EDIT_MISC)) {
			selection = EditTypeButton.MISC;
		}

		// This check runs after the chain above and can replace its result. For example,
		// EDIT_CONFIG_RECORD while the current type is "_user_actions" yields USER_ACTIONS. Any
		// other command or type leaves the earlier value, which is null when no path matched.
		if (command.equalsPath(CommandPath.EDIT_CONFIG_RECORD) ||
				command.equalsPath(CommandPath.SHOW_CONFIG_RECORD)) {
			if ("_conditioned_colors".equals(currentTypeName)) {
				selection = EditTypeButton.CONDITIONED_COLORS;
			} else if ("_user_actions".equals(currentTypeName)) {
				selection = EditTypeButton.USER_ACTIONS;
			}
		}
		return selection;
	}

	/**
	 * The selected link is both disabled and marked active, so the current page shows highlighted
	 * but cannot be clicked again. A null selection leaves every link enabled and none active.
	 * When isEvForTable is true, only the form link is added.
	 */
	public static void addEditTypeMenu(L.Ln ln, String typeName, String viewName, EditTypeButton selection, boolean isEvForTable,
			LinkBarHtml linkMenu) {

		Command command;

		if (!isEvForTable) {
			command = new Command(CommandPath.EDIT_LIST_LAYOUT)
					.setType(typeName)
					.setEnabled(selection != EditTypeButton.LIST);
			linkMenu.addLink(L.get(ln, "EditListLayout"), command).setActive(selection == EditTypeButton.LIST);
		}

		command = new Command(CommandPath.EDIT_DETAILS)
				.setType(typeName)
				.setEnabled(selection != EditTypeButton.FORM);
		linkMenu.addLink(L.get(ln, "FormConfigButton"), command).setActive(selection == EditTypeButton.FORM);

		if (!isEvForTable) {
			command = new Command(CommandPath.EDIT_BLOCKS_STRUCTURE)
					.setType(typeName)
					.setEnabled(selection != EditTypeButton.ITEMS);
			linkMenu.addLink(L.get(ln, "ModifyBlocks"), command).setActive(selection == EditTypeButton.ITEMS);

			command = new Command(CommandPath.EDIT_CONDITIONED_COLORS)
					.setType(typeName)
					.setEnabled(selection != EditTypeButton.CONDITIONED_COLORS);
			linkMenu.addLink(L.get(ln, "EditConditionedColors"), command).setActive(selection == EditTypeButton.CONDITIONED_COLORS);

			command = new Command(CommandPath.EDIT_USER_ACTIONS)
					.setType(typeName)
					.setEnabled(selection != EditTypeButton.USER_ACTIONS);
			linkMenu.addLink(L.get(ln, "EditUserActions"), command).setActive(selection == EditTypeButton.USER_ACTIONS);

			command = new Command(CommandPath.EDIT_MISC)
					.setType(typeName)
					.setEnabled(selection != EditTypeButton.MISC);
			linkMenu.addLink(L.get(ln, "Misc"), command).setActive(selection == EditTypeButton.MISC);
		}
	}

	public static void addProjectMenu(L.Ln ln, Command thisCommand, LinkBarHtml linkMenu) {

		Command command = new Command(CommandPath.PROJECT_CONFIGURATION);
		linkMenu.addLink(L.get(ln, "BasicSettings"), command)
			.setActive(CmdInfo.isProjectBasics(thisCommand));

		command = new Command(CommandPath.MANAGE_PROJECT);
		linkMenu.addLink(L.get(ln, "ProjectContents"), command)
			.setActive(CmdInfo.isProjectContents(thisCommand));

		if (thisCommand.equalsPath(CommandPath.IMPORT_INTO_PROJECT)) {

			command = new Command(CommandPath.MANAGE_PROJECT);
			// Added only on the import page, as a sub-item under the contents link. The five
			// no-break spaces indent its label, and a null command gives it no target.
			linkMenu.addLink("\u00a0\u00a0\u00a0\u00a0\u00a0" + L.get(ln, "Import"), null)
				.setActive(true)
				;
		}

		command = new Command(CommandPath.CONFIGURE_USER_OPTIONS);
		linkMenu.addLink(L.get(ln, "Users"), command)
			.setActive(CmdInfo.isProjectUsers(thisCommand))
			;

		// The System link opens a different page on the Mac desktop sandbox. Its highlight still
		// depends only on isProjectSystem.
		if (Environment.isMacDesktopSandbox()) {
			command = new Command(CommandPath.MANAGE_SYSTEM_BASICS);
		} else {
			command = new Command(CommandPath.SHOW_LICENSE_USAGE);
		}
		linkMenu.addLink(L.get(ln, "System"), command)
			.setActive(CmdInfo.isProjectSystem(thisCommand));

	}
}
