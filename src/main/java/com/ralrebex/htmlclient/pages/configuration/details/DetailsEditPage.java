/*
 * Renders HTML fragments for a configuration editor of the types held by a content module: a table
 * listing every type, a per-type layout overview, and a form for editing one attribute. All type
 * and layout data is read on demand from the ContentInst through type records and display
 * settings. Layout sections are "section" subrecords under a display setting's "layout" record,
 * each naming its attributes as comma-separated "left" and "right" lists. Links and buttons carry
 * Command objects built from the current request in the ContextHandler, so these methods expect to
 * run during request handling. Commands such as moving, removing or adding attributes are only
 * encoded here and handled elsewhere.
 */
package com.ralrebex.htmlclient.pages.configuration.details;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextareaDefinition;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.edit.table.EditTableRow;
import com.ralrebex.htmlclient.html.edit.table.EditTableSectionGeneric;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.TableRowHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Generate edit details page
 * 
 */
@Deprecated
public class DetailsEditPage extends BaseHtml {

    /**
     * Source of type records and per-type display settings; every rendering method reads from it
     * and none of them writes to it.
     */
    private ContentInst module;
    /**
     * Gives access to the current request data, which every link and button command is created
     * from.
     */
    private ContextHandler contextBean;

    public DetailsEditPage(ContextHandler contextBean, ContentInst module) {

        this.module = module;
        this.contextBean = contextBean;
    }

    /**
     * Builds a three-column table with one row per type record, in the order the module returns
     * them; parentId is not read.
     */
    public XElement getShowDataTypesList(String parentId) {

        XElement element = new XElement("div");

        List<com.ralrebex.common.data.Record> typeRecords = module.getTypeRecords();

        XTable table = new XTable();

        // header
        table.addHeaders("Name", "Subtypes", "Attribute");

        // rows
        for (com.ralrebex.common.data.Record record : typeRecords) {
            // The name serves both as the visible cell text and as the value that identifies the
            // type in the row's link command.
            String recordName = record.getStringValue("name");

            List<String> subtypes = getSubtypes(record);

            // Clicking the name sends a "module" command carrying typeNameEdited, which is how the
            // overview of a single type is reached.
            Command command = this.contextBean.getRequestData().createCommand("module");
            command.setData("typeNameEdited", recordName);

            RowHtml row = new RowHtml();

            row.addValue(recordName, command);

            // Subtype names are joined with commas, so a type with subtypes "a" and "b" shows
            // "a,b" and a type without subtypes shows an empty join.
            row.addValue(Utils.join(subtypes, ","));

            // Collects the "name" of every "attribute" subrecord so the third column lists all
            // attributes of the type in record order.
            List<String> list = new ArrayList<String>();
            for (com.ralrebex.common.data.Record attribute : record.getSubRecords("attribute")) {
                list.add(attribute.getStringValue("name"));
            }

            row.addValue(Utils.join(list, ","));

            table.addRow(row);
        }

        element.addContent(table.getElement());

        return element;
    }

