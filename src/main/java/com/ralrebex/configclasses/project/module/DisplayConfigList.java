/*
 * Holds the list-view settings of a type: one main ShowList plus ShowLists keyed by view names,
 * held in a ViewSpecific, along with link, search, width and relative-date column lists. Attribute
 * removals and additions apply to every ShowList, so all views stay in step with the type's
 * attributes. Lookups by view fall back to the main list.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.custom.ViewSpecific;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.read.ReadSetting;

import java.util.ArrayList;
import java.util.List;

public class DisplayConfigList {

	private ViewSpecific<ShowList> listConfigs;
	private String tableWidth = null;
	private final LookupMap columnNames;
	private final String orderColumn;
	private String orderColumnDirection = "asc";
	private final List<String> columnsAsLink;
	private final List<String> searchColumns;
	private final List<String> columnWidths;
	private List<String> showDateRelative = new ArrayList<>();

	private String columnsLimitName = null;
	private StringUtils.TextLimit columnsLimitTextLimit = null;

	public DisplayConfigList() {
		// Starts with a main list that has no columns.
		this(new ArrayList<>());
	}

	public DisplayConfigList(List<String> columns) {

		this.listConfigs = new ViewSpecific<>(new ShowList());
		this.listConfigs.getMain().setColumns(columns);

		this.columnNames = new LookupMap();
		this.orderColumn = null;
		this.columnsAsLink = new ArrayList<>();
		this.searchColumns = new ArrayList<>();
		this.columnWidths = new ArrayList<>();
	}

	/**
	 * Removes the attribute from every view's columns, from the link columns and from the column
	 * names.
	 */
	public void removeAttribute(String attributeName) {

		for (ShowList listConfig : this.listConfigs.getList()) {
			listConfig.removeColumn(attributeName);
		}
		this.columnsAsLink.remove(attributeName);
		this.columnNames.remove(attributeName);
	}

	/**
	 * Passes the new columns and each view's column list to ListUtils.addMissingElements, so every
	 * view gets the same missing columns.
	 */
	public void addMissingAttributes(List<String> newColumns) {

		for (ShowList listConfig : this.listConfigs.getList()) {
			ListUtils.addMissingElements(newColumns, listConfig.getColumns());
		}
	}

	// ------------ Getters

	public ReadSetting getReadSettings() {
		// Built from the order column and its direction, which starts as "asc".
		return new ReadSetting(orderColumn, orderColumnDirection);
	}

	public String getOrderColumn() {
		return orderColumn;
	}

	public List<String> getColumnsAsLink() {
		return columnsAsLink;
	}

	public List<String> getSearchColumns() {
		return searchColumns;
	}

	public List<String> getColumnWidths() {
		return columnWidths;
	}

	public String getTableWidth() {
		return tableWidth;
	}

	public List<String> getShowDateRelative() {
		return showDateRelative;
	}

	public String getColumnsLimitName() {
		return columnsLimitName;
	}

	public StringUtils.TextLimit getColumnsLimitTextLimit() {
		return columnsLimitTextLimit;
	}

	/**
	 * Drops all view-specific lists and replaces the main list with a new ShowList whose columns
	 * are not set here.
	 */
	public void resetListConfigs() {
		this.listConfigs = new ViewSpecific<>(new ShowList());
	}

	/**
	 * viewNames is used as an exact key, and null returns the main list. A missing key creates,
	 * registers and returns a new ShowList tagged with those view names, so a second call gets the
	 * same instance.
	 */
	public ShowList getOrCreateShowListForViewnames(String viewNames) {

		if (viewNames == null) {
			return this.listConfigs.getMain();
		}

		ShowList config = this.listConfigs.get(viewNames);
		if (config == null) {
			config = new ShowList();
			config.setViewNames(viewNames);
			this.listConfigs.set(viewNames, config);
		}

		return config;
	}

	/**
	 * Looks up by a single view name through getForViewName and falls back to the main list when
	 * the name is null or nothing matches.
	 */
	public ShowList getShowListForViewOrMain(String viewName) {

		if (viewName == null) {
			return this.listConfigs.getMain();
		}

		ShowList config = this.listConfigs.getForViewName(viewName);
		if (config == null) {
			return this.listConfigs.getMain();
		}

		return config;
	}

	public ViewSpecific<ShowList> getListConfigs() {
		return listConfigs;
	}

	@Deprecated
	public LookupMap getColumnNames() {
		return columnNames;
	}
}
