/*
 * Fills field-definition value lists from stored data. It walks every attribute of every type
 * definition returned by MiscDataAccess. Configuration-sourced selection lists get their entries
 * from project settings records, and value lists keyed "_views_all" get every view's name and
 * label. The two checks run independently for each attribute.
 */
package com.ralrebex.application.misc;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.settings.SettingsDataAccess;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.ValueListDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class SettingsConfiguration {

	/**
	 * Nothing here catches exceptions, so any data access failure propagates to the caller.
	 */
	public static void readDatabaseConfiguration() throws Exception {

		Collection<TypeDefinition> typeDefinitions = MiscDataAccess.getInstance().getTypeDefinitions(null, true);
		for (TypeDefinition typeDefinition : typeDefinitions) {

			Collection<TypeAttribute> attributes = typeDefinition.getAttributes();

			for (TypeAttribute attribute : attributes) {

				if (attribute.getFieldDefinition().isSelectionList()) {
					SelectionListDefinition selectionList = (SelectionListDefinition) attribute.getFieldDefinition();
					String configurationKey = selectionList.getKey();
					// Selection lists with no key, or with a key that starts with the system types
					// prefix, are left unchanged.
					if (configurationKey == null) {
						continue;
					}
					if (configurationKey.startsWith(SystemConstants.SYSTEM_TYPES_PREFIX)) {
						continue;
					}

					if (selectionList.getEntrySource() == FieldDefinition.ENTRY_SOURCE.CONFIGURATION) {

						// Each settings record for the key becomes one pair of its text1 and text2
						// values, in the order the records are returned.
						List<Record> entries = SettingsDataAccess.getInstance().getSettings(
								DataContext.createProjectConfig(), configurationKey, "id");

						List<Pair<String, String>> values = new ArrayList<>();
						for (Record record : entries) {
							values.add(new Pair<String, String>(record.getStringValue("text1"), record.getStringValue("text2")));
						}
						selectionList.setConfigurationValues(values);
					}
				}
				if (attribute.getFieldDefinition().isValueList()) {
					ValueListDefinition list = (ValueListDefinition) attribute.getFieldDefinition();
					String configurationKey = list.getKey();
					// Only this key is filled here. Each pair is a view name and its item label,
					// taken from all view configs.
					if ("_views_all".equals(configurationKey)) {
						List<Pair<String, String>> viewNames = new ArrayList<>();
						List<ViewConfig> viewconfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
						for (ViewConfig viewConfig : viewconfigs) {
							String viewName = viewConfig.getName();
							viewNames.add(new Pair<>(viewName, viewConfig.getItemLabel()));
						}
						list.setValues(viewNames);
					}
				}
			}
		}
	}

}
