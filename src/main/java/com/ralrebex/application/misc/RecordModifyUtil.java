/*
 * Writes values into a record from one of three sources: a filter's settings, the group steps of a
 * grouping, or a plain name-to-value map. Each path passes string values to
 * DataUtils.setParsedValue together with the type definition.
 */
package com.ralrebex.application.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.BooleanRenderer;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class RecordModifyUtil implements IUtil {

	public static void applyFilterToRecord(Record record, FilterGroupDef filter, TypeDefinition typeDefinition) {
		List<FilterSettingDef> settings = filter.getSettingsCasted();
		for (FilterSettingDef setting : settings) {
			FilterMode mode = setting.getMode();
			String attributeName = setting.getAttributeName();
			String value = setting.getValue();
			// Only equals settings name a single value to set, so settings in any other mode are
			// skipped.
			if (mode != FilterMode.equals) {
				// TODO handle other filters
				continue;
			}
			FieldTypeEnum fieldDefinitionType = typeDefinition.getAttributeTypeUser(attributeName);
			// Field types that FieldDefinitionInfo does not mark as filter-applied are skipped,
			// even for equals settings.
			if (!FieldDefinitionInfo.isFieldAppliedByFilter(fieldDefinitionType)) {
				continue;
			}
			DataUtils.setParsedValue(typeDefinition, attributeName, value, record, true);
		}
	}

	public static void applyGroupingToRecord(Record record, GroupSettings groupSettings,
			Map<String, String> groupSteps, TypeDefinition typeDefinition) {
		if (groupSettings == null) {
			return;
		}
		for (GroupBySetting groupBySetting : groupSettings.getSettings()) {
			// groupSteps is keyed by the setting's attribute name, but the value is written to the
			// attribute named by getGroupBy. Settings with no step are skipped.
			if (!groupSteps.containsKey(groupBySetting.getAttributeName())) {
				continue;
			}
			boolean nullForEmptyStrings = true;
			String groupName = groupSteps.get(groupBySetting.getAttributeName());
			String attributeName = groupBySetting.getGroupBy();
			TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
			if (attribute == null) {
				Log.warning("Cannot apply group value of: " + attributeName);
				continue;
			}
			// Date group values are parsed and rendered again in persistence form. A value that
			// cannot be parsed becomes null.
			if (attribute.isDateField()) {
				Date dateValue = DateUtils.parseDateFromPersistence(groupName);
				if (dateValue == null) {
					groupName = null;
				} else {
					groupName = DateUtils.renderDateForPersistence(dateValue);
				}
			}
			// Checkbox values are parsed from their rendered form and stored as the string "true"
			// or "false"; for example, a parsed true gives "true".
			if (attribute.isCheckboxField()) {
				boolean parsedValue = BooleanRenderer.parseRenderedValue(groupName);
				groupName = "" + parsedValue;
			}
			// Single-selection fields keep an empty group value as an empty string instead of
			// passing it on with nullForEmptyStrings set.
			if (attribute.isSingleSelectionField()) {
				nullForEmptyStrings = false;
			}
			DataUtils.setParsedValue(typeDefinition, attributeName, groupName, record, nullForEmptyStrings);
		}
	}

	public static void applyValuesToRecord(Record record, Map<String, String> groupSteps,
			TypeDefinition typeDefinition) {
		// Every entry is written as it stands, with nullForEmptyStrings set.
		for (Entry<String, String> entry : groupSteps.entrySet()) {
			String attributeName = entry.getKey();
			String value = entry.getValue();
			DataUtils.setParsedValue(typeDefinition, attributeName, value, record, true);
		}
	}
}
