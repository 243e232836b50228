/*
 * Turns filter JSON strings into a tree of FilterGroupDef groups that hold FilterSettingDef
 * leaves. Two input shapes are handled. The deprecated flat array gives each entry a level,
 * connected and finishGroups; it is first read into JsFilterSetting records, then placed into
 * groups by level. The nested shape has groups with 'connected' and 'items'; createFilterDef reads
 * it recursively and prepareGroup then removes empty subgroups.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.data.filter.info.FilterDefInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterReaderUtil implements IUtil {

	

	/**
	 * @param json
	 *            in Javascript filter JSON format with level/connected/...
	 */
	@Deprecated
	public static FilterGroupDef readFromJson(String json) throws JSONException {
		List<JsFilterSetting> settings = readSettingsFromJson(json);

		// Create tree, one Root node set, then groups and then Filters
		FilterGroupDef rootGroup = new FilterGroupDef();
		// Holds the group currently open at each level. Level 0 is always the root; a null entry
		// means the level was closed by finishGroups.
		Map<Integer, FilterGroupDef> groupsOfLevels = new HashMap<>();
		groupsOfLevels.put(0, rootGroup);
		boolean rootConnectorSet = false;

		for (JsFilterSetting jsSetting : settings) {
			int level = jsSetting.getLevel();
			int connected = jsSetting.getConnectedType();

			FilterGroupDef currentGroup = groupsOfLevels.get(level);

			// A new group is made the first time a level appears, or after its previous group was
			// closed. It is attached to the group open one level up. Example: levels 0, 1, 1 with
			// finishGroups, then 1 give one subgroup holding two settings and a second subgroup
			// holding the last one, both under the root.
			if (currentGroup == null) {
				currentGroup = new FilterGroupDef();

				groupsOfLevels.put(level, currentGroup);

				currentGroup.setConnector(FilterDefInfo.getConnector(connected));

				if (level > 0) {
					FilterGroupDef parentGroup = groupsOfLevels.get(level - 1);
					parentGroup.addFilterGroup(currentGroup);
				}
			}
			// The root is created before the loop and never goes through the branch above, so its
			// connector comes from the first level-0 entry and is set only once.
			if (level == 0 && !rootConnectorSet) {
				currentGroup.setConnector(FilterDefInfo.getConnector(connected));
				rootConnectorSet = true;
			}

			FilterSettingDef newSetting = new FilterSettingDef(jsSetting.getAttributeName(),
					jsSetting.getFilterOperation(), jsSetting.getValue());

			currentGroup.addFilterSetting(newSetting);

			// Any positive finishGroups closes only this level, so the next entry at this level
			// starts a new sibling group.
			if (jsSetting.getFinishGroups() > 0) {
				groupsOfLevels.put(level, null);
			}
		}

		return rootGroup;
	}

	/**
	 * 
	 * @param json
	 *            in the format derived from Javascript, groups with 'connected'
	 *            and 'items'
	 */
	public static FilterGroupDef readFromJsonStructure(String json) throws JSONException {
		if (json == null || json.isEmpty()) {
			return new FilterGroupDef();
		}

		JSONObject rootObj = JsonUtils.parse(json);
		// The top-level object must carry 'connected', because the cast requires a group.
		FilterGroupDef root = (FilterGroupDef) createFilterDef(rootObj);

		prepareGroup(root);

		return root;
	}

	/**
	 * Remove empty groups
	 */
	private static void prepareGroup(FilterGroupDef group) {
		// Remove empty groups
		Set<AbstractFilterDef> removable = new HashSet<>();
		// Empty subgroups are collected first and removed afterwards, so the list is not changed
		// while it is being iterated.
		for (AbstractFilterDef filterDef : group.getSettings()) {
			if (filterDef.isGroup()) {
				FilterGroupDef subgroup = (FilterGroupDef) filterDef;

				if (subgroup.isEmpty()) {
					removable.add(subgroup);
				}
			}
		}

		group.getSettings().removeAll(removable);

		// Recursion runs after removal, so only the remaining subgroups are visited.
		for (AbstractFilterDef filterDef : group.getSettings()) {
			if (filterDef.isGroup()) {
				FilterGroupDef subgroup = (FilterGroupDef) filterDef;

				prepareGroup(subgroup);
			}
		}
	}

	/**
	 * Objects with 'connected' become groups, all others single settings
	 */
	private static AbstractFilterDef createFilterDef(JSONObject jsObject) throws JSONException {
		Long connected = JsonUtils.getLong(jsObject, "connected");

		// Whether 'connected' is present is the only thing that decides group versus single
		// setting.
		if (connected != null) {
			AbstractFilterDef.FilterConnector connector = FilterDefInfo.getConnector(connected.intValue());
			Boolean invert = JsonUtils.getBoolean(jsObject, "invert");
			FilterGroupDef group = new FilterGroupDef();
			group.setConnector(connector);
			group.setInvert(invert);

			JSONArray items = JsonUtils.getArray(jsObject, "items");
			// Each item must be a JSON object; nested groups recurse to any depth.
			for (Object item : items) {
				AbstractFilterDef created = createFilterDef((JSONObject) item);
				group.addFilterDef(created);
			}

			return group;
		}

		Long operation = JsonUtils.getLong(jsObject, "operation");
		String attributeName = JsonUtils.getString(jsObject, "attributeName");
		Object valueObj = JsonUtils.getValue(jsObject, "value");
		String value;
		if (valueObj == null) {
			value = null;
		}
		else {
			// Non-string values are turned into text, for example the number 5 becomes "5" and
			// true becomes "true".
			value = "" + valueObj;
		}
		AbstractFilterDef.FilterMode filterMode = FilterDefInfo.getJavascriptFilterMode(operation.intValue());
		// An unknown operation is only logged, and the setting is still built with a null mode.
		if (filterMode == null) {
			Log.warning("Unknown filter mode", operation);
		}
		return new FilterSettingDef(attributeName, filterMode, value);
	}

	/**
	 * 
	 * @param json
	 *            in Javascript filter JSON format with level/connected/...
	 */
	@Deprecated
	private static List<JsFilterSetting> readSettingsFromJson(String json) throws JSONException {
		List<JsFilterSetting> settings = new ArrayList<>();

		if (json == null || json.isEmpty()) {
			return settings;
		}

		JSONArray parsedArr = new JSONArray(json);

		for (Object obj : parsedArr) {
			JSONObject object = (JSONObject) obj;

			Long level = JsonUtils.getLong(object, "level");
			String attributeName = JsonUtils.getString(object, "attributeName");
			Long operation = JsonUtils.getLong(object, "operation");
			Long connected = JsonUtils.getLong(object, "connected");
			Object valueObj = JsonUtils.getValue(object, "value");
			String value = valueObj == null ? null : "" + valueObj;
			Long finishGroups = JsonUtils.getLong(object, "finishGroups");

			// Entries without attributeName are skipped before any unboxing. Their other fields
			// may therefore be missing, and their level and finishGroups have no effect on
			// grouping.
			if (attributeName == null) {
				continue;
			}

			// For every kept entry, operation, level, connected and finishGroups must all be
			// present, since each is unboxed here.
			AbstractFilterDef.FilterMode filterMode = FilterDefInfo.getJavascriptFilterMode(operation.intValue());
			JsFilterSetting setting = new JsFilterSetting(level.intValue(), connected.intValue(), attributeName,
					filterMode, value, finishGroups.intValue());

			settings.add(setting);
		}

		return settings;
	}

	/**
	 * One entry of the flat format, fixed once it is constructed and read only by readFromJson.
	 */
	private static class JsFilterSetting {

		private int level;
		private int connectedType;
		private String attributeName;
		private AbstractFilterDef.FilterMode filterOperation;
		private String value;
		private int finishGroups;

		public JsFilterSetting(int level, int connectedType, String attributeName,
				AbstractFilterDef.FilterMode filterOperation, String value, int finishGroups) {
			this.level = level;
			this.connectedType = connectedType;
			this.attributeName = attributeName;
			this.filterOperation = filterOperation;
			this.value = value;
			this.finishGroups = finishGroups;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public AbstractFilterDef.FilterMode getFilterOperation() {
			return filterOperation;
		}

		public String getValue() {
			return value;
		}

		public int getLevel() {
			return level;
		}

		public int getConnectedType() {
			return connectedType;
		}

		public int getFinishGroups() {
			return finishGroups;
		}

		@Override
		public String toString() {
			return "JsFilterSetting [level=" + level + ", attributeName=" + attributeName + ", filterOperation="
					+ filterOperation + ", value=" + value + ", finishGroups=" + finishGroups + "]";
		}

	}

}
