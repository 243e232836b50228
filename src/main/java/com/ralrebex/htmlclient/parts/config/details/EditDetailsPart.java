/*
 * Builds the HTML form fragments used to edit a type's detail-view configuration: title and
 * display pattern, sections, fields, tabs, subtypes and subtype columns, plus the confirmation
 * texts shown before deleting them. Each public method reads request values such as "type",
 * "path", "edit" and "tab_selected" from the Command. When the request asks to edit an existing
 * part, the method looks up that part in the type's DisplayConfig and pre-fills a Record with its
 * values. EditRecordTool.getEditSystemTypeContentOnly then renders the Record using a named system
 * form type, and JsCollector adds the scripts. Some methods first set selection choices on a form
 * type's field definition, so the rendered form offers options taken from the target type. Most
 * entry points return null when the request carries no "type" value.
 */
package com.ralrebex.htmlclient.parts.config.details;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.systemmodule.SystemModule;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.BasicConstants;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.StringsMap;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.details.TabsConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowDetails;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeAttributeSelection;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.ButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.data.types.fields.ImageSelectDefinition;
import com.ralrebex.data.types.fields.LabelSelectDefinition;
import com.ralrebex.data.types.fields.MultiSelectionCheckboxesDefinition;
import com.ralrebex.data.types.fields.MultiSelectionListCompactDefinition;
import com.ralrebex.data.types.fields.MultiSelectionListDefinition;
import com.ralrebex.data.types.fields.NumberFieldDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.RadioButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.ReferenceDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.SliderDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.TextPatternDefinition;
import com.ralrebex.data.types.fields.TimeFieldDefinition;
import com.ralrebex.data.types.fields.helpers.LabelConfigPersistence;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.HintInfoHtml;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.List;

import org.jdom2.Element;

/**
 * Forms for editing detail view configuration
 * 
 */
public class EditDetailsPart
{
	/**
	 * Names of the display-name and name form fields that editField wires together with
	 * fill_name_field.js and uses for focusing.
	 */
	private static final String DISPLAY_FIELD_NAME = "display_name";
	private static final String FIELD_NAME = "name";

	/**
	 * Builds the title form with the type's configured title and display pattern. The pattern
	 * field offers a selection of placeholders for every attribute of the type that can be
	 * rendered as plain text.
	 */
	public static Element configureTitle(L.Ln ln, Command command) throws Exception
	{
		// A missing "type" value yields null instead of a form.
		if (sessionTimeout(command)) return null;

		String typeName = command.getValue("type");

		Record record = new Record();

		// configured title
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
		// Pre-fills both form fields from the existing DisplayConfig, so the form opens with the
		// current values.
		record.setStringValue("typeTitle", displayConfig.getTitle());
		record.setStringValue("displayPattern", displayConfig.getDisplayPattern());

		// set the text to display as simple text
		TypeDefinition typeDefinitionForm = SystemModule.getInstance().getTypeDefinition("_configure_title");
		// The cast expects the "displayPattern" attribute of "_configure_title" to use a
		// TextFieldDefinition; any other definition would raise a ClassCastException.
		FieldDefinition fieldDefinitionForm = typeDefinitionForm.getAttributeUser("displayPattern").getFieldDefinition();
		TextFieldDefinition textFieldDefinition = (TextFieldDefinition) fieldDefinitionForm;

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// Keys and display values are built in parallel as newline-separated lists, so line i of
		// the keys matches line i of the values. For attributes "city" and "zip", the values
		// become "City\nZip" and the keys hold the placeholder form of each name.
		StringBuilder sbKeys = new StringBuilder();
		StringBuilder sbValues = new StringBuilder();
		TypeAttributeSelection selection = new TypeAttributeSelection();
		// Restricts the selection to attributes that can be shown as plain text, since the pattern
		// produces text.
		selection.setRenderableAsTextOnly(true);
		List<TypeAttribute> attributes = TypeDefinitionInfo.getTypeAttributes(typeDefinition, selection);
		// Sorting fixes the order in which the placeholders appear in the selection.
		TypeDefinitionInfo.sortAttributes(attributes);

		for (TypeAttribute attribute : attributes)
		{
			// A separator is added only between entries, so neither list has a leading or trailing
			// newline.
			if (sbKeys.length() > 0)
			{
				sbKeys.append("\n");
			}
			sbKeys.append(BasicConstants.getAsPlaceholderText(attribute.getName()));

			if (sbValues.length() > 0)
			{
				sbValues.append("\n");
			}
			sbValues.append(attribute.getDisplayName());
		}
		// The selection must be set on the form definition before the form is rendered below,
		// because the form is built from that definition.
		textFieldDefinition.setWithSelectionKey(sbKeys.toString());
		textFieldDefinition.setWithSelectionValues(sbValues.toString());

		// get form
		Element result = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_configure_title");

		// javascript
		result.addContent(JsCollector
				.getSnippedWrapped("$getFormField('displayPattern').closest('td').css('height', '18em');"));

		return result;
	}

