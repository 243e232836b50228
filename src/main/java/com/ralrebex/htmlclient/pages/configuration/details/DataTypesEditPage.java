/*
 * Builds the HTML fragments for listing, creating and editing a content module's data type
 * records, and for editing one attribute of a type. Type records come from the module, and each
 * one is read through its "name" value, its "subtype" sub-records and its "attribute" sub-records.
 * The selection is carried in request state. Command data "typeNameEdited" picks the type that
 * getEditDataType shows, the request value "<type>.attributeEdited" picks the attribute, and
 * "add_attribute" set to "yes" makes the attribute editor visible. Attribute values reach the
 * editor through the script function applyAttributeSelected, which is called from each attribute
 * row's click handler and once from the script that addSelectAttribute appends.
 */
package com.ralrebex.htmlclient.pages.configuration.details;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextareaDefinition;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.controls.custom.MultiSelectionCompact;
import com.ralrebex.htmlclient.html.details.DetailsTableHtml;
import com.ralrebex.htmlclient.html.edit.table.EditTableRow;
import com.ralrebex.htmlclient.html.edit.table.EditTableSectionGeneric;
import com.ralrebex.htmlclient.html.js.JsHtml;
import com.ralrebex.htmlclient.html.layout.GridLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.TableRowHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom2.Element;

/**
 * Types edit page
 * 
 */
@Deprecated
public class DataTypesEditPage {

	/**
	 * Source of the type records and of the type register whose names fill the subtype selector.
	 */
	private ContentInst module;
	/**
	 * Supplies request data, from which every command here is created so it carries the current
	 * request state, and the value passed to the details table by getShowDataTypesList's sibling
	 * getShowDataTypesDetails.
	 */
	private ContextHandler contextBean;

	public DataTypesEditPage(ContextHandler contextBean, ContentInst module) {
		this.module = module;
		this.contextBean = contextBean;
	}

	/**
	 * Renders one table row per type record; the name cell carries a command whose
	 * "typeNameEdited" data is that type's name, the value getEditDataType later matches on.
	 */
	public XElement getShowDataTypesList(String parentId) {
		XElement element = new XElement("div");

		List<com.ralrebex.common.data.Record> list = this.module.getTypeRecords();
		XTable table = new XTable();
		table.addHeaders("Name", "Subtypes", "Attribute");
		for (com.ralrebex.common.data.Record record : list) {
			String typeName = record.getStringValue("name");
			List<String> subtypes = getSubtypes(record);
			Command command = this.contextBean.getRequestData().createCommand("module");
			command.setData("typeNameEdited", typeName);

			RowHtml row = new RowHtml();
			row.addValue(typeName, command);
			// Subtype names are joined with commas, so subtypes "A" and "B" give the cell "A,B".
			row.addValue(Utils.join(subtypes, ","));
			List<String> attributeNames = new ArrayList<>();
			List<com.ralrebex.common.data.Record> attributes = record.getSubRecords("attribute");
			for (com.ralrebex.common.data.Record attribute : attributes) {
				attributeNames.add(attribute.getStringValue("name"));
			}
			row.addValue(Utils.join(attributeNames, ","));
			table.addRow(row);
		}

		element.addContent(table.getElement());

		return element;
	}

	public XElement getButtons(String parentId) {
		XElement div = new XElement("div");

		Command command = this.contextBean.getRequestData().createCommand();
		// Drops any selected type from the copied request state, so the new-type button does not
		// reopen the type being edited.
		command.removeData("typeNameEdited");
		ButtonBar bar = new ButtonBar(new CmdButton("Neu...", "add_type", command).addValues("add", "yes"));
		ButtonBarHtml html = new ButtonBarHtml(bar);
		div.addContent(html.getElement());

		return div;
	}

	@Deprecated
	public Element getShowDataTypesDetails(String parentId) {
		Element element = new Element("div");

		List<com.ralrebex.common.data.Record> list = this.module.getTypeRecords();
		for (com.ralrebex.common.data.Record record : list) {
			String typeName = record.getStringValue("name");
			List<String> subtypes = getSubtypes(record);

			FieldsGroup group = new FieldsGroup("Typ: " + typeName);
			DetailsTableHtml table = new DetailsTableHtml(contextBean.getLn(), Arrays.asList(group));

			TableDataRow row = new TableDataRow("Name", record.getStringValue("name"), new TextFieldDefinition("name"));
			addRow(group, row, parentId);

			row = new TableDataRow("Subtypes", Utils.join(subtypes, ","), null);
			addRow(group, row, parentId);

			element.addContent(table.getElement());
		}

		return element;
	}

