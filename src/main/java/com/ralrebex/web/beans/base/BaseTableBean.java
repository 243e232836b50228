/*
 * Adds list-table support to page beans: column names, labels and widths come from the type's
 * display settings in FrontendConfiguration. Sorting comes from the sortColumn and sortOrder
 * request parameters, or else from the logged-in user's stored sorting. The column list and the
 * ColumnInfo list are computed once and cached, so later parameter or setting changes are not seen
 * by the same bean. getColumnInfos calls readSortInfo first, so each column's sort direction
 * reflects the current sort. storeUserSettings saves the sorting and search options, and
 * applyViewFilter merges read conditions with a configured view's filter.
 */
package com.ralrebex.web.beans.base;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.UserSettingsUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has SQL table specific extensions
 */
public abstract class BaseTableBean extends BaseBean {

	/**
	 * Column names from the list/columns setting, split by comma; filled on the first getNames
	 * call and reused afterwards.
	 */
	private List<String> columns;

	/**
	 * Built once by getColumnInfos; null means not computed yet.
	 */
	private List<ColumnInfo> columnInfos = null;

	/** Sort order of the table */
	private String currentSortOrder = null;

	/** Column the table is sorted by */
	private String currentSortColumn = null;

	public BaseTableBean(ContextBean contextBean) {
		super(contextBean);
	}

	public String getTitlePattern() {
		String typeName = getTypeName();
		com.ralrebex.common.data.Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);

