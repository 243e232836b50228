/*
 * Holds a list view's configuration for one type: which columns are shown, which are multiline,
 * which are summed, an image height string and two layout flags. Column sets arrive either as
 * comma-separated strings, split by StringUtils.splitByComma, or as a list, and each setter
 * replaces the previous contents. The view name string is what the IViewSpecificConfig methods
 * exchange.
 */
package com.ralrebex.data.config;

import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.config.custom.IViewSpecificConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * type view configuration for lists
 *
 */
public class ShowList implements IViewSpecificConfig {

	private Long id;
	private String typeName;
	private String viewName;

	private List<String> columns;
	private List<String> columnsMultiline;
	private List<String> sumColumns;
	private String imageHeights;
	private boolean textAlignTop;
	private boolean newAttributesAsColumn;

	/**
	 * Lists start empty, textAlignTop off, newAttributesAsColumn on and no image height.
	 */
	public ShowList() {
		this.columns = new ArrayList<>();
		this.columnsMultiline = new ArrayList<>();
		this.sumColumns = new ArrayList<>();
		this.imageHeights = null;
		this.textAlignTop = false;
		this.newAttributesAsColumn = true;
	}

	/**
	 * @return columns
	 */
	public List<String> getColumns() {
		// The live list is returned, so changes made by callers affect this configuration.
		return columns;
	}

	/**
	 * @return multiline columns
	 */
	public List<String> getColumnsMultiline() {
		return columnsMultiline;
	}

	/**
	 * @return sum columns
	 */
	public List<String> getSumColumns() {
		return sumColumns;
	}

	/**
	 * @param columns
	 */
	public void setColumns(String columns) {
		// Clearing happens before the null check, so a null string empties the list rather than
		// keeping the old columns.
		this.columns.clear();
		if (columns != null) {
			this.columns.addAll(StringUtils.splitByComma(columns));
		}
	}

	/**
	 * @param columns
	 */
	public void setColumns(List<String> columns) {
		this.columns.clear();
		if (columns != null) {
			// Elements are copied into this object's own list, so later changes to the argument
			// list do not reach it.
			this.columns.addAll(columns);
		}
	}

	/**
	 * @param columns
	 */
	public void setColumnsMultiline(String columns) {
		this.columnsMultiline.clear();
		if (columns != null) {
			this.columnsMultiline.addAll(StringUtils.splitByComma(columns));
		}
	}

	/**
	 * @param sumColumns
	 */
	public void setSumColumns(String sumColumns) {
		this.sumColumns.clear();
		if (sumColumns != null) {
			this.sumColumns.addAll(StringUtils.splitByComma(sumColumns));
		}
	}

	/**
	 * @return image heights
	 */
	public String getImageHeights() {
		return imageHeights;
	}

	/**
	 * @return height
	 */
	public int getImageHeightsInt() {
		return IntegerUtil.parseInteger(imageHeights, -1);
	}

	/**
	 * @param imageHeights
	 */
	public void setImageHeights(String imageHeights) {
		this.imageHeights = imageHeights;
	}

	public boolean isTextAlignTop() {
		return textAlignTop;
	}

	public boolean getNewAttributesAsColumn() {
		return newAttributesAsColumn;
	}

	public void setTextAlignTop(boolean textAlignTop) {
		this.textAlignTop = textAlignTop;
	}

	public void setNewAttributesAsColumn(boolean newAttributesAsColumn) {
		this.newAttributesAsColumn = newAttributesAsColumn;
	}

	/**
	 * @param columnNameToRemove
	 */
	public void removeColumn(String columnNameToRemove) {
		// List.remove drops only the first equal entry, so a column listed twice stays once.
		this.columns.remove(columnNameToRemove);
	}

	/**
	 * @return id
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @return comma separated list of view names
	 */
	@Override
	public String getViewNames() {
		// Returns the single stored string as set, without splitting it.
		return viewName;
	}

	@Override
	public void setViewNames(String viewName) {
		this.viewName = viewName;
	}
}