    /**
     * Renders one table per layout section, with a label cell and an empty value cell for each
     * attribute, followed by that section's button bar.
     */
    public XElement getEditTypeOverview(String typeNameEdited, String parentId) {

        XElement element = new XElement("div");
        element.setAttribute("class", "detail view");

        com.ralrebex.common.data.Record typeRecord = this.module.getTypeRecord(typeNameEdited);
        com.ralrebex.common.data.Record displaySettingsCurrent = this.module.getDisplaySetting(typeNameEdited);

        // A type with no display setting gets an empty "layout" record, so the loop below renders
        // no sections and getButtons, which needs a display setting, is never reached.
        com.ralrebex.common.data.Record displaySettingsLayout = null;
        if (displaySettingsCurrent == null) {
            displaySettingsLayout = new com.ralrebex.common.data.Record("layout");
        } else {
            displaySettingsLayout = displaySettingsCurrent.getSubRecord("layout");
        }

        // Counts only "section" entries, so other layout entries between sections do not shift the
        // index passed to getButtons.
        int sectionIndex = 0;
        for (com.ralrebex.common.data.Record layoutEntry : displaySettingsLayout.getSubrecords()) {

            String name = layoutEntry.getTypeName();
            if (name.equals("section")) {

                // Left and right lists are paired by position: left "a,b" with right "x" gives the
                // rows "a | x" and "b" alone.
                String left = layoutEntry.getStringValue("left");
                String right = layoutEntry.getStringValue("right");
                List<String> leftSplitted = StringUtils.split(left, ",");
                List<String> rightSplitted = StringUtils.split(right, ",");

                // The table is added to the overview before its rows are filled, so each section's
                // table comes before its own button bar.
                Element table = create(element, "table");
                table.setAttribute("cellspacing", "0");

                // Position within the left list, used to pick the right-hand partner for the same
                // row.
                int i = 0;
                for (String attributeName : leftSplitted) {

                    com.ralrebex.common.data.Record attributeTypeRecord = typeRecord.getSubRecordWithName(
                            "attribute", attributeName);

                    Element tr = create(table, "tr");
                    Element td1 = create(tr, "td");
                    td1.setAttribute("width", "12.5%");
                    td1.setAttribute("scope", "row");
                    td1.setText(getDisplayName(attributeTypeRecord) + ":");
                    Element td2 = create(tr, "td");
                    td2.setAttribute("width", "37.5%");
                    td2.setText("");

                    // Right entries are only read while left entries remain, so with left "a" and
                    // right "x,y" the attribute "y" is never shown.
                    if (i < rightSplitted.size()) {

                        String rightAttributeName = rightSplitted.get(i);
                        attributeTypeRecord = typeRecord.getSubRecordWithName("attribute",
                                rightAttributeName);

                        td1 = create(tr, "td");
                        td1.setAttribute("width", "12.5%");
                        td1.setAttribute("scope", "row");
                        td1.setText(getDisplayName(attributeTypeRecord) + ":");
                        td2 = create(tr, "td");
                        td2.setAttribute("width", "37.5%");
                        td2.setText("");
                    }

                    i++;
                }

                // buttons
                Element buttons = getButtons(typeNameEdited, sectionIndex, null);
                element.addContent(buttons);

                sectionIndex++;
            }
        }

        return element;
    }

    /**
     * Uses the explicit "displayName" when present and otherwise the attribute's "name" passed
     * through StringUtils.startWithCapital.
     */
    private String getDisplayName(com.ralrebex.common.data.Record attributeRecord) {
        String displayName = attributeRecord.getStringValue("displayName");
        if (displayName == null) {
            displayName = StringUtils.startWithCapital(attributeRecord.getStringValue("name"));
        }
        return displayName;
    }

    public List<XElement> getEditTypeContent() throws Exception {

        List<XElement> result = new ArrayList<XElement>();

        String typeName = "type-basics";

        CommandParameters parameters = new CommandParameters(CommandConstants.SubjectExt.edit_details);
        parameters.addParameterRemoved("add");
        new CommandParameters().addParameterRemoved("add");
        this.contextBean.getRequestData().createCommand();

        return result;
    }

    /**
     * Builds the button bar under one layout section; sectionIndex must match the position of the
     * "section" subrecord that getEditTypeOverview iterated.
     */
    private Element getButtons(String typeNameEdited, int sectionIndex, String parentId) {

        Element div = new Element("div");

        com.ralrebex.common.data.Record displaySettingsCurrent = this.module.getDisplaySetting(typeNameEdited);
        com.ralrebex.common.data.Record layoutRecord = displaySettingsCurrent.getSubRecord("layout");
        // Looks up the section at this index again from the module's display setting rather than
        // reusing the record from the caller's loop.
        com.ralrebex.common.data.Record sectionRecord = layoutRecord.getSubRecord("section", sectionIndex);

        String left = sectionRecord.getStringValue("left");
        List<String> leftAttributes = StringUtils.split(left, ",");

        // The edit button opens on the first left attribute of the section, and stays null when
        // the left list is empty.
        String attributeEdited = null;
        if (!leftAttributes.isEmpty()) {
            attributeEdited = leftAttributes.get(0);
        }

        Command command = this.contextBean.getRequestData().createCommand();
        // Addresses the type_attributes subject and marks the command to open in a window, which
        // window_size "800,600" below sizes.
        command.setSubjectExt(CommandConstants.SubjectExt.type_attributes).setInWindow();

        Command commandAddSection = this.contextBean.getRequestData().createCommand();
        commandAddSection.setData("add_section", "yes");

        CmdButton editButton = new CmdButton("Bearbeiten...", "edit_types", command).addValues(
                "attributeNameEdited", attributeEdited, "window_size", "800,600");

        // The section index is passed as text, so the third section sends sectionIndex "2".
        CmdButton addSectionButton = new CmdButton("+ Section...", "add_section",
                commandAddSection).addValues("sectionIndex", "" + sectionIndex);

        ButtonBar bar = new ButtonBar(editButton, addSectionButton);
        ButtonBarHtml html = new ButtonBarHtml(bar);
        div.addContent(html.getElement());

        return div;
    }