		return typeLayoutConfig.getStringValue("displayPattern");
	}

	public List<String> getNames() {
		if (columns == null) {
			String typeName = getTypeName();
			com.ralrebex.common.data.Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);
			if (typeLayoutConfig == null) {
				// A type without display settings is treated as a configuration error and reported
				// with the type name.
				throw new IllegalStateException("Keine Layoutkonfiguration f\ufffdr Typ: " + typeName);
			}

			columns = Utils.splitByComma(typeLayoutConfig.getValueOfPath("list", "columns"), false);
		}
		return columns;
	}

	/**
	 * Apply the view as an additional filter criteria for the type
	 * @param conditions
	 * @return Changed conditions
	 */
	protected ReadConditions applyViewFilter(ReadConditions conditions) {
		String viewName = getStringParameter("view");

		// When no view configuration is found for the view parameter, the given conditions are
		// returned unchanged.
		ViewConfig view = ConfigAccess.getInstance().getViewConfiguration(viewName);
		if (view != null) {
			// The new conditions wrap the given conditions and the view's filter as subconditions;
			// if the filter yields no conditions, only the originals are wrapped.
			ReadConditions newConditions = new ReadConditions(true, false);
			newConditions.addSubcondition(conditions);
			ReadConditions viewConditions = FilterExtendedUtil.createReadConditions(contextHandler.getLn(),
				MiscDataAccess.getInstance().getTypeDefinition(view.getTypeName()), view.getFilter());
			if (viewConditions != null) {
				newConditions.addSubcondition(viewConditions);
			}

			return newConditions;
		} else {
			return conditions;
		}
	}

	public List<ColumnInfo> getColumnInfos()
		throws Exception {
		if (columnInfos == null) {
			String typeName = getTypeName();

			readSortInfo();

			columns = getNames();
			com.ralrebex.common.data.Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);
			LookupMap lookupMap = new LookupMap(typeLayoutConfig.getValueOfPath("list", "columnNames"));
			String columnWidthsStr = typeLayoutConfig.getSubRecord("list").getStringValue("columnWidths");
			List<String> columnWidths = Utils.splitByComma(columnWidthsStr, false);
			columnInfos = new ArrayList<ColumnInfo>();
			int i = 0;
			for (String name : columns) {
				// Each column gets ascending by default and descending only when it is the current
				// sort column and is sorted ascending; e.g. with name sorted asc, name is marked
				// desc and every other column asc.
				String sortOrder = "asc";
				if ((currentSortColumn != null) && currentSortColumn.equals(name)) {
					if ("asc".equals(currentSortOrder)) {
						sortOrder = "desc";
					}
				}

				ColumnInfo columnInfo = new ColumnInfo(name, lookupMap.getValue(name), "asc".equals(sortOrder));
				columnInfos.add(columnInfo);

				// Widths match columns by position; columns beyond the width list get no width.
				if (columnWidths.size() > i) {
					columnInfo.setWidth(columnWidths.get(i));
				}
				++i;
			}
		}

		return columnInfos;
	}

	public String getCurrentSortColumn()
		throws Exception {
		// If neither the request nor the user's settings supply a column, it stays null and each
		// call retries readSortInfo.
		if (currentSortColumn == null) {
			readSortInfo();
		}

		return currentSortColumn;
	}

	public String getCurrentSortOrder()
		throws Exception {
		if (currentSortOrder == null) {
			readSortInfo();
		}

		return currentSortOrder;
	}

	protected void setSorting(String currentSortColumn, String currentSortOrder) {
		this.currentSortColumn = currentSortColumn;
		this.currentSortOrder = currentSortOrder;
	}

	protected Pair<String, String> getSortingAsPair() {
		return new Pair<String, String>(this.currentSortColumn, this.currentSortOrder);
	}

	protected boolean hasSortInfo() {
		return (currentSortColumn != null);
	}

	protected ReadSetting getSqlReadSetting() {
		// Without a sort column, null is returned instead of a ReadSetting.
		if (currentSortColumn == null) {
			return null;
		}

		return new ReadSetting(currentSortColumn, currentSortOrder);
	}

	protected void readSortInfo()
		throws Exception {
		String sortColumn = getStringParameter("sortColumn");
		String sortOrder = getStringParameter("sortOrder");

		// Request parameters override stored settings only when both column and order are given;
		// one alone falls back to the user's saved sorting.
		if ((sortColumn != null) && (sortOrder != null)) {
			setSorting(sortColumn, sortOrder);
		} else {
			String typeName = getTypeName();

			// Without a logged-in user there is no stored sorting, so the sorting stays unset.
			if (getSessionBean().getUsername() != null) {
				String orderBy = UserSettingsUtil.readSorting(null, getSessionBean().getUsername(), typeName, null);
				// The stored sorting string is split on a space into column and order; nothing is
				// set when no column part results.
				Pair<String, String> orderByParts = Pair.createStringSplitted(orderBy, " ");

				if ((orderByParts != null) && (orderByParts.firstvalue != null)) {
					setSorting(orderByParts.firstvalue, orderByParts.secondvalue);
				}
			}
		}
	}

	protected void storeUserSettings()
		throws Exception {
		String searchName = getStringParameter("find");
		String typeName = getTypeName();
		String ownUser = getStringParameter("own");

		String sortColumn = getStringParameter("sortColumn");
		String sortOrder = getStringParameter("sortOrder");

		String username = getSessionBean().getUsername();
		if (username != null) {
			// Sorting is applied and stored only when both parameters are given, while the search
			// settings are written on every call for a logged-in user.
			if ((sortColumn != null) && (sortOrder != null)) {
				this.currentSortColumn = sortColumn;
				this.currentSortOrder = sortOrder;

				UserSettingsUtil.storeSorting(username, typeName, null, sortColumn, sortOrder);
			}

			// Saved as the string true only when the own parameter equals 1, and false otherwise,
			// including when it is absent.
			UserDataAccess.getInstance().setUserValue(username, "searchOwnUser", "" + "1".equals(ownUser));
			UserDataAccess.getInstance().setUserValue(username, "searchName", searchName);
		}

	}

	public String getSetting(String name) {
		// Reads one key of the list sub-record of the current type's display settings.
		com.ralrebex.common.data.Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(getTypeName());
		if (typeLayoutConfig == null) {
			throw new IllegalStateException("Keine Layoutkonfiguration f\ufffdr Typ: " + getTypeName());
		}

		return typeLayoutConfig.getSubRecord("list").getStringValue(name);
	}

	public String getSearchLabel() {
		return getSetting("searchLabel");
	}

	public String getShowMyEntries() {
		return getSetting("showMyEntries");
	}

	public String getTableWidth() {
		String setting = getSetting("tableWidth");
		// A missing tableWidth setting falls back to full width.
		if (setting == null) {
			setting = "100%";
		}
		return setting;
	}

	public String getShowFind() {
		return getSetting("showFind");
	}

	public String getFindString() {
		return getStringParameter("find");
	}

	public String getSearchOwn() {
		return getStringParameter("own");
	}

}
