/*
 * Turns one record, its display configuration and its type definition into editable form content.
 * getFormContents passes the whole layout to EditFieldsTable. getFieldGroupsSingleColumn walks the
 * edit sections itself, one field per row, and applies two options read at call time: an
 * attribute-name filter and a flag that drops section headings. Those setters must therefore run
 * before it is called. The class also lists the type's hidden attributes. Its deprecated methods
 * take dynamic settings from the display configuration, or else read "_dynamic" records of the
 * module.
 */
package com.ralrebex.frontend.edit;

import com.ralrebex.application.data.EditFieldsTable;
import com.ralrebex.application.data.FieldsUtil;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.dynamic.DynamicSetting;
import com.ralrebex.configclasses.dynamic.DynamicSettings;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.FieldsGroup;

import java.util.ArrayList;
import java.util.List;

public class EditRecordComponent
{
    private final Record record;
    private final DisplayConfig displayConfig;
    private final TypeDefinition typeDefinition;

    private RenderContext renderContext;
    /**
     * This is the filter for getFieldGroupsSingleColumn, and an empty list keeps every field.
     * Names build up across addAttributeNamesOnly calls and nothing here removes them.
     */
    private List<String> attributeNamesOnly = new ArrayList<>();
    /**
     * When true, groups are built with a null title instead of the section heading.
     */
    private boolean ignoreSections = false;

    public EditRecordComponent(Record record, DisplayConfig displayConfig, TypeDefinition typeDefinition,
                               RenderContext renderContext)
    {
        this.record = record;
        this.displayConfig = displayConfig;
        this.typeDefinition = typeDefinition;
        this.renderContext = renderContext;
    }

    public void addAttributeNamesOnly(List<String> attributeNamesOnly)
    {
        this.attributeNamesOnly.addAll(attributeNamesOnly);
    }

    public void setIgnoreSections(boolean ignoreSections)
    {
        this.ignoreSections = ignoreSections;
    }

    public ContainerDetailsContent getFormContents()
        throws Exception
    {
        DisplayConfigDetails detailsConfig = displayConfig.getDetailsConfig();
        // Display texts are looked up in the render context's language here, while
        // getFieldGroupsSingleColumn passes null.
        LookupMap lookupMap = displayConfig.getDisplayTexts(renderContext.getLn());
        EditFieldsTable recordForm = new EditFieldsTable(
                record, detailsConfig, lookupMap, typeDefinition, renderContext);
        return recordForm.getDetailsContent();
    }

    public List<FieldsGroup> getFieldGroupsSingleColumn()
        throws Exception
    {
        List<FieldsGroup> groups = new ArrayList<>();

        DisplayConfigDetails detailsConfig = displayConfig.getDetailsConfig();
        LookupMap lookupMap = displayConfig.getDisplayTexts(null);

        // Nested sections are included, and each section becomes at most one group.
        for (EditSectionConfig section : detailsConfig.getEditSectionsRecursive())
        {
            String sectionTitle = ignoreSections ? null : section.getHeading();
            FieldsGroup group = new FieldsGroup(sectionTitle);

            List<FieldConfig> fieldConfigs = section.getFieldsOfSection();
            for (FieldConfig fieldConfig : fieldConfigs)
            {
                String fieldName = fieldConfig.getName();

                // With the filter ["name"], field "city" is skipped. With an empty filter, nothing
                // is skipped.
                if (!attributeNamesOnly.isEmpty() && !attributeNamesOnly.contains(fieldName))
                {
                    continue;
                }

                TableDataRow newRow = new TableDataRow();

                FieldData data = FieldsUtil.getFieldData(
                        fieldConfig, record, typeDefinition, RenderSettings.RAW_NO_LN, lookupMap, renderContext, false);

                // A column span of 1 keeps every field in a single column.
                data.setColSpan(1);

                newRow.addField(data);

                group.addRow(newRow);
            }

            // A section whose fields were all filtered out adds no group, so the result can be an
            // empty list.
            if (group.hasRows())
            {
                groups.add(group);
            }
        }

        return groups;
    }

    @Deprecated
    public DynamicSettings getDynamicSettings(IDataContext moduleContext)
    {
        // Settings on the display configuration take precedence. The module is read only when they
        // are null.
        DynamicSettings settings = this.displayConfig.getDynamicSettings();
        if (settings != null)
        {
            return settings;
        }

        try
        {
            return getDynamicSettingsOfModule(moduleContext);
        }
        catch (Exception e)
        {
            // A read failure is logged and the method falls through to return null.
            Log.error("Error reading dynamic settings", e);
        }

        return null;
    }

    @Deprecated
    private DynamicSettings getDynamicSettingsOfModule(IDataContext moduleContext)
        throws Exception
    {
        // Without a module context there is nothing to read, so the result is null rather than
        // empty settings.
        if (moduleContext == null)
        {
            return null;
        }

        DynamicSettings settings = new DynamicSettings();

        ReadConditions conditions = new ReadConditions();
        // Only "_dynamic" records whose "fortype" equals this type's name are read.
        conditions.addStringIsCondition("fortype", this.typeDefinition.getName());
        List<Record> dynamicRecords = DataHandle.readRecords(moduleContext, "_dynamic", conditions);

        // Each matching record becomes one setting. With no matches the result is an empty,
        // non-null DynamicSettings.
        for (Record record : dynamicRecords)
        {
            settings.addSetting(new DynamicSetting(record));
        }

        return settings;
    }

    /**
     * Get field from rows. Assume the field is there once.
     */
    @Deprecated
    public static FieldData getField(List<FieldsGroup> groups, String attributeName)
    {
        for (FieldsGroup group : groups)
        {
            for (FieldsRow baseRow : group.getRows())
            {
                // The cast assumes the rows are TableDataRow, as getFieldGroupsSingleColumn
                // creates them. The search returns the first match in group, row and field order,
                // or null.
                TableDataRow row = (TableDataRow)baseRow;
                for (FieldData field : row.getFields())
                {
                    if (field.getFieldDefinition() != null
                            && attributeName.equals(field.getFieldDefinition().getName()))
                    {
                        return field;
                    }
                }
            }
        }

        return null;
    }

    public List<TypeAttribute> getHiddenAttributes()
    {
        List<TypeAttribute> result = new ArrayList<>();

        for (TypeAttribute attribute : this.typeDefinition.getAttributes())
        {
            // Attributes without a field definition are never treated as hidden.
            if (attribute.getFieldDefinition() != null
                    && attribute.getFieldDefinition().isHiddenField())
            {
                result.add(attribute);
            }
        }

        return result;
    }

    public Record getRecord()
    {
        return this.record;
    }
}
