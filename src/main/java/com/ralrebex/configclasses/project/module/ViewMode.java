/*
 * Enumerates the view modes, maps most of them to the strings used in stored configs, and defines
 * a cycle order for stepping between modes. The table_simple, edit_details and items modes have no
 * stored string. For them getPersistenceString returns null, and getFromPersistenceString never
 * yields them. The static block fills both the string map and the order list. getModeIndex and
 * findViewMode use that order, in which only table, items, calendar and details take part.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View modes
 *
 */
public enum ViewMode {

	normal,

	details,

	/** a simple table view */
	table_simple,

	table,

	edit_details,

	blocks_rendered,

	grid,

	/** a tree shaped view */
	tree_based,

	overview,

	access_history,

	columns_view,

	edit_in_table,

	items,

	/** calendar view */
	calendar,

	/** documents (articles) of the view's type, shown by the documents page */
	documents;


	/**
	 * Order used when stepping through modes: table, items, calendar, details.
	 */
	private static List<ViewMode> viewModeOrder = new ArrayList<ViewMode>();


	public boolean isNormal() {
		return this == normal;
	}

	public boolean isTable() {
		return this == table;
	}

	public boolean isColumnsView() {
		return this == columns_view;
	}

	public boolean isItems() {
		return this == items;
	}

	public boolean isCalendar() {
		return this == calendar;
	}

	public boolean isDetails() {
		return this == details;
	}

	/**
	 * Declared before the static block, so both collections already exist when the block fills
	 * them.
	 */
	private static Map<ViewMode, String> viewModePersistenceStrings = new HashMap<ViewMode, String>();

	static {
		viewModePersistenceStrings.put(table, "table");
		viewModePersistenceStrings.put(normal, "normal");
		viewModePersistenceStrings.put(columns_view, "columns_view");
		viewModePersistenceStrings.put(details, "details");
		// Two stored strings differ from the constant names: blocks_rendered is stored as
		// "details_blocks" and edit_in_table as "create_table".
		viewModePersistenceStrings.put(blocks_rendered, "details_blocks");
		viewModePersistenceStrings.put(grid, "grid");
		viewModePersistenceStrings.put(tree_based, "tree_based");
		viewModePersistenceStrings.put(edit_in_table, "create_table");
		viewModePersistenceStrings.put(overview, "overview");
		viewModePersistenceStrings.put(access_history, "access_history");
		viewModePersistenceStrings.put(calendar, "calendar");
		viewModePersistenceStrings.put(documents, "documents");

		viewModeOrder.add(table);
		viewModeOrder.add(items);
		viewModeOrder.add(calendar);
		viewModeOrder.add(details);
	}

	/**
	 * A null mode is persisted as "table", the default view mode.
	 */
	public static String getPersistenceString(ViewMode viewMode) {
		if (viewMode == null) {
			// set default view mode
			viewMode = table;
		}
		return viewModePersistenceStrings.get(viewMode);
	}


	public static ViewMode getFromPersistenceString(String viewMode) {
		for (Map.Entry<ViewMode, String> entry : viewModePersistenceStrings.entrySet()) {
			if (entry.getValue().equals(viewMode)) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Only table, calendar and details have labels; every other mode, and null, yields null.
	 */
	public static String getLabel(L.Ln ln, ViewMode viewMode) {
		if (viewMode == table) {
			return L.get(ln, "TableViewShort");
		} else if (viewMode == calendar) {
			return L.get(ln, "BlockViewCalendar");
		} else if (viewMode == details) {
			return L.get(ln, "BlockViewDetails");
		}
		return null;
	}


	/**
	 * Returns -1 for null and for any mode outside the step order, for example grid.
	 */
	public static int getModeIndex(ViewMode viewMode) {
		if (viewMode == null) {
			return -1;
		}
		return viewModeOrder.indexOf(viewMode);
	}

	/**
	 * A mode outside the step order jumps to calendar when moving forward and to table when moving
	 * back; a mode inside it moves to its neighbour in the order, as determined by ListUtils.
	 */
	public static ViewMode findViewMode(ViewMode viewMode, boolean next) {
		int index = getModeIndex(viewMode);
		if (index == -1) {
			if (next) {
				return calendar;
			}

			return table;

		} else {

			if (next) {
				return ListUtils.getNext(viewModeOrder, viewMode);
			}

			return ListUtils.getPrevious(viewModeOrder, viewMode);
		}
	}

}
