/*
 * Turns a record into groups of rendered fields as laid out by a component container. For each
 * edit section found recursively it builds a FieldsGroup of rows of FieldData, titled by the
 * section heading and, for sections directly inside a tab, the tab title. It can also find the
 * FieldData of a single attribute by name and build details content. Every value comes from
 * FieldsUtil, using the record, type definition, render settings, display names, render context
 * and stringsOnly flag inherited from the base classes.
 */
package com.ralrebex.application.data;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.EditSectionRow;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TabConfig;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.FieldsGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Set of fields and attributes to be rendered
 */
public class FieldsSet extends FieldsOutputTable {

	/**
	 * Constructor
	 * 
	 * @param record
	 * @param components
	 * @param typeDefinition
	 * @param displayNames
	 * @param extraTitle
	 * @param renderContext
	 */
	public FieldsSet(
		Record record,
		ContainerComponentConfig components,
		TypeDefinition typeDefinition, 
		LookupMap displayNames,
		String extraTitle,
		RenderContext renderContext) {
		
		// super stores the record and configuration but no render context, so setNameRenderer
		// fills it here, using a new context when null. Every group and field built later uses it.
		super(record, components, typeDefinition, displayNames, extraTitle);
		setNameRenderer(renderContext);
	}
	
	/**
	 * Get the row groups of this table. 
	 * 
	 * @return
	 */
	@Override
	public List<FieldsGroup> getTableRowGroups() {
		List<FieldsGroup> groups = new ArrayList<FieldsGroup>();
		
		List<EditSectionConfig> editSections = components.getEditSectionsRecursive();
		
		for (EditSectionConfig section : editSections) {
			FieldsGroup group = createSectionGroup(section);
			
			// Sections with neither rows nor a heading come back as null and are left out.
			if (group != null) {
				groups.add(group);
			}
		}
		
		return groups;
	}
	

	/**
	 * Return the data object of an attribute/field.
	 * 
	 * @param attributeName
	 * @return
	 */
	public FieldData getFieldData(String attributeName) {
		
		// Searches section by section, then row by row, then in component map order. The first
		// FieldConfig with a matching name wins, and null is returned when none matches.
		List<EditSectionConfig> editSections = components.getEditSectionsRecursive();
		
		for (EditSectionConfig section : editSections) {
			List<EditSectionRow> rows = section.getRows();
			for (EditSectionRow row : rows) {
				for (Map.Entry<Integer, AbstractComponentConfig> componentEntry : row.getComponents().entrySet()) {
					AbstractComponentConfig component = componentEntry.getValue();
					if (component instanceof FieldConfig) {
						FieldConfig fieldConfig = (FieldConfig) component;
						if (EqualsUtil.equalsNullSafe(attributeName, fieldConfig.getName())) {
							return getFieldDataForComponent(component);
						}
					}
				}
			}
		}
		
		return null;
	}
	
	private FieldData getFieldDataForComponent(AbstractComponentConfig componentConfig) {
		FieldData fieldData = FieldsUtil.getFieldData(
			componentConfig, 
			record, 
			typeDefinition, 
			renderSettings, 
			displayNames, 
			renderContext,
			stringsOnly);
		
		return fieldData;
	}
	
	/**
	 * Get the content that represents the attributes and values.
	 * 
	 * @return
	 */
	public ContainerDetailsContent getDetailsContent() {
		return FieldsUtil.getDetailsContent(
			components, 
			record, 
			displayNames, 
			typeDefinition, 
			renderContext, 
			false);
	}
	
	private FieldsGroup createSectionGroup(EditSectionConfig section) {
		FieldsGroup group = new FieldsGroup(section.getHeading(), renderContext);
		AbstractComponentConfig parent = section.getParent();
		// Only a direct TabConfig parent supplies the parent title; tabs further up are not
		// searched.
		if (parent != null && parent instanceof TabConfig) {
			TabConfig tabConfig = (TabConfig) parent;
			String title = tabConfig.getTitle();
			
			group.setParentTitle(title);
		}

		List<EditSectionRow> rows = section.getRows();
		
		for (EditSectionRow row : rows) {
			
			TableDataRow newRow = new TableDataRow();
			
			// Every component is passed, not only FieldConfig; components for which FieldsUtil
			// returns null are left out of the row.
			for (Map.Entry<Integer, AbstractComponentConfig> componentEntry : row.getComponents().entrySet()) {
				AbstractComponentConfig component = componentEntry.getValue();
				FieldData fieldData = getFieldDataForComponent(component);
				
				if (fieldData != null) {
					newRow.addField(fieldData);
				}
			}
				
			// The row is added even when none of its components produced field data.
			group.addRow(newRow);
		}
		
		// A section with a heading is kept even when it has no rows.
		if (group.hasRows() == false && section.getHeading() == null) {
			return null;
		}
		
		return group;
	}
}
