/*
 * Builds the groups for a history view that sets each field's old value beside its new value.
 * getTableRowGroups visits every edit section found recursively in the configured components and
 * creates one FieldsGroup per section and one row per field. Each row gets its old and new cells
 * from addValueCell, which reads the record under suffixed attribute names. The groups are built
 * on the first call and cached in the groups field, and later calls return the same list.
 */
package com.ralrebex.application.data.history;

import com.ralrebex.application.data.FieldsOutputTable;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.EditSectionRow;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryTable extends FieldsOutputTable {

	/**
	 * Null until getTableRowGroups first runs; it is never rebuilt afterwards.
	 */
	private List<FieldsGroup> groups;

	public HistoryTable(Record record, ContainerComponentConfig components, TypeDefinition typeDefinition,
			LookupMap displayNames, String extraTitle, RenderContext renderContext) {
		super(record, components, typeDefinition, displayNames, extraTitle);
		setNameRenderer(renderContext);
	}

	@Override
	public List<FieldsGroup> getTableRowGroups() {
		if (groups == null) {
			groups = new ArrayList<>();
			List<EditSectionConfig> editSections = components.getEditSectionsRecursive();
			for (EditSectionConfig section : editSections) {
				FieldsGroup group = new FieldsGroup(section.getHeading(), renderContext);
				List<EditSectionRow> rows = section.getRows();
				for (EditSectionRow row : rows) {
					// Inside this loop, components is the row's position-to-component map, which
					// hides the inherited layout field.
					Map<Integer, AbstractComponentConfig> components = row.getComponents();
					for (Map.Entry<Integer, AbstractComponentConfig> componentEntry : components.entrySet()) {
						AbstractComponentConfig component = componentEntry.getValue();
						if (! (component instanceof FieldConfig)) {
							continue;
						}

						TableDataRow newRow = new TableDataRow();

						FieldConfig fieldConfig = (FieldConfig) component;
						String name = fieldConfig.getName();

						String valueOld = null;
						String valueNew = null;

						try {
							// The label is read under the name plus "#####label" and, when found,
							// gets a trailing colon. The old value uses the "#####old" suffix and
							// the new value the plain name.
							String displayName = getValueForAttribute(name+"#####label");
							if (displayName != null) {
								displayName = displayName + ":";
							}
							valueOld = addValueCell(newRow, component, name, displayName, "#####old");
							valueNew = addValueCell(newRow, component, name, displayName, "");
						}
						catch (Exception e) {
							Log.error("Error reading value", e);
						}

						// A row is dropped when neither cell produced a value, for example when
						// the attribute is missing from the type definition, in which case
						// addValueCell returns null twice.
						if (valueOld == null && valueNew == null) {
							continue;
						}

						group.addRow(newRow);
					}
				}
				// Sections left without rows are omitted from the result.
				if (! group.getRows().isEmpty()) {
					this.groups.add(group);
				}
			}
		}

		return this.groups;
	}

	/**
	 * Adds a cell with the value stored under the name plus suffix, returns the value or null if the attribute is
	 * missing.
	 */
	private String addValueCell(TableDataRow row, AbstractComponentConfig componentConfig, String name,
			String displayName, String suffix) throws Exception {

		// The fallback label is the name with its first letter upper-cased, for example "status"
		// becomes "Status", and it gets no colon.
		if (displayName == null) {
			displayName = name.substring(0,1).toUpperCase()+name.substring(1);
		}

		String value = getValueForAttribute(name + suffix);

		// The value is read before this check, but a missing attribute adds no cell and returns
		// null. Otherwise the cell is added with a column span of -1.
		TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(name);
		if (attribute == null) {
			Log.warning("Attribute does not exist, for showing history", name);
			return null;
		}
		FieldDefinition fieldDefinition = attribute.getFieldDefinition();

		FieldData fieldData = new FieldData(name, displayName, value, fieldDefinition, -1);
		row.addField(fieldData);

		return fieldData.getValue();
	}

}
