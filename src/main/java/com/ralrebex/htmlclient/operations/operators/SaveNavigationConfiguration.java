/*
 * Rebuilds the stored navigation layout from a multi-line text in which each line names one
 * primary item, optionally followed by ';' and a comma-separated list of secondary views.
 * handleSaveViewOrder skips empty lines and passes each remaining line to applyLine, which builds
 * a NavConfig for the primary item and, through applySecNavConfiguration, one for each secondary
 * view. Every NavConfig goes into one shared list in text order. Plain views also have their
 * ViewConfig menu position rewritten as soon as their line is parsed. After all lines are applied,
 * the collected list replaces the stored navigation configs and the current project is reopened so
 * the new layout takes effect.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.constants.ConfigConstants.MenuPosition;
import com.ralrebex.configclasses.constants.ConfigConstants.NavigationSpecialType;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Save configuration change
 */
public class SaveNavigationConfiguration {

	/**
	 * Setting token that hides an item from the navigation; when the token is absent the item
	 * stays visible.
	 */
	private static final String HIDDEN_STRING = "hidden";

	/**
	 * Setting tokens that switch on the two extra menu flags; when a token is absent its flag is
	 * off.
	 */
	private static final String VISIBLE_IN_MENU = "visibleInMenu";
	private static final String VISIBLE_IN_EXTMENU = "visibleInExtMenu";

	/**
	 * Tokens that turn a primary item into a group or a separator instead of a view; if both are
	 * present, group wins.
	 */
	private static final String GROUP_STRING = "group";
	private static final String SEPARATOR_STRING = "separator";

	/**
	 * View configs are updated line by line while parsing, but the navigation list is only
	 * replaced after every line succeeds, so an exception on a later line leaves earlier view
	 * changes stored while the old navigation stays.
	 */
	public static void handleSaveViewOrder(String viewOrderStr) throws Exception {

		List<String> lines = StringUtils.splitByLine(viewOrderStr);

		List<String> primaryItemsOrdered = new ArrayList<String>();
		List<NavConfig> navConfigs = new ArrayList<NavConfig>();

		for (String line : lines) {

			// Only truly empty lines are skipped; a line holding just spaces is still parsed as an
			// item.
			if (line.isEmpty()) {
				continue;
			}

			applyLine(line, primaryItemsOrdered, navConfigs);
		}

		// replace all configs
		ConfigUpdateAccess.getInstance().replaceNavConfigs(navConfigs);

		// the configuration has been changed, reopen the project
		ProjectsManager.reopenCurrentProject(true);
	}

	private static void applyLine(String line, List<String> primaryItemsOrdered, List<NavConfig> navConfigs) {

		// The part before ';' describes the primary item, and the part after it lists the
		// secondary views that go under it.
		Pair<String, String> main = StringUtils.toPair(line, ";");
		String primaryPart = main.getFirst();
		String secondary = main.getSecond();
		// secondary is null when the line has no ';' part.
		if (secondary != null) {
			secondary = secondary.trim();
		}

		// The primary part is a name followed by ':'-separated setting tokens, e.g.
		// "orders:hidden:visibleInMenu" gives name "orders" and settings [hidden, visibleInMenu].
		Pair<String, String> primaryConfig = StringUtils.toPair(primaryPart, ":");
		String name = primaryConfig.getFirst();
		List<String> settings = StringUtils.split(primaryConfig.getSecond(), ":");

		NavigationSpecialType specialType = null;
		boolean isGroup = settings.contains(GROUP_STRING);
		boolean isSeparator = settings.contains(SEPARATOR_STRING);

		// Group is checked first, so a token list holding both "group" and "separator" yields a
		// group.
		if (isGroup) {
			specialType = NavigationSpecialType.GROUP;
		}
		else if (isSeparator) {
			specialType = NavigationSpecialType.SEPARATOR;
		}

		String label = null;
		String color = null;
		if (isGroup || isSeparator) {
			// group or separator: name|label|color
			List<String> separatorValues = StringUtils.splitWithEmpty(name, "\\|");
			name = separatorValues.get(0);
			label = separatorValues.get(1);
			if (separatorValues.size() > 2) {
				color = separatorValues.get(2);
			}
		}

		List<String> secNavConfigs = StringUtils.splitByCommaTrimmed(secondary);

		boolean updateViewConfigs = false;
		// Only plain views (neither group nor separator) have a ViewConfig to reposition.
		if (specialType != NavigationSpecialType.GROUP && specialType != NavigationSpecialType.SEPARATOR) {
			updateViewConfigs = true;
		}

		NavConfig navConfig;
		if (specialType == NavigationSpecialType.GROUP) {
			// A group takes no color, so a third '|' part is ignored here.
			navConfig = NavConfig.getGroup(name, label);
		}
		else if (specialType == NavigationSpecialType.SEPARATOR) {
			navConfig = NavConfig.getSeparator(name, label, color);
		}
		else {
			navConfig = NavConfig.getView(name);
		}

		if (updateViewConfigs) {

			// update the view config
			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(name);
			viewConfig.setMenuPosition(MenuPosition.primary);
			viewConfig.setParentItem(null);
			ConfigUpdateAccess.getInstance().updateView(viewConfig);
		}

		if (!secNavConfigs.isEmpty()) {

			// Secondaries are appended before the primary item's own NavConfig, so in the final
			// list each parent follows its children; groups and separators can also carry
			// secondaries, with the group or separator name as their parent.
			applySecNavConfiguration(name, secNavConfigs, navConfigs);
		}
		applyCommonValues(settings, navConfig);

		primaryItemsOrdered.add(name);
		navConfigs.add(navConfig);
	}

	/**
	 * Each secondary entry is "name:settings"; its view is placed inParent under the primary
	 * item's name and gets its own NavConfig with visibility flags.
	 */
	private static void applySecNavConfiguration(String name, List<String> secNavConfigs, List<NavConfig> navConfigs) {

		for (String secNavConfig : secNavConfigs) {

			Pair<String, String> secondaryConfig = StringUtils.toPair(secNavConfig, ":");
			String secName = secondaryConfig.getFirst();
			List<String> settingsSec = StringUtils.split(secondaryConfig.getSecond(), ":");

			// update the view config
			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(secName);
			viewConfig.setMenuPosition(MenuPosition.inParent);
			viewConfig.setParentItem(name);
			ConfigUpdateAccess.getInstance().updateView(viewConfig);

			NavConfig navConfig = NavConfig.getView(secName);
			applyCommonValues(settingsSec, navConfig);
			navConfigs.add(navConfig);
		}
	}

	/**
	 * Maps tokens to flags, e.g. settings [visibleInMenu] gives navigation true, navigation-more
	 * true and side menu false; visibleInExtMenu drives the side menu flag.
	 */
	private static void applyCommonValues(List<String> settings, NavConfig navConfig) {

		boolean isVisibleInNavigation = !settings.contains(HIDDEN_STRING);
		boolean isVisibleInMenu = settings.contains(VISIBLE_IN_MENU);
		boolean isVisibleInExtMenu = settings.contains(VISIBLE_IN_EXTMENU);

		navConfig.setVisibleInNavigation(isVisibleInNavigation);
		navConfig.setVisibleInNavigationMore(isVisibleInMenu);
		navConfig.setVisibleInSidemenu(isVisibleInExtMenu);
	}
}