	/**
	 * Shows the edit section only for records whose name equals typeNameEdited; a record without a
	 * name never matches, an unknown name yields an empty div, and typeNameEdited must not be null
	 * because equals is called on it.
	 */
	public XElement getEditDataType(String parentId, String typeNameEdited) {
		XElement element = new XElement("div");
		List<com.ralrebex.common.data.Record> list = this.module.getTypeRecords();
		List<String> moduleTypes = getModuleDataTypes();

		for (com.ralrebex.common.data.Record record : list) {
			String typeName = record.getStringValue("name");

			if (!typeNameEdited.equals(typeName)) {
				continue;
			}

			EditTableSectionGeneric tableSection = new EditTableSectionGeneric("Bearbeiten: " + typeName, 2,
					"width: 50%");
			addEditRows(tableSection, record, moduleTypes, parentId);

			element.addContent(tableSection.getElement());

			// The script is added after the section, so in document order it follows the attribute
			// editor controls whose values it passes.
			element.addContent(addSelectAttribute(record, typeName));
		}

		return element;
	}

	/**
	 * Even for a new type, an empty record is created and used to create the controls.
	 */
	public XElement getNewType(String parentId) {
		XElement element = new XElement("div");
		List<String> moduleTypes = getModuleDataTypes();

		EditTableSectionGeneric tableSection = new EditTableSectionGeneric("Datentyp anlegen", 2, "width: 50%");
		// The record has a null name, so addEditRows uses the prefix "new" and names its attribute
		// controls "new.name", "new.attributeEdited" and so on.
		addEditRows(tableSection, new com.ralrebex.common.data.Record((String) null), moduleTypes, parentId);

		element.addContent(tableSection.getElement());
		return element;
	}

	private void addEditRows(EditTableSectionGeneric tableSection, com.ralrebex.common.data.Record record,
			List<String> moduleTypes, String parentId) {
		// True only when the request has "add_attribute" equal to "yes"; this alone decides
		// whether the attribute editor is shown.
		boolean addAttribute = this.contextBean.getRequestData().hasValue("add_attribute", "yes");
		String typeName = record.getStringValue("name");
		String typeNameUsed = typeName;
		// A new type has no name yet, so "new" stands in as the prefix for all attribute control
		// names and request keys.
		if (typeNameUsed == null) {
			typeNameUsed = "new";
		}

		List<String> subtypes = getSubtypes(record);
		// Options offered by the subtype selector, built from all registered type names and the
		// record's current subtypes.
		List<String> moduleWithoutSubtypes = ListUtils.getListModified(moduleTypes, subtypes);

		TableDataRow row = new TableDataRow("Name", record.getStringValue("name"), new TextFieldDefinition("name"));
		// Passes a null name prefix, so the name field is not prefixed with parentId.
		addRow(tableSection, row, null);

		MultiSelectionCompact multiSelector = new MultiSelectionCompact(moduleWithoutSubtypes, subtypes, "subtypes",
				parentId);
		tableSection.addTableRow(new TableRowHtml("Subtypes", multiSelector));

		Command addAttributeCommand = this.contextBean.getRequestData().createCommand();
		CmdButton addAttributeButton = new CmdButton("Hinzufügen...", "add_attribute",
				addAttributeCommand.setData("add_attribute", "yes").removeData(typeNameUsed + ".attributeEdited"));
		GridLayout attributesGrid = new GridLayout(1, getAttributesTable(typeNameUsed, record), new ButtonInputHtml(
				addAttributeButton));
		tableSection.addTableRow(new TableRowHtml("Attribute", attributesGrid.getElement()));

		// Name of the attribute chosen in the request, used by the editor's delete command; null
		// when none is chosen.
		String attributeEdited = this.contextBean.getRequestData().getValue(typeNameUsed + ".attributeEdited");
		tableSection.addTableRow(new TableRowHtml("", getEditAttribute(typeNameUsed, attributeEdited, addAttribute)));

		// The type's save and delete commands copy the same request state and differ only in their
		// action.
		Command saveCommand = this.contextBean.getRequestData().createCommand().setAction(CommandConstants.Action.save);
		Command deleteCommand = this.contextBean.getRequestData().createCommand().setAction(CommandConstants.Action.delete);
		ButtonBar buttonBar = new ButtonBar(new CmdButton("Speichern", "save_data_type", saveCommand), new CmdButton(
				"Löschen", "delete_data_type", deleteCommand));
		tableSection.addTableRow(new TableRowHtml("", new ButtonBarHtml(buttonBar)));
	}

