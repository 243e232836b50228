/*
 * Classifies a Command into page and action categories by comparing its path, and in a few cases
 * its type string or parameters, against fixed CommandPath constants. The predicates build on each
 * other in layers: isShowingView, isShowRecord and isFindValue feed the item, record and
 * action-enabling checks, while isLobbyPage and isConfiguration feed isLobbyOrConfigurationPage
 * and, with isDialogCommand, isProjectContentCommand. No state is held; the methods read only the
 * command, the rich-client flag of Environment, type definitions from MiscDataAccess and the
 * edited record from SelectionUtil. getCommandForReload is the one method that builds a command
 * rather than testing one.
 */
package com.ralrebex.application.command;

import com.ralrebex.application.util.SelectionUtil;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Command information
 *
 */
public class CmdInfo {

	/**
	 * Broadest list of pages that show items: every view path, find value, the query form, CSV
	 * import, the project recent page, and several configuration editors such as list layout,
	 * blocks structure and license usage.
	 */
	public static boolean isShowingItems(Command command) {
		if (isShowingView(command)) {
			return true;
		}
		if (isFindValue(command)) {
			return true;
		}
		if (command.equalsPath(CommandPath.QUERY_RECORDS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.IMPORT_CSV_DATA)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SHOW_RECENT_IN_PROJECT)) {
			return true;
		}
		if (command.equalsPath(CommandPath.CONFIGURE_USERS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_LIST_LAYOUT)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_CONDITIONED_COLORS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_BLOCKS_STRUCTURE)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SHOW_LICENSE_USAGE)) {
			return true;
		}
		return false;
	}

	/**
	 * Narrower than isShowingItems: each path accepted here is also accepted there, but query, CSV
	 * import, recent, list layout, blocks structure and license usage are left out.
	 */
	public static boolean isShowingRecords(Command command) {
		if (isShowingView(command)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_CONDITIONED_COLORS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.CONFIGURE_USERS)) {
			return true;
		}
		if (isFindValue(command)) {
			return true;
		}
		return false;
	}

	/**
	 * The four view paths include EDIT_IN_GRID, so a grid edit also counts as showing a view
	 * wherever this predicate is used.
	 */
	public static boolean isShowingView(Command command) {
		if (command.equalsPath(CommandPath.SHOW_VIEW)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SHOW_TABLE_VIEW)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_IN_GRID)) {
			return true;
		}
		return false;
	}

	public static boolean isShowingGrid(Command command) {
		if (command.equalsPath(CommandPath.EDIT_IN_GRID)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false for a null command before its path is read.
	 */
	public static boolean isShowRecord(Command command) {
		if (command == null) {
			return false;
		}
		if (command.equalsPath(CommandPath.SHOW_RECORD)) {
			return true;
		}
		return false;
	}

	/**
	 * Enables the list for a shown record, any view, the query form and quick adding.
	 */
	public static boolean isShowListEnabled(Command command) {
		if (isShowRecord(command)) {
			return true;
		}
		if (isShowingView(command)) {
			return true;
		}
		if (command.equalsPath(CommandPath.QUERY_RECORDS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.ADD_RECORDS_QUICK)) {
			return true;
		}
		if (command.equalsPath(CommandPath.EDIT_IN_GRID)) {
			return true;
		}
		return false;
	}

	public static boolean isEditOrAddRecord(Command command) {
		if (command.equalsPath(CommandPath.EDIT_RECORD)) {
			return true;
		}
		if (command.equalsPath(CommandPath.ADD_RECORD)) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if command can be related to a type
	 */
	public static boolean isTypeRelated(Command command) {
		// True only for the view paths, SHOW_RECORD, EDIT_RECORD and ADD_RECORD; every other path
		// returns false.
		if (!isShowingView(command) && !isShowRecord(command) && !isEditOrAddRecord(command)) {
			return false;
		}
		return true;
	}

	/**
	 * @return true for lobby (start page, overview) and configuration settings
	 */
	public static boolean isLobbyOrConfigurationPage(Command command) {
		if (isLobbyPage(command)) {
			return true;
		}
		if (isConfiguration(command)) {
			return true;
		}
		return false;
	}

	public static boolean isProjectContentCommand(Command command) {
		// Project content is whatever is neither lobby, configuration nor dialog; for example
		// SHOW_START is a lobby page and gives false, while SHOW_VIEW passes all three checks and
		// gives true.
		if (isLobbyOrConfigurationPage(command) || isDialogCommand(command)) {
			return false;
		}
		return true;
	}

	/**
	 * Lobby pages include the create variants of EDIT_IN_TABLE and EDIT_DETAILS through
	 * isCreateNewContent, so the same path can be a lobby page or not depending on its create
	 * parameter.
	 */
	public static boolean isLobbyPage(Command command) {
		if (command.equalsPath(CommandPath.SHOW_START)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SHOW_PROJECTS)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SHOW_RECENT_IN_LOBBY)) {
			return true;
		}
		if (command.equalsPath(CommandPath.ADD_EXAMPLE)) {
			return true;
		}
		if (command.equalsPath(CommandPath.ADD_PROJECT_CONTENT)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SAVE_AS_INFORMATION)) {
			return true;
		}
		if (command.equalsPath(CommandPath.SHOW_LICENSE_DATA)) {
			return true;
		}
		if (isCreateNewContent(command)) {
			return true;
		}
		return false;
	}

	public static boolean isShowStart(Command command) {
		if (command.equalsPath(CommandPath.SHOW_START)) {
			return true;
		}
		return false;
	}

	/**
	 * True only for a table or details edit that carries the create flag.
	 */
	public static boolean isCreateNewContent(Command command) {
		if (isCreateNewTable(command)) {
			return true;
		}
		if (isCreateNewForm(command)) {
			return true;
		}
		return false;
	}

	public static boolean isCreateNewTable(Command command) {
		if (command.equalsPath(CommandPath.EDIT_IN_TABLE)) {
			// The create flag decides the result; EDIT_IN_TABLE without it is not new content.
			boolean create = command.getValueAsBoolean("create");
			if (create) {
				return true;
			}
		}
		return false;
	}

	public static boolean isCreateNewForm(Command command) {
		if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
			boolean create = command.getValueAsBoolean("create");
			if (create) {
				return true;
			}
		}
		return false;
	}

	public static boolean isShowingForm(Command command) {
		// A form is shown for SHOW_RECORD, EDIT_RECORD, ADD_RECORD and EDIT_DETAILS.
		if (!isShowRecord(command) && !isEditOrAddRecord(command) && !isEditDetails(command)) {
			return false;
		}
		return true;
	}

	public static boolean isEditingInForm(Command command) {
		// Editing in a form also covers table and columns views that carry an add parameter, e.g.
		// SHOW_TABLE_VIEW with add gives true while plain SHOW_TABLE_VIEW gives false; SHOW_VIEW
		// and EDIT_IN_GRID are not checked for the add parameter and give false.
		if (isEditOrAddRecord(command) || isEditDetails(command)) {
			return true;
		} else if (command.equalsPath(CommandPath.SHOW_TABLE_VIEW)
				|| command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)) {
			if (command.hasAddParameter()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isConfiguration(Command command) {
		if (isProjectConfiguration(command)) {
			return true;
		}
		if (isDatatypeConfiguration(command)) {
			return true;
		}
		// The type checks ignore the path, so any command whose type is a user, role, user-action
		// or conditioned-color type counts as configuration, e.g. a SHOW_VIEW of "_users".
		if (isUserOrRoleType(command.getType())) {
			return true;
		}
		if (isTypeRelatedConfig(command.getType())) {
			return true;
		}

		return false;
	}

	/**
	 * Includes project settings, which in turn pull in user pages and system pages, so license
	 * usage and role editing also count as project configuration.
	 */
	public static boolean isProjectConfiguration(Command command) {
		if (command.equalsPath(CommandPath.MANAGE_PROJECT)) {
			return true;
		} else if (command.equalsPath(CommandPath.IMPORT_INTO_PROJECT)) {
			return true;
		} else if (command.equalsPath(CommandPath.EXPORT_PROJECT_PAGE)) {
			return true;
		} else if (command.equalsPath(CommandPath.DELETE_PROJECT)) {
			return true;
		} else if (command.equalsPath(CommandPath.APPLY_PROJECT_STORAGE)) {
			return true;
		} else if (isProjectSettings(command)) {
			return true;
		}

		return false;
	}

	public static boolean isProjectBasics(Command command) {
		if (command.equalsPath(CommandPath.PROJECT_CONFIGURATION)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isProjectContents(Command command) {
		if (command.equalsPath(CommandPath.MANAGE_PROJECT)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isProjectUsers(Command command) {
		if (isConfigurationUsers(command)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_RECORD) || command.equalsPath(CommandPath.SHOW_RECORD)) {
			if (isUserOrRoleType(command.getType())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * System pages are license usage and system basics; license usage is also listed in
	 * isShowingItems, so it counts for both.
	 */
	public static boolean isProjectSystem(Command command) {
		if (command.equalsPath(CommandPath.SHOW_LICENSE_USAGE)) {
			return true;
		} else if (command.equalsPath(CommandPath.MANAGE_SYSTEM_BASICS)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isProjectSettings(Command command) {
		if (command.equalsPath(CommandPath.PROJECT_CONFIGURATION)) {
			return true;
		} else if (isProjectUsers(command)) {
			return true;
		} else if (isProjectSystem(command)) {
			return true;
		}
		return false;
	}

	public static boolean isDatatypeConfiguration(Command command) {
		if (isBasicDatatypeConfiguration(command)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_RECORD) || command.equalsPath(CommandPath.SHOW_RECORD)) {
			// Record pages count as datatype configuration only for the user-actions and
			// conditioned-colors types, while the two config record paths below count for any
			// type.
			if (isTypeRelatedConfig(command.getType())) {
				return true;
			}
		} else if (command.equalsPath(CommandPath.SHOW_CONFIG_RECORD) || command.equalsPath(CommandPath.EDIT_CONFIG_RECORD)) {
			return true;
		}
		return false;
	}

	public static boolean isBasicDatatypeConfiguration(Command command) {
		if (command.equalsPath(CommandPath.EDIT_LIST_LAYOUT)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_BLOCKS_STRUCTURE)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_CONDITIONED_COLORS)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_MISC)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * SHOW_RECORD always needs a record; EDIT_RECORD needs one only when SelectionUtil finds an
	 * edited record with an id for the given type, so EDIT_RECORD without such an id gives false.
	 */
	public static boolean commandNeedsRecord(Command command, String type) {
		if (command.equalsPath(CommandPath.SHOW_RECORD)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_RECORD)) {
			RecordId recordId = SelectionUtil.getRecordEdited(command, type, null);
			if (recordId.hasId()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Unlike commandNeedsRecord, accepts both record paths without a type and without looking up
	 * the edited record.
	 */
	public static boolean checkCommandNeedsRecord(Command command) {
		if (command.equalsPath(CommandPath.EDIT_RECORD) || command.equalsPath(CommandPath.SHOW_RECORD)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * User configuration covers user options, the users list and role editing; isProjectUsers
	 * extends this with user and role records.
	 */
	public static boolean isConfigurationUsers(Command command) {
		if (command.equalsPath(CommandPath.CONFIGURE_USER_OPTIONS)) {
			return true;
		} else if (command.equalsPath(CommandPath.CONFIGURE_USERS)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_ROLE)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isUserOrRoleType(String type) {
		// Matches the exact type strings; a null type gives false because equals is called on the
		// literals.
		if ("_users".equals(type) || "_user-role".equals(type)) {
			return true;
		}
		return false;
	}

	public static boolean isTypeRelatedConfig(String type) {
		if ("_user_actions".equals(type) || "_conditioned_colors".equals(type)) {
			return true;
		}
		return false;
	}

	/**
	 * Path-based counterpart of the string overload, matching the two editors for the same config
	 * types.
	 */
	public static boolean isTypeRelatedConfig(Command command) {
		if (command.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_CONDITIONED_COLORS)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEditDetails(Command command) {
		if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
			return true;
		}
		return false;
	}

	public static boolean isFindValue(Command command) {
		if (command.equalsPath(CommandPath.FIND_VALUE)) {
			return true;
		}
		return false;
	}

	public static boolean isFindForm(Command command) {
		if (command.equalsPath(CommandPath.QUERY_RECORDS)) {
			return true;
		}
		return false;
	}

	public static boolean isDialogCommand(Command command) {
		// Views and shown records return false first, before any dialog list is consulted.
		if (isShowingView(command) || isShowRecord(command)) {
			return false;
		}
		if (isDialogConfigCommand(command)) {
			return true;
		} else if (isDialogMiscCommand(command)) {
			return true;
		} else if (isDialogApplicationCommand(command)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isDialogConfigCommand(Command command) {
		if (command.equalsPath(CommandPath.CONFIGURE_FILTER)) {
			return true;
		} else if (command.equalsPath(CommandPath.CONFIGURE_GROUPING)) {
			return true;
		} else if (command.equalsPath(CommandPath.CONFIGURE_SORTING)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isDialogMiscCommand(Command command) {
		if (command.equalsPath(CommandPath.SHOW_START_NEW)) {
			return true;
		} else if (command.equalsPath(CommandPath.SAVE_AS)) {
			return true;
		} else if (command.equalsPath(CommandPath.EDIT_PROJECT_STORAGE)) {
			return true;
		} else if (command.equalsPath(CommandPath.EXPORT_CONTENT)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isDialogApplicationCommand(Command command) {
		if (command.equalsPath(CommandPath.SHOW_ABOUT_INFO)) {
			return true;
		} else if (command.equalsPath(CommandPath.SHOW_LICENSES_INFO)) {
			return true;
		} else if (command.equalsPath(CommandPath.SHOW_BUGS_INFO)) {
			return true;
		} else if (command.equalsPath(CommandPath.SHOW_INFO_APPLICATION)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isRecentPage(Command command) {
		if (command.equalsPath(CommandPath.SHOW_RECENT_IN_PROJECT)) {
			return true;
		} else if (command.equalsPath(CommandPath.SHOW_RECENT_IN_LOBBY)) {
			return true;
		}
		return false;
	}

	/**
	 * In a rich client a plain RELOAD is returned and the arguments are ignored; otherwise a null
	 * id reloads the view, e.g. id null gives SHOW_VIEW with that view, and id 5 gives SHOW_RECORD
	 * for the type and 5.
	 */
	public static Command getCommandForReload(String view, String type, Long id) {
		if (Environment.isRichClient()) {
			return new Command(CommandPath.RELOAD);
		}

		if (id == null) {
			return new Command(CommandPath.SHOW_VIEW).setView(view);
		} else {
			return new Command(CommandPath.SHOW_RECORD).setId(type, id);
		}
	}

	/**
	 * Application info and any create variant of EDIT_IN_TABLE or EDIT_DETAILS stay out of
	 * history; all other commands, including paths not named here, return true.
	 */
	public static boolean isPageForHistory(Command command) {
		if (command.equalsPath(CommandPath.SHOW_INFO_APPLICATION)) {
			return false;
		} else if (command.equalsPath(CommandPath.EDIT_IN_TABLE) || command.equalsPath(CommandPath.EDIT_DETAILS)) {
			// False is passed as the fallback value, so a table or details edit without the create
			// parameter is still recorded.
			boolean create = command.getValueAsBoolean("create", false);
			if (create) {
				return false;
			}
		}

		return true;
	}

	public static boolean isHistoryPage(Command command) {
		if (command.equalsPath(CommandPath.SHOW_HISTORY)) {
			return true;
		} else if (command.equalsPath(CommandPath.SHOW_PROJECT_CHANGES)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isAddEnabled(Command command) {
		if (isShowingView(command)) {
			return true;
		}
		if (isShowRecord(command)) {
			// A shown record allows adding only when its type definition has no parent; e.g. a
			// record whose type has a parent type gives false.
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(command.getType());
			return !typeDefinition.hasParent();
		}
		if (command.equalsPath(CommandPath.SHOW_RECENT_IN_PROJECT)) {
			return true;
		}
		if (isFindValue(command)) {
			return true;
		}
		return false;
	}

	public static boolean isEditEnabled(Command command) {
		if (isShowRecord(command)) {
			return true;
		}
		return false;
	}

	public static boolean isEditOrganiseEnabled(Command command) {
		if (isShowingView(command)) {
			return true;
		}
		if (isShowRecord(command)) {
			return true;
		}
		return false;
	}

	/**
	 * Delete follows the edit-organise set and also allows find value results.
	 */
	public static boolean isDeleteEnabled(Command command) {
		if (isEditOrganiseEnabled(command)) {
			return true;
		}
		if (isFindValue(command)) {
			return true;
		}
		return false;
	}

	/**
	 * Same set as isEditOrganiseEnabled: any view or a shown record.
	 */
	public static boolean isApplyAnnotationsEnabled(Command command) {
		if (isShowingView(command)) {
			return true;
		}
		if (isShowRecord(command)) {
			return true;
		}
		return false;
	}

	public static boolean isAvailableForArrange(ConfigConstants.ViewArrangeType arrangeMode, ViewMode viewMode) {
		// Under MANUAL arrangement the table, details and calendar view modes are excluded; any
		// other mode, or any other arrange type, returns true.
		if (arrangeMode == ConfigConstants.ViewArrangeType.MANUAL) {
			if (viewMode == ViewMode.table) {
				return false;
			} else if (viewMode == ViewMode.details) {
				return false;
			} else if (viewMode == ViewMode.calendar) {
				return false;
			}
		}
		return true;
	}

	public static boolean isAvailableForArrange(ConfigConstants.ViewArrangeType arrangeMode, ItemType itemType) {
		// Under MANUAL arrangement only charts are excluded; every other item type, and every item
		// under other arrange types, returns true.
		if (arrangeMode == ConfigConstants.ViewArrangeType.MANUAL) {
			if (itemType == ItemType.CHART) {
				return false;
			}
		}
		return true;
	}

}