    /**
     * Combines the navigation bar with the detail form for one attribute; sectionEdited and
     * parentId are not read.
     */
    public XElement getEditAttribute(String typeNameEdited, String sectionEdited, String attributeNameEdited,
            String parentId) {

        Div div = new Div();

        com.ralrebex.common.data.Record typeRecord = this.module.getTypeRecord(typeNameEdited);
        com.ralrebex.common.data.Record displaySettingRecord = this.module.getDisplaySetting(typeNameEdited);

        // Reads the text of the display setting's "infotext" child whose "for" value equals the
        // edited attribute name.
        String infotext = displaySettingRecord.getStringValueOfChild("infotext",
                "for", attributeNameEdited);

        div.addContent(getNavigationButtons(typeNameEdited, attributeNameEdited));
        div.addContent(getEditAttributeDetails(typeRecord, "field", attributeNameEdited, infotext,
                true));

        return div;
    }

    /**
     * Builds the bar for stepping through and changing the attributes of the section whose left
     * list contains the edited attribute.
     */
    private Element getNavigationButtons(String typeNameEdited, String attributeNameEdited) {

        Element div = new Element("div");

        // A null result means the attribute is in no left list.
        com.ralrebex.common.data.Record sectionRecord = findSectionWithAttribute(typeNameEdited, attributeNameEdited);
        String left = null;
        if (sectionRecord != null) {
            left = sectionRecord.getStringValue("left");
        }
        List<String> leftAttributes = StringUtils.split(left, ",");
        // With left "a,b,c" and "b" edited, index is 1, so "<" targets "a" and ">" targets "c".
        int index = leftAttributes.indexOf(attributeNameEdited);

        // Every navigation command is created from the request with the module, type and attribute
        // parameters named here.
        String[] parametersCopied = { "module", "typeNameEdited", "attributeNameEdited" };

        // Left and right both set save_and_continue and, when enabled, replace attributeNameEdited
        // with the neighbour's name below.
        Command commandLeft = this.contextBean.getRequestData().createCommand(parametersCopied).setData(
                "save_and_continue", "yes");
        Command commandRemove = this.contextBean.getRequestData().createCommand(parametersCopied).setData(
                "remove", "yes");
        Command commandRight = this.contextBean.getRequestData().createCommand(parametersCopied).setData(
                "save_and_continue", "yes");
        Command commandAddBefore = this.contextBean.getRequestData().createCommand(parametersCopied).setData(
                "add_attribute", "before");
        Command commandAddAfter = this.contextBean.getRequestData().createCommand(parametersCopied).setData(
                "add_attribute", "after");

        CmdButton toLeft = new CmdButton(" < ", "move_left", commandLeft);
        // At the first position, or when the attribute is not found (index -1), there is no left
        // neighbour and the button is disabled.
        if (index > 0) {
            commandLeft.setData("attributeNameEdited", leftAttributes.get(index - 1));
        } else {
            toLeft.setEnabled(false);
        }

        CmdButton toRight = new CmdButton(" > ", "move_right", commandRight);
        // With index -1 and a non-empty list this condition still holds, so ">" then targets the
        // first left attribute.
        if (index < leftAttributes.size() - 1) {
            commandRight.setData("attributeNameEdited", leftAttributes.get(index + 1));
        } else {
            toRight.setEnabled(false);
        }

        // Remove and both add commands keep the current attributeNameEdited; the add commands tell
        // "before" from "after" through their add_attribute value.
        CmdButton addBefore = new CmdButton(" + ", "add_before", commandAddBefore);
        CmdButton remove = new CmdButton(" - ", "remove", commandRemove);
        CmdButton addAfter = new CmdButton(" + ", "add_after", commandAddAfter);

        ButtonBar bar = new ButtonBar(addBefore, toLeft, remove, toRight, addAfter);
        ButtonBarHtml html = new ButtonBarHtml(bar);
        div.addContent(html.getElement());

        return div;
    }

