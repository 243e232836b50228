/*
 * Builds the display model for a record's details view from layout configuration. getFieldData
 * turns one field config into a FieldData holding a label and a rendered value, which it gets from
 * getValue. It then replaces that value for id fields and for system auto-date fields.
 * getDetailsContent walks a container's components and passes each one to create, which picks a
 * builder by component kind. Nested containers and tabs recurse through getComplexContent back
 * into create, and edit sections go through FieldsSet. Table sections become subtype tables, and
 * any other kind yields null and is dropped.
 */
package com.ralrebex.application.data;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TabConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.details.TabsConfig;
import com.ralrebex.data.render.NameRenderUtil;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.details.SubtypeTableContent;
import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;
import com.ralrebex.dataclasses.details.tabs.TabContent;
import com.ralrebex.dataclasses.details.tabs.TabsContent;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.dataclasses.subtype.SubtypeTable;

import java.util.Date;
import java.util.List;

public class FieldsUtil {

	/**
	 * With stringsOnly set, the record's raw string value is returned and no attribute is looked
	 * up. Otherwise an attribute flagged as id-display yields the record id, and every other case,
	 * including an unknown attribute, is rendered by RenderUtils with the given settings.
	 */
	public static String getValue(TypeDefinition typeDefinition, Record record, RenderSettings renderSettings,
			FieldDetailDefinition.FieldTypeEnum fieldType, String name, boolean stringsOnly) throws Exception {

		if (stringsOnly) {
			return record.getStringValue(name);
		}

		TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(name);
		if (attribute != null && attribute.isIdDisplayAttribute()) {
			return record.getIdString();
		}

		return RenderUtils.getInstance().renderValue(typeDefinition, record, attribute, renderSettings);
	}

	public static FieldData getFieldData(AbstractComponentConfig component, Record record, TypeDefinition typeDefinition,
			RenderSettings renderSettings, LookupMap displayNames, RenderContext renderContext, boolean treatAsStrings) {

		// Only FieldConfig components produce field data; any other component kind returns null.
		if (! (component instanceof FieldConfig)) {
			return null;
		}

		FieldConfig fieldConfig = (FieldConfig) component;

		String name = fieldConfig.getName();
		String displayName = null;
		// Special fields take their label from the configured text; all others get a label from
		// the type definition and the display-name map.
		if (fieldConfig.isSpecialField()) {
			displayName = fieldConfig.getText();
		}
		else {
			displayName = NameRenderUtil.getDisplayNameAsLabel(typeDefinition, displayNames, name);
		}

		// If rendering throws, the error is logged and "UNKNOWN" remains as the value, so one
		// failing field does not abort the caller.
		String value = "UNKNOWN";
		try {
			value = getValue(typeDefinition, record, renderSettings,
					fieldConfig.getFieldTypeSpecial(), name, treatAsStrings);
		}
		catch (Exception e) {
			Log.error("Error creating value", e);
		}

		FieldData fieldData = new FieldData(fieldConfig.getFieldTypeSpecial());
		fieldData.setName(name);
		fieldData.setDisplayName(displayName);
		fieldData.setValue(value);
		fieldData.setColSpan(fieldConfig.getWidth());

		// When the attribute exists, id fields and system auto-date fields have their rendered
		// value replaced, even when treatAsStrings was set. A missing attribute only logs a
		// warning, and the FieldData then has no field definition.
		TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(name);
		if (attribute != null) {
			FieldDefinition fieldDefinition = attribute.getFieldDefinition();
			if (fieldDefinition != null) {
				if (fieldDefinition.isIdField()) {
					fieldData.setValue(record.getIdString());
				}

				// This runs after the id check, so a definition flagged both ways ends with the
				// date rendered in the settings' language.
				if (fieldDefinition.isSystemAutoDate()) {
					FieldDetailDefinition.FieldTypeEnum systemFieldType = fieldDefinition.getTypeEnum();
					Date systemDate = RenderUtils.getInstance().getSystemValueDate(record, systemFieldType);
					fieldData.setValue(DateUtils.renderDatetime(renderSettings.getLn(), systemDate));
				}
			}
			fieldData.setFieldDefinition(fieldDefinition);
		}
		else {
			Log.warning("Missing attribute", name);
		}

		return fieldData;
	}

