/*
 * Generates the client-side script for dynamic field behaviour described by DynamicSettings.
 * getDynamics collects the monitored (source) and target field names and records their current
 * values from the field groups. For each monitored field it then writes a change listener and lets
 * the helpers add value-list branches, visibility calls and initial calls. The three builders are
 * substituted into the placeholders of dynamic_selects.js, which is loaded together with
 * edit_visibility.js. The builders and the initialValues map are fields that are never cleared, so
 * a second getDynamics call on the same instance appends to the first call's output.
 */
package com.ralrebex.htmlclient.html.js.dynamic;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.dynamic.DynamicSetting;
import com.ralrebex.configclasses.dynamic.DynamicSettings;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsDynamic {

	private Map<String, String> initialValues = new HashMap<>();

	private StringBuilder sbListener = new StringBuilder();
	private StringBuilder sbTargetValues = new StringBuilder();
	private StringBuilder sbInitial = new StringBuilder();

	/**
	 * Returns null if not required
	 */
	public JsCollector getDynamics(DynamicSettings settings, String namePrefix,
			List<FieldsGroup> fieldGroups) {

		if (settings == null) {
			return null;
		}

		if (namePrefix == null) {
			namePrefix = "";
		}

		List<String> fieldsMonitored = new ArrayList<>();
		List<String> fieldsChanged = new ArrayList<>();
		for (DynamicSetting setting : settings.getSettings()) {
			String fieldname = setting.getFieldname();
			String fieldnameTarget = setting.getTargetFieldname();
			if (!fieldsMonitored.contains(fieldname)) {
				fieldsMonitored.add(fieldname);
			}
			if (!fieldsChanged.contains(fieldnameTarget)) {
				fieldsChanged.add(fieldnameTarget);
			}
		}

		for (FieldsGroup group : fieldGroups) {
			for (FieldsRow row : group.getRows()) {

				// Every row is cast to TableDataRow, so any other row type throws
				// ClassCastException.
				TableDataRow dataRow = (TableDataRow) row;
				for (FieldData data : dataRow.getFields()) {

					String fieldname = data.getName();

					// A field that is both monitored and a target is stored twice with the same
					// value, so the map keeps one entry. Null values are stored as an empty
					// string.
					if (fieldsMonitored.contains(fieldname)) {
						String value = data.getValue();
						if (value == null) {
							value = "";
						}
						initialValues.put(fieldname, value);
					}
					if (fieldsChanged.contains(fieldname)) {
						String value = data.getValue();
						if (value == null) {
							value = "";
						}
						initialValues.put(fieldname, value);
					}

				}

			}
		}

		for (String field : fieldsMonitored) {

			String fieldnameWithPrefix = (namePrefix + field);

			sbListener.append("$get('" + N.getFormFieldName(fieldnameWithPrefix) + "').change(function() {\n");
			sbListener.append("  var fieldval = $(this).val();\n");

			// A new set is created for each monitored field. When several settings map this field
			// to the same target for different values, the listener then calls applyValueSelected
			// for that target only once.
			Set<String> targetFieldnamesHandled = new HashSet<>();

			for (DynamicSetting setting : settings.getSettings()) {

				if (!field.equals(setting.getFieldname())) {
					// not now
					continue;
				}

				String fieldvalue = setting.getFieldvalue();
				if (fieldvalue == null) {
					fieldvalue = "";
				}

				// A setting that changes values is never also treated as a visibility setting. A
				// setting with neither flag adds nothing.
				if (setting.isChangeValue()) {
					getTargetValues(setting, namePrefix, field, fieldvalue, targetFieldnamesHandled);
				} else if (setting.isChangeVisible()) {
					addFieldsVisible(setting, namePrefix, field, fieldvalue);
				}

			}

			// This closes the change handler opened for this field above.
			this.sbListener.append("});\n");
		}

		JsCollector jsCollector = new JsCollector();
		jsCollector.addFileContent("edit/edit_visibility.js");
		jsCollector.addFileContent("edit/dynamic_selects.js", "%DYNAMIC_CHANGE_LISTENERS%",
				this.sbListener.toString(), "%TARGET_VALUES%", this.sbTargetValues.toString(), "%INITIAL_CALL%",
				this.sbInitial.toString());

		return jsCollector;
	}

	private void getTargetValues(DynamicSetting setting, String namePrefix, String fieldname,
			String fieldvalue, Set<String> targetFieldnamesHandled) {

		String fieldnameTarget = setting.getTargetFieldname();
		String fieldnameTargetWithPrefix = (namePrefix + setting.getTargetFieldname());
		String fieldnameWithPrefix = (namePrefix + fieldname);

		// The listener passes the new fieldval and an empty preselection. The initial call instead
		// uses the recorded values of the source and target fields, and is written only when the
		// source had a recorded value.
		if (!targetFieldnamesHandled.contains(fieldnameTarget)) {

			String applyCall = "  applyValueSelected('" + fieldnameWithPrefix + "', '" + fieldnameTargetWithPrefix
					+ "', fieldval, '');\n";
			sbListener.append(applyCall);
			sbListener.append("\n");

			if (initialValues.containsKey(fieldname)) {
				String applyInitialCall = "applyValueSelected('" + fieldnameWithPrefix + "', '"
						+ fieldnameTargetWithPrefix + "', '" + escapeJsLiteral(initialValues.get(fieldname)) + "', '"
						+ escapeJsLiteral(initialValues.get(fieldnameTarget)) + "');\n";
				sbInitial.append(applyInitialCall);
			}

		}
		// The target is marked only after the check, so the first setting for it writes the calls
		// and later settings add only their value branches.
		targetFieldnamesHandled.add(fieldnameTarget);

		// Each setting adds one branch that matches the source, target and trigger value and
		// returns the options. The list always starts with an empty entry. Example: value x and
		// target data A, newline, B give '', 'A', 'B'.
		List<String> newOptions = StringUtils.split(setting.getTargetData(), "\n");

		sbTargetValues.append("  if (fieldName == '" + fieldnameWithPrefix + "'\n");
		sbTargetValues.append("    && targetFieldName == '" + fieldnameTargetWithPrefix + "'\n");
		sbTargetValues.append("    && value == '" + escapeJsLiteral(fieldvalue) + "'\n");
		sbTargetValues.append("     ) {\n");

		sbTargetValues.append("    result[result.length] = '';\n");
		for (String newOption : newOptions) {
			sbTargetValues.append("    result[result.length] = '" + escapeJsLiteral(newOption) + "';\n");
		}

		sbTargetValues.append("    return result;\n");
		sbTargetValues.append("  }\n");
		sbTargetValues.append("\n");

	}

	/**
	 * The characters <, > and - are written as hex escapes, so the literal cannot form a closing
	 * script tag or comment markers inside the page. Null input returns null. Example: x-y becomes
	 * x\x2Dy.
	 */
	private static String escapeJsLiteral(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\x3C"); break;
			case '>': sb.append("\\x3E"); break;
			case '-': sb.append("\\x2D"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private void addFieldsVisible(DynamicSetting setting, String namePrefix, String fieldname, String fieldvalue) {

		String operator = setting.getValueOperation();

		String targetFieldnameStr = setting.getTargetFieldname();
		List<String> targetFieldnames = null;
		// The target may be a comma-separated list, and each name in it gets its own call.
		if (targetFieldnameStr.contains(",")) {
			targetFieldnames = StringUtils.splitByComma(targetFieldnameStr);
		} else {
			targetFieldnames = Arrays.asList(targetFieldnameStr);
		}

		for (String targetFieldname : targetFieldnames) {

			// The source value is read from the form field directly rather than from the
			// listener's fieldval variable. This lets the same call text run from the initial
			// calls as well, so visibility is also right when the page loads.
			String visibleCall = Js.getCall("applyFieldVisible", operator, fieldvalue, Js.JsString.get("$getFormField('" + namePrefix + fieldname + "').val()"),
					N.getFormFieldName(namePrefix + targetFieldname), true);
			sbListener.append(visibleCall).append("\n");
			sbInitial.append(visibleCall).append("\n");

		}

	}

}