	/**
	 * Lists the type's attributes; clicking a name runs applyAttributeSelected with ten values in
	 * a fixed order (type prefix, name, type, mandatory, display name, field type, width, height,
	 * values, db_values), which addSelectAttribute repeats in the same order.
	 */
	private XElement getAttributesTable(String typeName, com.ralrebex.common.data.Record record) {
		XTable table = new XTable();
		table.addHeaders("Name", "Typ", "Pflicht", "Anzeigename", "Feldtyp");

		List<com.ralrebex.common.data.Record> attributes = record.getSubRecords("attribute");
		for (com.ralrebex.common.data.Record attribute : attributes) {
			String name = attribute.getStringValue("name");
			String type = attribute.getStringValue("type");
			String mandatory = attribute.getStringValue("mandatory");
			String displayName = attribute.getStringValue("displayName");

			com.ralrebex.common.data.Record editField = attribute.getSubRecord("editField");
			// An attribute without an "editField" sub-record gets an empty record, so the width,
			// height and values lookups below run on an object instead of null.
			if (editField == null) {
				editField = new com.ralrebex.common.data.Record((String) null);
			}

			String fieldType = editField == null ? null : editField.getStringValue("type");

			String jsCall = Js.getCall("applyAttributeSelected", typeName, name, type, mandatory, displayName,
					fieldType, editField.getStringValue("width"), editField.getStringValue("height"),
					editField.getStringValue("values"), editField.getStringValue("db_values"));
			// Returning false from the click handler stops the browser from following the link.
			String onClick = "javascript:" + jsCall + "return false;";

			RowHtml row = new RowHtml();
			row.addValue(name, onClick);
			row.addValue(type);
			row.addValue(mandatory);
			row.addValue(displayName);
			row.addValue(fieldType);
			table.addRow(row);
		}

		return table.getElement();
	}

	/**
	 * The editor section has the id "edit_attribute_controls" and is hidden unless visible is
	 * true; its fields are named with the type prefix, for example "Kunde.name" and
	 * "Kunde.display_name" for type "Kunde".
	 */
	private XElement getEditAttribute(String typeName, String attributeName, boolean visible) {
		String tdStyle = "padding: 5px;";

		EditTableSectionGeneric tableSection = new EditTableSectionGeneric(null, 2, "width: 50%");
		tableSection.setId("edit_attribute_controls");
		tableSection.setVisible(visible);

		// Hidden field named "<type>.attributeEdited", rendered with an empty value, under the
		// same key that addEditRows and addSelectAttribute read from the request.
		HiddenFieldHtml attributeEdited = new HiddenFieldHtml(typeName + ".attributeEdited", "");
		tableSection.setExtraContent(attributeEdited.getElement());

		TableDataRow row = new TableDataRow("Name", null, new TextFieldDefinition(typeName + ".name"));
		tableSection.addTableRow(new EditTableRow(row, tdStyle));
		row = new TableDataRow("Anzeigename", null, new TextFieldDefinition(typeName + ".display_name"));
		tableSection.addTableRow(new EditTableRow(row, tdStyle));
		tableSection.addTableRow(new TableRowHtml("Feldtyp", getAttributeTypeSection(typeName), tdStyle));

		Command saveCommand = this.contextBean.getRequestData().createCommand().setAction(CommandConstants.Action.save);
		// The delete command keeps only "module" and "typeNameEdited" from the request and names
		// the attribute to delete, which is null when no attribute is chosen.
		Command deleteCommand = this.contextBean.getRequestData().createCommand("module", "typeNameEdited")
				.setAction(CommandConstants.Action.delete).setData("attribute_to_delete", attributeName);
		// Cancel keeps only "module", so the type selection and the attribute selection are both
		// dropped.
		Command addOrSaveCommand = this.contextBean.getRequestData().createCommand("module");
		ButtonBar buttonBar = new ButtonBar(new CmdButton("Speichern", "save_attribute", saveCommand), new CmdButton(
				"Löschen", "delete_attribute", deleteCommand), new CmdButton("Abbrechen", "cancel_save_attribute",
				addOrSaveCommand));
		tableSection.addTableRow(new TableRowHtml("", new ButtonBarHtml(buttonBar), tdStyle));

		return tableSection.getElement();
	}