    /**
     * Builds the form section for one attribute, with input ids prefixed by idPrefix, for example
     * "field.name" and "field.infotext".
     */
    private XElement getEditAttributeDetails(com.ralrebex.common.data.Record typeRecord, String idPrefix,
            String attributeName, String infotext, boolean visible) {

        String tdStyle = "padding: 5px;";

        com.ralrebex.common.data.Record attributeRecord = typeRecord.getSubRecordWithName("attribute",
                attributeName);

        // An unknown attribute name yields an empty record, so the form renders with empty values
        // instead of failing.
        if (attributeRecord == null) {
            attributeRecord = new com.ralrebex.common.data.Record();
        }

        String displayName = attributeRecord.getStringValue("displayName");
        String typeName = attributeRecord.getStringValue("type");
        String mandatory = attributeRecord.getStringValue("mandatory");

        // May be null when the attribute has no "editField"; getAttributeTypeSection treats that
        // as a single-line field.
        com.ralrebex.common.data.Record editFieldRecord = attributeRecord.getSubRecord("editField");

        EditTableSectionGeneric tableSection = new EditTableSectionGeneric(null, 2, "width: 50%");

        tableSection.setId("edit_attribute_controls");
        tableSection.setVisible(visible);

        tableSection.setExtraContent(new HiddenFieldHtml(idPrefix + ".attributeEdited", "")
                .getElement());

        // Holds the name the attribute had when the form was rendered, set apart from the editable
        // "name" field.
        tableSection.setExtraContent(new HiddenFieldHtml(idPrefix + ".old_name", attributeName).getElement());

        TableDataRow rowData = new TableDataRow("Anzeigename", displayName, new TextFieldDefinition(idPrefix
                + ".display_name"));

        tableSection.addTableRow(new EditTableRow(rowData, tdStyle));

        // Name
        rowData = new TableDataRow("Name", attributeName, new TextFieldDefinition(idPrefix + ".name"));

        tableSection.addTableRow(new EditTableRow(rowData, tdStyle));

        // editField (TextArea, SingleSelectionList, MultiSelectionList)
        tableSection.addTableRow(new TableRowHtml("Feldtyp", getAttributeTypeSection(editFieldRecord, "field"), tdStyle));

        // Infotext

        FieldDetailTextareaDefinition areaDef = new FieldDetailTextareaDefinition(60, 2);
        TableDataRow rowDataValues = new TableDataRow("Hinweistext", infotext, new TextAreaDefinition(idPrefix
                + ".infotext", areaDef));

        tableSection.addTableRow(new EditTableRow(rowDataValues, tdStyle));

        return tableSection.getElement();
    }