	/**
	 * Children that create maps to null, such as unsupported kinds or sections without groups, are
	 * skipped, so the result keeps only renderable content in configuration order.
	 */
	public static ContainerDetailsContent getDetailsContent(ContainerComponentConfig container,
			Record record, LookupMap displayNames, TypeDefinition typeDefinition, RenderContext renderContext,
			boolean forEdit) {

		ContainerDetailsContent created = new ContainerDetailsContent();

		for (AbstractComponentConfig component : container.getComponents()) {
			AbstractDetailsContent content = create(component, record, displayNames, typeDefinition, renderContext,
					forEdit);
			if (content != null) {
				created.addContent(content);
			}
		}

		return created;
	}

	private static AbstractDetailsContent create(AbstractComponentConfig component, Record record, LookupMap displayNames,
			TypeDefinition typeDefinition, RenderContext renderContext, boolean forEdit) {

		if (component instanceof ContainerComponentConfig) {
			ContainerComponentConfig container = (ContainerComponentConfig) component;

			ContainerDetailsContent containerContent = getComplexContent(container, record, displayNames, typeDefinition,
					renderContext, forEdit);

			return containerContent;
		}
		if (component instanceof EditSectionConfig) {
			EditSectionConfig section = (EditSectionConfig) component;

			// The single section is wrapped in a fresh container so FieldsSet can process it as a
			// whole layout, which is expected to give at most one group.
			ContainerComponentConfig sectionContainer = new ContainerComponentConfig();
			sectionContainer.addComponent(section);

			FieldsSet detailsTable = new FieldsSet(record, sectionContainer, typeDefinition, displayNames, null, renderContext);

			// In edit mode the FieldsSet is given the raw render settings for the context's
			// language.
			if (forEdit) {
				detailsTable.setRenderSettings(RenderSettings.getRawForLn(renderContext.getLn()));
			}

			List<FieldsGroup> groups = detailsTable.getTableRowGroups();
			// More than one group is logged as an error but the first is still used; an empty list
			// means the section contributes nothing.
			if (groups.size() > 1) {
				Log.error("Invalid number of groups", groups.size());
				return groups.get(0);
			}
			else if (groups.isEmpty()) {
				return null;
			}
			else {
				return groups.get(0);
			}
		}
		if (component instanceof TableSectionConfig) {
			TableSectionConfig table = (TableSectionConfig) component;

			// The table section becomes one SubtypeTable inside a SubtypePart for this type.
			// Column labels start as the capitalized column keys, and then the configured column
			// names are added to that map.
			SubtypePart part = new SubtypePart(null, typeDefinition.getName());

			LookupMap columnNames = ListUtils.getCapitalized(table.getColumns());
			columnNames.addAll(table.getColumnNames());

			SubtypeTable subtypeTable = new SubtypeTable(renderContext.getLn(), typeDefinition, table.getHeading(), null,
					null, table.getColumns(), columnNames, table.getTypeName(), null, null, null, null, null);
			part.addTable(subtypeTable);

			return new SubtypeTableContent(part);
		}
		if (component instanceof TabsConfig) {
			TabsConfig tabs = (TabsConfig) component;

			TabsContent tabsContent = new TabsContent();

			// Each tab's components are built recursively into their own container and titled from
			// the tab config. A tab whose content is empty is still added.
			for (TabConfig tabConfig : tabs.getTabs()) {
				ContainerDetailsContent tabContent = getComplexContent(tabConfig, record, displayNames, typeDefinition,
						renderContext, forEdit);

				TabContent tab = new TabContent(tabConfig.getTitle(), tabContent);
				tabsContent.addTab(tab);
			}

			return tabsContent;
		}

		return null;
	}

	/**
	 * Shared by nested containers and tabs, this accepts any component config and recurses through
	 * create, so nesting of any depth is handled.
	 */
	private static ContainerDetailsContent getComplexContent(AbstractComponentConfig container, Record record,
			LookupMap displayNames, TypeDefinition typeDefinition, RenderContext renderContext, boolean forEdit) {
			ContainerDetailsContent containerContent = new ContainerDetailsContent();

			for (AbstractComponentConfig childComponent : container.getComponents()) {
				AbstractDetailsContent childContent = create(childComponent, record, displayNames, typeDefinition,
						renderContext, forEdit);
				if (childContent != null) {
					containerContent.addContent(childContent);
				}
			}
		return containerContent;
	}

}