	/**
	 * Builds the section form. The form opens empty for a new section, or pre-filled with the
	 * heading and column count when edit=yes and the path names an existing part.
	 */
	public static Element editSection(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		String path = command.getValue("path");
		String doEditStr = command.getValue("edit");

		Record record = new Record();

		// set existing values if editing
		if (path != null && !path.equals("root"))
		{
			// Without edit=yes the form stays empty, which is the add-section case.
			if ("yes".equals(doEditStr))
			{
				String typeName = command.getValue("type");

				DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

				AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);

				// The cast expects the part at this path to be an EditSectionConfig; any other
				// kind of part would throw.
				EditSectionConfig section = (EditSectionConfig) part;
				record.setStringValue("section_title", section.getHeading());
				// The width is turned into a string by concatenation, so a width of 2 becomes "2".
				record.setStringValue("columns_count", "" + section.getWidth());
			}
		}

		// get form
		return EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_details_add_section");
	}

	/**
	 * Builds the subtype form. A non-null "subtype" value opens edit mode with the name locked; a
	 * null value opens create mode, which checks the name against all existing type names. Unlike
	 * most entry points, this method does not check for a missing "type" value.
	 */
	public static XElement editSubtype(L.Ln ln, Command command) throws Exception
	{
		String typeName = command.getStringValue("subtype");

		Record record = new Record();

		// set existing values if editing
		if (typeName != null)
		{
			DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
			record.setStringValue("subtype_title", displayConfig.getTitle());
			record.setStringValue("subtype_name", typeName);
		}

		// The command argument is null here, so no command data reaches the rendered form.
		XElement result = EditRecordTool.getEditSystemTypeContentOnly(ln, null, record, "_details_edit_subtype");

		JsCollector js = new JsCollector();
		// The same validation function name is substituted into exists_validation.js in both
		// branches, so edit_details_subtype.js sees one name either way.
		String checkMethodName = "checkTypeExists";

		if (typeName != null)
		{
			// In edit mode the name cannot be changed. The existing-names list is therefore left
			// empty, leaving the existence check nothing to match.
			js.addSnippet("setEnabled($getFormField('subtype_name'), false);");

			js.addFileContent("misc/exists_validation.js",
					"%METHOD_NAME%", checkMethodName,
					"%FIELD_ID%", N.getFormFieldName("subtype_name"),
					"%EXISTING_NAMES%", "",
					"%EXISTING_MESSAGE%", L.get(ln, "SubtypeExistsError"));

			// The hidden field keeps the subtype name in the form next to the locked visible
			// field.
			HiddenFieldHtml hidden = new HiddenFieldHtml("subtype_name", typeName);
			result.addElement(hidden);
		}
		else
		{
			// Create mode collects the type names of all user modules into one comma-separated
			// list, e.g. "customer,order". Duplicates across modules are kept as found.
			StringBuilder sb = new StringBuilder();
			for (ContentInst module : ProjectsManager.getCurrentInstance().getUserModules())
			{
				for (String name : module.getTypeRegister().getTypeNames())
				{
					if (sb.length() > 0)
					{
						sb.append(",");
					}
					sb.append(name);
				}
			}
			// Lets the name field be derived from the title as the user types it.
			js.addFileContent("misc/fill_name_field.js",
					"%DISPLAY_NAME_FIELD%", "subtype_title",
					"%NAME_FIELD%", "subtype_name");
			js.addFileContent("misc/exists_validation.js",
					"%METHOD_NAME%", checkMethodName,
					"%FIELD_ID%", N.getFormFieldName("subtype_name"),
					"%EXISTING_NAMES%", sb.toString(),
					"%EXISTING_MESSAGE%", L.get(ln, "SubtypeExistsError"));
		}

		// This script is added after the mode-specific scripts in both modes.
		js.addFileContent("edit/edit_details_subtype.js");

		result.addContent(js.getElement());

		return result;
	}

	/**
	 * Builds the form for how a subtype is shown inside a parent type's details. It lists the
	 * multiline columns that can be chosen and sets the image height. The parent and subtype names
	 * come from the request data, not from the Command.
	 */
	public static XElement editSubtypeConfig(L.Ln ln, Command command, RequestData data) throws Exception
	{
		Record record = new Record();

		String parentTypeName = data.getValue("parenttype");
		String subtypeName = data.getValue("type");

		// This value can be null when the parent has no such configuration; the Record then stays
		// empty and the form falls back to its own defaults.
		ShowDetails config = ConfigAccess.getInstance().getShowDetails(null, parentTypeName);

		// get form
		TypeDefinition typeDefinitionForm = SystemModule.getInstance().getTypeDefinition("_show_details");

		MultiSelectionListCompactDefinition fieldDefinitionForm = (MultiSelectionListCompactDefinition) typeDefinitionForm
				.getAttributeUser("multiline_columns").getFieldDefinition();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(subtypeName);
		List<String> attributeNames;

		// restrict to configured
		DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(subtypeName, true);
		// Takes the subtype's configured columns in their sorted order, so only columns that
		// appear in the display configuration can be offered.
		List<String> columnsSorted = DisplayConfigInfo.getColumnsSorted(typeDefinition, displayConfig);

		// only consider multiline
		List<String> attributeNamesMultiline = TypeDefinitionInfo
				.getAttributeNamesMultilineContent(typeDefinition);

		// Keeps only names present in both lists. For example, configured [notes, title,
		// description] and multiline [description, notes] leave notes and description.
		attributeNames = ListUtils.intersectionOfLists(columnsSorted, attributeNamesMultiline, false);

		List<Pair<String, String>> attributeNamesWithDisplayNames = TypeDefinitionInfo
				.getAttributeNamesWithDisplayNames(typeDefinition, attributeNames);
		// Sets the choices of the form field before rendering, pairing each attribute name with
		// its display name.
		fieldDefinitionForm.setValuesFromPairs(attributeNamesWithDisplayNames);

		// apply existing configuration
		if (config != null)
		{
			List<String> columns = config.getMultilineColumns(subtypeName);

			String imageHeight = config.getImageHeight(subtypeName);
			// An unset image height defaults to "200" so the field is never blank when a
			// configuration exists.
			if (imageHeight == null)
			{
				imageHeight = "200";
			}

			// The selected columns are stored as one comma-joined string, the form the
			// multi-selection field is filled from.
			record.setStringValue("multiline_columns", StringUtils.joinWithComma(columns));
			record.setStringValue("image_height", imageHeight);
		}

		XElement result = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_show_details");

		result.addContent(JsCollector.getSnippedWrapped(
				"$getFormField('image_height').closest('td').css('height', '16em').css('padding-top', '0.5em');"));

		return result;
	}

	/**
	 * Builds the add/edit field form. The form contains hidden hint boxes, the field form and
	 * several scripts. addBefore is passed on to the form as "add_before".
	 */
	public static Element editField(L.Ln ln, Command command, boolean addBefore) throws Exception
	{
		if (sessionTimeout(command)) return null;

		String path = command.getValue("path");
		String typeName = command.getValue("type");

		// A null or empty path is treated as "root", which means a new field and no pre-filled
		// values.
		if (path == null || path.isEmpty())
		{
			path = "root";
		}

		String fieldType = null;
		boolean doEdit = false;

		// set existing values if editing
		Record record = new Record();

		if (path != null && !path.equals("root"))
		{
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

			AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);

			// Only a FieldConfig at the path is pre-filled; a section or tabs at the path leaves
			// the form empty and doEdit false.
			if (part instanceof FieldConfig)
			{
				String doEditStr = command.getValue("edit");

				if ("yes".equals(doEditStr))
				{
					applyValuesToRecord(typeName, record, (FieldConfig) part, displayConfig.getInfotexts());
					fieldType = record.getStringValue("field_type");
					doEdit = true;
				}
			}
		}

		// Turns fieldType into a JavaScript literal for the script template. No type becomes the
		// bare token null, and "text" becomes "\"text\"" including the quotes.
		if (fieldType == null)
		{
			fieldType = "null";
		}
		else
		{
			fieldType = "\"" + fieldType + "\"";
		}

		if (addBefore)
		{
			record.setStringValue("add_before", "true");
		}

		// The project's storage kind is passed to edit_field_special.js as "true" or "false".
		boolean isSql = ProjectsManager.getCurrentInstance().getConfiguration().getProjectDataSourceConfig()
				.isSqlStorage();

		// The div is the returned container. It holds the hints first, then the form, then the
		// scripts.
		Div div = new Div();

		// get form
		XElement result = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_details_add_field");

		// scripts
		JsCollector js = new JsCollector();
		// Either locks the name field (edit) or lists the existing attribute names (create); see
		// createEditingJs.
		String value = createEditingJs(typeName, doEdit);
		js.addFileContent("configuration/edit_field_config.js", "%DO_EDIT%", value);
		js.addFileContent("configuration/edit_field_special.js", "%FIELD_TYPE_EDITED%", fieldType,
				"%FIELD_TYPE_EDITED_IS_CHECKED%", isSql ? "true" : "false");
		js.addFileContent("configuration/edit_field_validation.js");
		js.addFileContent("edit/edit_visibility.js");

		js.addFileContent("misc/fill_name_field.js",
				"%DISPLAY_NAME_FIELD%", DISPLAY_FIELD_NAME,
				"%NAME_FIELD%", FIELD_NAME);

		// set focus
		js.addSnippet(JsUtil.getFocusFieldInTimeout("#" + N.getFormFieldName(DISPLAY_FIELD_NAME)));

		// add hints
		addEditFieldHints(ln, div);

		// add form and script
		div.addElement(result);
		div.addElement(js.getElement());

		return div;
	}

	/**
	 * Adds two hint boxes, a warning and an error, with fixed ids and without icons. Both start
	 * hidden with display none.
	 */
	private static void addEditFieldHints(L.Ln ln, Div div)
	{
		// warning text
		String textWarning = L.get(ln, "SqlFieldTypeChangeTextWarning");
		HintInfoHtml warning = new HintInfoHtml(textWarning);
		warning.setId("_edit_field_type_warning");
		warning.setWithIcon(false);
		XElement warningElement = warning.getElement();
		warningElement.setDisplayNone();

		// error text
		HintInfoHtml error = new HintInfoHtml("\u00a0");
		error.setId("_edit_field_type_error");
		error.setWithIcon(false);
		XElement errorElement = error.getElement();
		errorElement.setDisplayNone();

		div.addElement(warningElement);
		div.addElement(errorElement);
	}

	/**
	 * Builds the script substituted for %DO_EDIT%. It always declares editFieldAttributeNames. In
	 * edit mode it adds a statement that locks the name field; in create mode it pushes every user
	 * and special attribute name of the type into the array, for the uniqueness check.
	 */
	private static String createEditingJs(String typeName, boolean editing)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("var editFieldAttributeNames = new Array();\n");

		if (editing)
		{
			// disable name field
			String formFieldName = N.getFormFieldName("name");
			// A rich client gets the disabled property and a web client gets readonly; in any
			// other environment no locking statement is added.
			if (Environment.isRichClient())
			{
				sb.append("$(\"#" + formFieldName + "\").prop(\"disabled\", \"disabled\");");
			}
			else if (Environment.isWeb())
			{
				sb.append("$(\"#" + formFieldName + "\").prop(\"readonly\", true);");
			}
		}
		else
		{
			// collect field names, so that we can check uniqueness
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
			for (String attributeName : typeDefinition.getAttributeNamesUserAndSpecial())
			{
				// Each name becomes one push statement, e.g.
				// "editFieldAttributeNames.push('city');" followed by a newline.
				sb.append("editFieldAttributeNames.push('" + attributeName + "');\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Copies an existing attribute and its field definition into the Record fields of
	 * "_details_add_field". Layout values such as in_new_row and columns come from the
	 * FieldConfig; the infotext comes from the infotexts map. If the type has no attribute with
	 * the field's name, only "name" is set.
	 */
	private static void applyValuesToRecord(String typeName, Record record, FieldConfig field,
			StringsMap infotexts)
	{
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(field.getName());

		if (attribute != null)
		{
			record.setStringValue("name", attribute.getName());
			record.setStringValue("display_name", attribute.getDisplayName());
			record.setStringValue("data_type", attribute.getDataTypeString());
			record.setBooleanValue("mandatory", attribute.isMandatory());
			record.setStringValue("field_type", attribute.getFieldTypeString());
			record.setBooleanValue("in_new_row", field.getInNewRow());

			record.setStringValue("infotext", infotexts.getValue(attribute.getName()));

			record.setStringValue("columns", "" + field.getWidth());

			// set field definition content

			FieldDefinition fieldDef = attribute.getFieldDefinition();

			// The type checks are separate ifs, so a definition that answers true to several of
			// them fills every matching group. Keys shared between groups, such as "values",
			// "unit", "preselection", "arrangement", "selection_mode", "from_value" and
			// "to_value", keep the value written last.
			if (fieldDef != null)
			{
				if (fieldDef.isCheckboxField())
				{
					BooleanFieldDefinition booleanField = (BooleanFieldDefinition) fieldDef;

					record.setStringValue("variant_checkbox", booleanField.getVariantString());
					record.setBooleanValue("default_selected", booleanField.getDefaultSelected());
				}

				if (fieldDef.isTextField())
				{
					TextFieldDefinition textField = (TextFieldDefinition) fieldDef;
					String widthStr = null;
					// A null width and a row height of -1 both leave the matching Record value
					// null instead of a number string.
					if (textField.getWidth() != null)
					{
						widthStr = textField.getWidth().toString();
					}
					String heightStr = null;
					if (textField.getRowHeight() != -1)
					{
						heightStr = "" + textField.getRowHeight();
					}

					record.setStringValue("width", widthStr);
					record.setStringValue("selection_height", heightStr);

					record.setStringValue("values_of_selection", textField.getWithSelectionValues());
				}

				if (fieldDef.isTextArea())
				{
					TextAreaDefinition textArea = (TextAreaDefinition) fieldDef;

					if (textArea.getWidth() != null)
					{
						record.setStringValue("width", "" + textArea.getWidth());
					}

					if (textArea.getHeight() != null)
					{
						record.setStringValue("height", "" + textArea.getHeight());
					}
				}

				if (fieldDef.isDateField())
				{
					DateFieldDefinition datefield = (DateFieldDefinition) fieldDef;

					String dateformat = datefield.getDisplayformat();
					// Only these two exact patterns map to an option key, "relative_brackets" or
					// "relative_comma". Any other display format leaves "date_displayformat"
					// unset.
					if ("{DATE} ({DATE_RELATIVE})".equals(dateformat))
					{
						record.setStringValue("date_displayformat", "relative_brackets");
					}
					else if ("{DATE}, {DATE_RELATIVE}".equals(dateformat))
					{
						record.setStringValue("date_displayformat", "relative_comma");
					}

					record.setStringValue("date_format", datefield.getDateformat());
				}

				if (fieldDef.isTimeField())
				{
					TimeFieldDefinition timefield = (TimeFieldDefinition) fieldDef;

					record.setStringValue("time_format", timefield.getTimeformat());
				}

				if (fieldDef.isNumberField())
				{
					NumberFieldDefinition casted = (NumberFieldDefinition) fieldDef;

					record.setStringValue("unit", casted.getUnit());
				}

				if (fieldDef.isRadioButtonsSelection())
				{
					RadioButtonsSelectionDefinition radioButtons = (RadioButtonsSelectionDefinition) fieldDef;

					record.setStringValue("values", radioButtons.getValuesString());
					record.setStringValue("preselection", radioButtons.getPreselection());
					record.setStringValue("arrangement", radioButtons.getArrangement());
				}

				if (fieldDef.isButtonsSelection())
				{
					ButtonsSelectionDefinition buttons = (ButtonsSelectionDefinition) fieldDef;

					record.setStringValue("values", buttons.getValuesString());
					record.setStringValue("preselection", buttons.getValuesSet().getPreselection());
					record.setStringValue("button_variant", buttons.getVariant());
				}

				if (fieldDef.isPointsSelection())
				{
					PointsSelectionDefinition points = (PointsSelectionDefinition) fieldDef;

					record.setStringValue("values", points.getValuesString());
					record.setStringValue("point_type", points.getPointType());
					record.setStringValue("point_color", points.getPointColor());
					record.setStringValue("from_value", points.getFromValue());
					record.setStringValue("to_value", points.getToValue());
					record.setStringValue("step_size", points.getStepSize());
					record.setBooleanValue("show_all_points", points.getShowAllPoints());
				}

				if (fieldDef.isSelectionList())
				{
					SelectionListDefinition list = (SelectionListDefinition) fieldDef;

					// "db_values" is set only when the list has a key, so a list without one keeps
					// that field empty.
					if (list.getKey() != null)
					{
						record.setStringValue("db_values", list.getKey());
					}
					record.setStringValue("values", list.getValuesString());
					record.setBooleanValue("values_sorted", list.getValuesSorted());
				}

				if (fieldDef.isMultiSelectionList())
				{
					MultiSelectionListDefinition list = (MultiSelectionListDefinition) fieldDef;

					if (list.getKey() != null)
					{
						record.setStringValue("db_values", list.getKey());
					}
					record.setStringValue("values", list.getValuesString());
					record.setBooleanValue("values_sorted", list.getValuesSorted());
				}

				if (fieldDef.isMultiSelectionCheckboxes())
				{
					MultiSelectionCheckboxesDefinition list = (MultiSelectionCheckboxesDefinition) fieldDef;

					if (list.getKey() != null)
					{
						record.setStringValue("db_values", list.getKey());
					}
					record.setStringValue("values", list.getValuesString());
					record.setBooleanValue("values_sorted", list.getValuesSorted());
				}

				if (fieldDef.isReferenceField())
				{
					ReferenceDefinition casted = (ReferenceDefinition) fieldDef;

					record.setStringValue("reference_types", casted.getTypeNamesString());
					record.setStringValue("selection_mode", casted.getSelectionMode());
				}

				if (fieldDef.isFileField())
				{
					FileFieldDefinition file = (FileFieldDefinition) fieldDef;

					record.setStringValue("max_width", file.getMaxWidth());
					record.setStringValue("max_height", file.getMaxHeight());
				}

				if (fieldDef.isFileListField())
				{
				}

				if (fieldDef.isText())
				{
					TextDefinition text = (TextDefinition) fieldDef;

					record.setStringValue("text", text.getText());
					record.setStringValue("text_size", "" + text.getTextSize());
					record.setBooleanValue("text_bold", text.isBold());
				}

				if (fieldDef.isTextPattern())
				{
					TextPatternDefinition textPattern = (TextPatternDefinition) fieldDef;

					record.setStringValue("pattern", textPattern.getPattern());
					record.setBooleanValue("perform_replacements", textPattern.getPerformReplacements());
					record.setBooleanValue("link_support", textPattern.getAsLink());
				}

				// Slider, image select and label select form one else-if chain, so at most one of
				// the three is applied.
				if (fieldDef.isSlider())
				{
					SliderDefinition casted = (SliderDefinition) fieldDef;

					// The slider preselection is truncated to an int, so 3.7 becomes "3"; a null
					// preselection becomes "".
					Double preselection = casted.getPreselection();
					String preselectionStr = "";
					if (preselection != null)
						preselectionStr = "" + preselection.intValue();

					record.setStringValue("from_value", "" + casted.getFromValueInt());
					record.setStringValue("to_value", "" + casted.getToValueInt());
					record.setStringValue("preselection", preselectionStr);
					record.setStringValue("unit", casted.getUnit());
				}
				else if (fieldDef.isImageSelect())
				{
					ImageSelectDefinition casted = (ImageSelectDefinition) fieldDef;

					record.setStringValue("values", casted.getValuesString());
					record.setStringValue("selection_mode", casted.getSelectionMode());
					record.setStringValue("css", casted.getImageCss());
					record.setStringValue("arrangement", casted.getArrangement());
				}
				else if (fieldDef.isLabelSelect())
				{
					LabelSelectDefinition casted = (LabelSelectDefinition) fieldDef;

					record.setStringValue("selection_mode", casted.getSelectionMode());
					record.setStringValue("arrangement", casted.getArrangement());
					// The label configurations are stored as one JSON string in a single form
					// field.
					record.setStringValue("label_config", LabelConfigPersistence.asJson(casted.getLabelConfigs()));
				}
			}
		}
		else
		{
			// The field has no matching attribute in the type, so only its name can be shown.
			record.setStringValue("name", field.getName());
		}
	}

	/**
	 * Builds the tabs form, always rendered with an empty Record. The command's action is set to
	 * "details_edit_tabs" before rendering.
	 */
	public static Element editTabs(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		String path = command.getValue("path");
		String edit = command.getValue("edit");

		// The action is written into the command before EditRecordTool receives it, so the
		// rendered form carries this action.
		command.setData("action", "details_edit_tabs");

		Record record = new Record();

		if (path != null && !path.equals("root"))
		{
			String typeName = command.getValue("type");

			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
			AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);

			if ("yes".equals(edit) && part != null && part instanceof TabsConfig)
			{
			}
		}

		// get form
		return EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_details_edit_tabs");
	}

	/**
	 * Builds the form for one tab and pre-fills its title when editing. "tab_selected" is parsed
	 * with -1 as the fallback and written back into the command together with the action.
	 */
	public static Element editTab(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		String path = command.getValue("path");
		String edit = command.getValue("edit");
		Integer tabSelected = IntegerUtil.parseInteger(command.getValue("tab_selected"), -1);

		command.setData("action", "details_edit_tab");
		command.setData("tab_selected", "" + tabSelected);

		Record record = new Record();

		// set existing title if editing
		if (path != null && !path.equals("root"))
		{
			String typeName = command.getValue("type");

			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
			AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);

			if ("yes".equals(edit))
			{
				if (part instanceof TabsConfig)
				{
					TabsConfig tabs = (TabsConfig) part;
					// -1 means no tab was chosen, so no title is set; otherwise it is a zero-based
					// index into the tab list, e.g. 0 is the first tab.
					if (tabSelected != -1)
					{
						record.setStringValue("tab_title", tabs.getTabs().get(tabSelected).getTitle());
					}
				}
			}
		}

		// get form
		return EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_details_edit_tab");
	}

	/**
	 * Builds the form for choosing which subtype columns a table section shows. The section is
	 * looked up under the parent type, and the choices are the subtype attributes that have a text
	 * value. No missing-type check is made here.
	 */
	public static XElement editSubtypeColumns(L.Ln ln, Command command) throws Exception
	{
		String path = command.getValue("path");

		// Expects "path_context" to start with "parenttype:" and strips it, so "parenttype:order"
		// gives "order".
		String parentTypeName = command.getValue("path_context").substring("parenttype:".length());

		Record record = new Record();

		DisplayConfig displayConfigParent = FrontendConfiguration.getDisplayConfigOfType(parentTypeName);

		AbstractComponentConfig part = displayConfigParent.getDetailsConfig().getPartForPath(path);

		// The cast expects the part at the path to be a TableSectionConfig.
		TableSectionConfig table = (TableSectionConfig) part;

		record.setStringValue("columns", StringUtils.joinWithComma(table.getColumns()));

		TypeDefinition configTypeDefinition = MiscDataAccess.getInstance()
				.getTypeDefinition("_details_edit_subtype_columns");

		// set display columns selection values
		TypeAttribute attribute = configTypeDefinition.getAttributeUser("columns");
		MultiSelectionListDefinition list = (MultiSelectionListDefinition) attribute.getFieldDefinition();

		TypeDefinition typeDefinitionSubtype = MiscDataAccess.getInstance().getTypeDefinition(table.getTypeName());
		List<Pair<String, String>> columns = TypeDefinitionInfo.getAttributeNamesWithTextValue(typeDefinitionSubtype);
		// The choices are set before rendering, so the form lists the subtype's text-valued
		// attributes.
		list.setValuesFromPairs(columns);

		return EditRecordTool.getEditSystemTypeContentOnly(ln, null, record,
				"_details_edit_subtype_columns");
	}

	/**
	 * Returns the confirmation paragraph for deleting a tabs part. It shows FieldsPresentInfo when
	 * the tabs hold content and DeleteTabsConfirmation otherwise. For a root path, or a part that
	 * is not a TabsConfig, the paragraph is returned without text.
	 */
	public static Element deleteTabs(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		String path = command.getValue("path");

		P infotext = new P();

		// configure text
		if (path != null && !path.equals("root"))
		{
			String typeName = command.getValue("type");
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
			AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);

			if (part instanceof TabsConfig)
			{
				TabsConfig tabs = (TabsConfig) part;

				if (tabs.hasContent())
				{
					infotext.setText(L.get(ln, "FieldsPresentInfo"));
				}
				else
				{
					infotext.setText(L.get(ln, "DeleteTabsConfirmation"));
				}
			}
		}
		return infotext;
	}

	/**
	 * Returns the confirmation paragraph for deleting one tab. The content of the tab at
	 * "tab_selected" decides between FieldsPresentInfo and DeleteTabConfirmation.
	 */
	public static Element deleteTab(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		String path = command.getValue("path");
		Integer tabSelected = IntegerUtil.parseInteger(command.getValue("tab_selected"), -1);

		P infotext = new P();

		// configure text
		if (path != null && !path.equals("root"))
		{
			String typeName = command.getValue("type");
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
			AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);

			if (part instanceof TabsConfig)
			{
				TabsConfig tabs = (TabsConfig) part;

				// With no tab selected (-1), the content check is skipped and the plain
				// confirmation is shown.
				if (tabSelected != -1 && tabs.getTabs().get(tabSelected).hasContent())
				{
					infotext.setText(L.get(ln, "FieldsPresentInfo"));
				}
				else
				{
					infotext.setText(L.get(ln, "DeleteTabConfirmation"));
				}
			}
		}

		return infotext;
	}

	/**
	 * Returns the confirmation paragraph for deleting a section. A section with content gets
	 * FieldsPresentInfo; an empty one gets DeleteSectionConfirmation.
	 */
	public static Element deleteSection(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		String path = command.getValue("path");

		P infotext = new P();

		// configure text
		if (path != null && !path.equals("root"))
		{
			String typeName = command.getValue("type");

			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
			AbstractComponentConfig part = displayConfig.getDetailsConfig().getPartForPath(path);

			if (part instanceof EditSectionConfig)
			{
				EditSectionConfig section = (EditSectionConfig) part;

				if (section.hasContent())
				{
					infotext.setText(L.get(ln, "FieldsPresentInfo"));
				}
				else
				{
					infotext.setText(L.get(ln, "DeleteSectionConfirmation"));
				}
			}
		}

		return infotext;
	}

	/**
	 * Renders the delete-field form from an empty Record and appends delete_field.js to it.
	 */
	public static Element deleteField(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		Record record = new Record();

		XElement content = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record,
				"_details_delete_field");

		content.addElement(JsCollector.getJs("edit/delete_field.js"));

		return content;
	}

	/**
	 * Renders the delete-subtype form from an empty Record and appends delete_subtype.js to it.
	 */
	public static XElement deleteSubtype(L.Ln ln, Command command) throws Exception
	{
		if (sessionTimeout(command)) return null;

		Record record = new Record();

		XElement content = EditRecordTool.getEditSystemTypeContentOnly(ln, command, record,
				"_details_delete_subtype");

		content.addElement(JsCollector.getJs("edit/delete_subtype.js"));

		return content;
	}

	/**
	 * Returns true only when the command has no "type" value. An empty string counts as present
	 * and returns false.
	 */
	private static boolean sessionTimeout(Command command)
	{
		// a missing type is treated as a session timeout
		String typeName = command.getValue("type");

		if (typeName == null)
		{
			return true;
		}

		return false;
	}
}
