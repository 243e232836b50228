/*
 * Builds the form for editing a type's list layout, either for the main list or for one view.
 * editConfiguration first copies the currently selected values from the stored list config into a
 * fresh Record. It then loads the system type that describes the form and overwrites the choice
 * lists of its multi-selection fields with options computed from the target type. Both are passed
 * to EditRecordTool for rendering, so the choices must be set before that final call.
 */
package com.ralrebex.htmlclient.parts.config.list;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.MultiSelectionListCompactDefinition;
import com.ralrebex.data.types.fields.MultiSelectionListDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.List;

import org.jdom2.Element;

/**
 * List layout config
 */
public class EditListLayoutPart {

	public static Element editConfiguration(L.Ln ln, Command command, String typeNameOfSession, String viewName)
			throws Exception {

		// A type given in the command takes precedence over the session's type.
		String typeName = command.getValue("type");
		if (typeName == null) {
			typeName = typeNameOfSession;
		}

		com.ralrebex.common.data.Record configRecord = new com.ralrebex.common.data.Record();

		// get current list layout config for type - lists of selected values only
		// the list of available values is derived separately below
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
		DisplayConfigList listConfig = displayConfig.getListConfig();
		// Without a list config the record stays empty, and the form shows only the available
		// choices.
		if (listConfig != null) {
			ShowList showList = listConfig.getShowListForViewOrMain(viewName);

			// Unset image heights default to "100".
			String imageHeight = showList.getImageHeights();
			if (imageHeight == null) {
				imageHeight = "100";
			}

			String viewNames = showList.getViewNames();
			// Stored under both views and views_before, and only when a value exists.
			if (viewNames != null) {
				configRecord.setStringValue("views", viewNames);
				configRecord.setStringValue("views_before", viewNames);
			}
			// Selected column lists are stored as single comma-joined strings.
			configRecord.setStringValue("columns", StringUtils.joinWithComma(showList.getColumns()));
			configRecord.setStringValue("columns_multiline", StringUtils.joinWithComma(showList.getColumnsMultiline()));
			configRecord.setStringValue("image_height", imageHeight);
			configRecord.setBooleanValue("text_align_top", Boolean.valueOf(showList.isTextAlignTop()));
			configRecord.setBooleanValue("new_attributes_as_column", Boolean.valueOf(showList.getNewAttributesAsColumn()));
			configRecord.setStringValue("sumColumns", StringUtils.joinWithComma(showList.getSumColumns()));
		}

		// A view name selects the _of_view system type variant, and only that variant gets its
		// views choices filled below.
		boolean hasView = (viewName != null);
		String systemTypeName = "_list_edit_layout";
		if (hasView) {
			systemTypeName = "_list_edit_layout_of_view";
		}

		TypeDefinition configType = MiscDataAccess.getInstance().getTypeDefinition(systemTypeName);
		TypeDefinition type = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// available field values
		List<ViewConfig> viewNames = ConfigAccess.getInstance().getViewConfigsAll(null);
		List<Pair<String, String>> viewNamesList = ViewConfigInfo.getViewNamesWithLabel(viewNames);

		// Sum and multiline choices are intersected with the sorted columns, so they offer only
		// listed columns. Example: columns [name, price, note] and summable [price, qty] give sum
		// choices [price].
		List<String> columnNames = DisplayConfigInfo.getColumnsSorted(type, displayConfig);
		List<String> columnsCanHaveSum = TypeDefinitionInfo.getAttributeNamesCanHaveSum(type);
		List<String> columnSumNames = ListUtils.intersectionOfLists(columnNames, columnsCanHaveSum, false);

		List<String> allMultilineColumns = TypeDefinitionInfo.getAttributeNamesMultilineContent(type);
		List<String> columnsMultilineNames = ListUtils.intersectionOfLists(columnNames, allMultilineColumns, false);

		// Each name is paired with its display name to form the option value and label.
		List<Pair<String, String>> columnsList = TypeDefinitionInfo.getAttributeNamesWithDisplayNames(type,
				columnNames);
		List<Pair<String, String>> columnsMultilineList = TypeDefinitionInfo.getAttributeNamesWithDisplayNames(type,
				columnsMultilineNames);
		List<Pair<String, String>> columnsSumList = TypeDefinitionInfo.getAttributeNamesWithDisplayNames(type,
				columnSumNames);

		if (hasView) {
			setListValuesCompact(configType, "views", viewNamesList);
		}
		// columns uses the full multi-selection definition, while the others use the compact one.
		// Each cast below must match the field's actual definition class, or it throws
		// ClassCastException.
		setListValues(configType, "columns", columnsList);
		setListValuesCompact(configType, "columns_multiline", columnsMultilineList);
		setListValuesCompact(configType, "sumColumns", columnsSumList);

		// Make edit modify layout for system type according to given configuration
		// record
		return EditRecordTool.getEditSystemTypeContentOnly(ln, command, configRecord, systemTypeName);
	}

	/**
	 * Looks up the user attribute by field name and replaces its selectable values with the given
	 * pairs.
	 */
	private static void setListValues(TypeDefinition configType, String fieldName, List<Pair<String, String>> values) {
		TypeAttribute attribute = configType.getAttributeUser(fieldName);
		MultiSelectionListDefinition fieldDefinition = (MultiSelectionListDefinition) attribute.getFieldDefinition();
		fieldDefinition.setValuesFromPairs(values);
	}

	/**
	 * Same as setListValues, but for fields defined as compact multi-selection lists.
	 */
	private static void setListValuesCompact(TypeDefinition configType, String fieldName, List<Pair<String, String>> values) {
		TypeAttribute attribute = configType.getAttributeUser(fieldName);
		MultiSelectionListCompactDefinition fieldDefinition = (MultiSelectionListCompactDefinition) attribute.getFieldDefinition();
		fieldDefinition.setValuesFromPairs(values);
	}
}