	/**
	 * Looks up the attribute sub-record whose "name" equals the request's
	 * "<type>.attributeEdited"; with no value or no match every argument of the script call stays
	 * null.
	 */
	private Element addSelectAttribute(com.ralrebex.common.data.Record record, String typeName) {
		String attributeEdited = this.contextBean.getRequestData().getValue(typeName + ".attributeEdited");

		com.ralrebex.common.data.Record recordSelected = null;
		if (attributeEdited != null) {
			recordSelected = record.getSubRecordWithValue("attribute", "name", attributeEdited);
		}

		String name = null;
		String type = null;
		String mandatory = null;
		String displayName = null;
		com.ralrebex.common.data.Record editField = null;
		String fieldType = null;
		String fieldWidth = null;
		String fieldHeight = null;
		String fieldValues = null;
		String fieldDBValues = null;

		if (recordSelected != null) {
			name = recordSelected.getStringValue("name");
			type = recordSelected.getStringValue("type");
			mandatory = recordSelected.getStringValue("mandatory");
			displayName = recordSelected.getStringValue("displayName");
			editField = recordSelected.getSubRecord("editField");
			// The edit field is optional, so without it the field type, size and value arguments
			// stay null.
			if (editField != null) {
				fieldType = editField.getStringValue("type");
				fieldWidth = editField.getStringValue("width");
				fieldHeight = editField.getStringValue("height");
				fieldValues = editField.getStringValue("values");
				fieldDBValues = editField.getStringValue("db_values");
			}
		}

		String jsCall = Js.getCall("applyAttributeSelected", typeName, name, type, mandatory, displayName, fieldType,
				fieldWidth, fieldHeight, fieldValues, fieldDBValues);
		JsHtml jsHtml = new JsHtml(jsCall);

		return jsHtml.getElement();
	}

	/**
	 * Builds three radio choices (single-line field, text area, selection list), all created with
	 * the group argument "attribute_field_type" and a second argument of the type prefix plus
	 * ".none", ".area" or ".list".
	 */
	private XElement getAttributeTypeSection(String typeName) {
		String tdStyle = "padding: 5px;";

		XElement element = new XElement("div");

		// regular text field
		RadioButtonHtml radio0 = new RadioButtonHtml(null, typeName + ".none", "Einzeiliges Eingabefeld",
				"attribute_field_type");
		element.addContent(radio0.getElement());

		element.addContent(new Element("br"));
		element.addContent(new Element("br"));

		// textarea
		RadioButtonHtml radio1 = new RadioButtonHtml(null, typeName + ".area", "Mehrzeiliges Eingabefeld",
				"attribute_field_type");
		element.addContent(radio1.getElement());

		EditTableSectionGeneric tableSection = new EditTableSectionGeneric(null, 2, "width: 50%");
		// The text area size fields default to a width of 50 and a height of 20.
		TableDataRow row = new TableDataRow("Breite", "50", new TextFieldDefinition(typeName + ".width"));
		tableSection.addTableRow(new EditTableRow(row, tdStyle));
		row = new TableDataRow("Höhe", "20", new TextFieldDefinition(typeName + ".height"));
		tableSection.addTableRow(new EditTableRow(row, tdStyle));
		element.addContent(tableSection.getElement());

		// selection list
		RadioButtonHtml radio2 = new RadioButtonHtml(null, typeName + ".list", "Auswahlliste", "attribute_field_type");
		element.addContent(radio2.getElement());

		tableSection = new EditTableSectionGeneric(null, 2, "width: 50%");
		// The values text area is built with 90 and 3 as its width and height.
		FieldDetailTextareaDefinition wrappedDef = new FieldDetailTextareaDefinition(90, 3);
		row = new TableDataRow("Werte", null, new TextAreaDefinition(typeName + ".values", wrappedDef));
		tableSection.addTableRow(new EditTableRow(row, tdStyle));
		row = new TableDataRow("Werte aus DB", null, new TextFieldDefinition(typeName + ".db_values"));
		tableSection.addTableRow(new EditTableRow(row, tdStyle));
		element.addContent(tableSection.getElement());

		return element;
	}

	private void addRow(FieldsGroup group, FieldsRow row, String parentId) {
		group.addRow(row);
	}

	private void addRow(EditTableSectionGeneric tableSection, TableDataRow row, String parentId) {
		// Field names get parentId as their prefix through the edit context; addEditRows passes
		// null here.
		EditTableRow dataRow = new EditTableRow(row, new EditCtx().setNamePrefix(parentId));
		tableSection.addTableRow(dataRow);
	}

	/**
	 * Collects the name of every definition in the module's type register, in the register's
	 * order.
	 */
	private List<String> getModuleDataTypes() {
		List<String> result = new ArrayList<>();

		TypeRegister typeRegister = this.module.getTypeRegister();
		for (TypeDefinition typeDefinition : typeRegister.getTypeDefinitions()) {
			result.add(typeDefinition.getName());
		}

		return result;
	}

	/**
	 * Reads the "type" value of each "subtype" sub-record, keeping order and duplicates.
	 */
	private List<String> getSubtypes(com.ralrebex.common.data.Record record) {
		List<String> results = new ArrayList<String>();

		List<com.ralrebex.common.data.Record> subRecords = record.getSubRecords("subtype");
		for (com.ralrebex.common.data.Record subRecord : subRecords) {
			results.add(subRecord.getStringValue("type"));
		}

		return results;
	}

}