    /**
     * Renders the field-type radio group plus the width/height and values inputs, prefilled from
     * the attribute's editField record.
     */
    private XElement getAttributeTypeSection(com.ralrebex.common.data.Record editFieldRecord, String idPrefix) {

        // Shared by all four radio buttons and handed to the script, so the radios and the script
        // must agree on this group name.
        String RADIO_BUTTONS_GROUP = "attribute_field_type";
        String tdStyle = "padding: 5px;";

        String editFieldType = (editFieldRecord != null ? editFieldRecord.getStringValue("type")
                : null);

        String width = null;
        String height = null;

        String values = null;
        String dbValues = null;

        // Only the settings of the current type are read: TextArea supplies width and height, the
        // selection lists supply values and dbValues, and all others stay null.
        if ("TextArea".equals(editFieldType)) {
            width = editFieldRecord.getStringValue("width");
            height = editFieldRecord.getStringValue("height");
        } else if ("SingleSelectionList".equals(editFieldType)) {
            values = editFieldRecord.getStringValue("values");
            dbValues = editFieldRecord.getStringValue("dbValues");
        } else if ("MultiSelectionList".equals(editFieldType)) {

            // For MultiSelectionList the values come from the "values" subrecord's own text and
            // the database source from its "key" entry.
            com.ralrebex.common.data.Record valuesSubrecord = editFieldRecord
                    .getSubRecord("values");

            values = valuesSubrecord.getStringValue();
            dbValues = valuesSubrecord.getStringValue("key");
        }

        XElement element = new XElement("div");

        RadioButtonHtml radio0 = new RadioButtonHtml(null, idPrefix + ".none", "Einzeiliges Eingabefeld",
                RADIO_BUTTONS_GROUP);

        // A missing editField selects the single-line option; an unrecognised type string leaves
        // no radio selected.
        if (editFieldType == null) {
            radio0.setSelected(true);
        }

        element.addContent(radio0.getElement());
        element.addContent(new Element("br"));
        element.addContent(new Element("br"));

        RadioButtonHtml radio1 = new RadioButtonHtml(null, idPrefix + ".area", "Mehrzeiliges Eingabefeld",
                RADIO_BUTTONS_GROUP);

        if ("TextArea".equals(editFieldType)) {
            radio1.setSelected(true);
        }

        element.addContent(radio1.getElement());

        // width, height

        EditTableSectionGeneric tableSection = new EditTableSectionGeneric(null, 2, "width: 50%");

        // The width and height ids are kept in variables because the script below is given the
        // same ids.
        String widthFieldId = idPrefix + ".width";
        TableDataRow rowDataWidth = new TableDataRow("Breite", width, new TextFieldDefinition(widthFieldId));

        tableSection.addTableRow(new EditTableRow(rowDataWidth, tdStyle));

        String heightFieldId = idPrefix + ".height";
        TableDataRow rowDataHeight = new TableDataRow("Höhe", height, new TextFieldDefinition(heightFieldId));

        tableSection.addTableRow(new EditTableRow(rowDataHeight, tdStyle));

        element.addContent(tableSection.getElement());

        RadioButtonHtml radio2 = new RadioButtonHtml(null, idPrefix + ".list", "Auswahlliste", RADIO_BUTTONS_GROUP);

        if ("SingleSelectionList".equals(editFieldType)) {
            radio2.setSelected(true);
        }

        element.addContent(radio2.getElement());

        RadioButtonHtml radioMulti = new RadioButtonHtml(null, idPrefix + ".multi", "Mehrfachselektion",
                RADIO_BUTTONS_GROUP);

        if ("MultiSelectionList".equals(editFieldType)) {
            radioMulti.setSelected(true);
        }

        element.addContent(radioMulti.getElement());

        // values, dbValues

        tableSection = new EditTableSectionGeneric(null, 2, "width: 50%");

        // The values textarea here is 90 by 3, larger than the 60 by 2 infotext area in the
        // attribute form.
        FieldDetailTextareaDefinition areaDef = new FieldDetailTextareaDefinition(90, 3);
        TableDataRow rowDataValues = new TableDataRow("Werte", values, new TextAreaDefinition(idPrefix + ".values",
                areaDef));

        tableSection.addTableRow(new EditTableRow(rowDataValues, tdStyle));

        TableDataRow rowDataDbValues = new TableDataRow("Werte aus DB", dbValues, new TextFieldDefinition(idPrefix
                + ".db_values"));

        tableSection.addTableRow(new EditTableRow(rowDataDbValues, tdStyle));

        element.addContent(tableSection.getElement());

        // Adds the configuration/edit_attribute_page.js content, handing over the radio group name
        // and the width and height field ids as name/value pairs.
        JsCollector jsCollector = new JsCollector();
        jsCollector.addFileContent("configuration/edit_attribute_page.js", "RADIO_BUTTONS_GROUP",
                RADIO_BUTTONS_GROUP, "WIDTH_FIELD_ID", widthFieldId, "HEIGHT_FIELD_ID", heightFieldId);

        element.addContent(jsCollector.getElement());

        return element;
    }

    /**
     * Returns the "type" of each "subtype" subrecord in record order, or an empty list when there
     * are none.
     */
    private List<String> getSubtypes(com.ralrebex.common.data.Record typeRecord) {

        List<String> result = new ArrayList<String>();

        for (com.ralrebex.common.data.Record subtypeRecord : typeRecord.getSubRecords("subtype")) {
            result.add(subtypeRecord.getStringValue("type"));
        }

        return result;
    }

    /**
     * Returns the first section, in layout order, whose left list contains the attribute, or null
     * when none does; attributes that appear only in a right list are not found.
     */
    private com.ralrebex.common.data.Record findSectionWithAttribute(String typeName, String attributeName) {

        com.ralrebex.common.data.Record displaySettingsCurrent = this.module.getDisplaySetting(typeName);
        com.ralrebex.common.data.Record layoutRecord = displaySettingsCurrent.getSubRecord("layout");

        for (com.ralrebex.common.data.Record section : layoutRecord.getSubRecords("section")) {

            String left = section.getStringValue("left");
            List<String> leftAttributes = StringUtils.split(left, ",");

            if (leftAttributes.contains(attributeName)) {
                return section;
            }
        }

        return null;
    }
}
