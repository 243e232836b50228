/*
 * Renders the table editor for creating a type, or for editing an existing type's records and,
 * when structureEditable is set, its columns. getElement is the entry point. It first runs
 * analyseContent, which may switch on adding mode. It then emits setup scripts, the form with
 * hidden fields, the button bar and EditTableControl, then the column-type flyout, and finally
 * listener and validation scripts. The setters (records, references, view name, button bar, form,
 * focus) only take effect if called before getElement, which reads them while building.
 * Column-type choices are applied through the client function applyColumnType.
 */
package com.ralrebex.frontend.content;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.interfaces.IHtmlContainer;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.configclasses.util.PageUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.constants.ValidationConstants;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.ext.EditTableControl;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.DialogToolHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Content for editing table view
 */
public class EditTableContent implements IHasElement {

	/**
	 * Null means a new type: no edited-type-name field is written and the control starts empty.
	 */
	private String typeName;

	private L.Ln ln;

	/**
	 * Sent to the client both as the structure-editing and column-adding script placeholders and
	 * as the changeStructure hidden field.
	 */
	private boolean structureEditable;

	/**
	 * Adding mode. analyseContent can switch it on; it selects the start page as the cancel target
	 * and adds the title field.
	 */
	private boolean addMoreMode;

	/**
	 * When false, the form gets no buttons, no title field and no spacing breaks.
	 */
	private boolean hasButtonBar = true;

	private boolean addForm = true;

	/**
	 * When true, the first cell gets focus after the page is built.
	 */
	private boolean focusFirstField = true;

	private String forViewName;

	/**
	 * Records handed to EditTableControl for an existing type; setRecords replaces this list by
	 * reference.
	 */
	private List<Record> records = new ArrayList<>();

	/**
	 * Stays null unless setReferences is called, and is passed to the control as is.
	 */
	private Map<Long, ReferenceList> references = null;

	/**
	 * Client function called by each flyout entry with the chosen field type.
	 */
	private static String JS_FUNCTION_APPLY = "applyColumnType";

	public EditTableContent(String typeName, L.Ln ln, boolean structureEditable, boolean addMoreMode) {
		this.typeName = typeName;
		this.ln = ln;
		this.structureEditable = structureEditable;
		this.addMoreMode = addMoreMode;
	}

	@Override
	public XElement getElement() {
		Div result = new Div();

		// Must run before the scripts and the form are built, since it can change addMoreMode,
		// which the settings script and the button bar read.
		analyseContent();

		JsCollector collector = new JsCollector();
		// Placeholders are replaced with the flags as text. For example, %TABLE_START_NEW% becomes
		// "true" in adding mode.
		collector.addFileContent("create/create_table_settings.js",
				"%TABLE_STRUCTURE_EDITABLE%", "" + structureEditable,
				"%TABLE_START_NEW%", "" + addMoreMode,
				"%TABLE_ADDING_COLUMNS%", "" + structureEditable);
		collector.addValidation().addValidate();
		collector.addFileContent("create/create_table_basics.js");
		collector.addFileContent("create/create_table.js");
		collector.addFileContent("create/create_table_layout.js");
		collector.addFileContent("create/create_table_fields.js");
		collector.addFileContent("create/create_table_interaction.js");
		// The field-types script gets the language code and the localized date-picker format.
		collector.addFileContent("create/create_table_field_types.js",
				"%LANGUAGE_CODE%", ln.name(),
				"%DATE_PICKER_FORMAT%", L.get(ln, "FormatDatePicker"));
		result.addElement(collector);

		result.addElement(createForm());

		result.addElement(createDatatypePopup());

		// The second collector is added after the form and the flyout, so its listener, validation
		// and name-validation scripts appear later in the page than those elements.
		collector = new JsCollector("create/create_table_listeners.js");
		collector.addFileContent("create/create_table_validation.js");
		collector.addFileContent("validation/name_validation.js",
				"%RESERVED_NAMES_INIT%", ValidationConstants.getReservedNamesJs());

		// Focus is set on both the prefixed form-field id and the plain id of the first cell, each
		// in a timeout.
		if (focusFirstField) {
			collector.addSnippet(JsUtil.getFocusFieldInTimeout("#" + N.getFormFieldName("field_0-0")));
			collector.addSnippet(JsUtil.getFocusFieldInTimeout("#field_0-0"));
		}

		result.addElement(collector.getElement());

		return result;
	}

	/**
	 * Do a quick analysis to set some fields if necessary
	 */
	private void analyseContent() {
		// for existing type, set adding mode if there are no user defined columns
		if (typeName != null) {
			// Only an existing type is checked; a null type name leaves the flags unchanged.
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

			// Adding mode is only ever switched on here, never off. An existing type with no
			// user-defined attributes is treated like a new one.
			if (!addMoreMode) {
				if (typeDefinition.getAttributeNamesUser().isEmpty()) {
					addMoreMode = true;
				}
			}
		}
	}

	private IHtmlContainer createForm() {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		IHtmlContainer result = null;
		// With addForm false the content goes into a plain Div instead of a form posting to
		// EDIT_IN_TABLE.
		if (addForm) {
			Command formCommand = new Command(CommandPath.EDIT_IN_TABLE);
			result = new FormHtml("create_table_form", CommandWriterSimple.writeCommand(formCommand));
		} else {
			result = new Div();
		}

		// These hidden fields start without a value; only changeStructure carries one from the
		// server.
		HiddenFieldHtml columnTypes = new HiddenFieldHtml("columnTypesField", null);
		result.addElement(columnTypes);

		HiddenFieldHtml rowsCount = new HiddenFieldHtml("editInTableRowsCountField", null);
		result.addElement(rowsCount);

		HiddenFieldHtml fieldDefinitions = new HiddenFieldHtml("fieldDefinitions", null);
		result.addElement(fieldDefinitions);

		HiddenFieldHtml create = new HiddenFieldHtml("changeStructure", "" + structureEditable);
		result.addElement(create);

		// for_view is written only when a view name was set.
		if (forViewName != null) {
			HiddenFieldHtml hiddenField = new HiddenFieldHtml("for_view", forViewName);
			result.addElement(hiddenField);
		}

		if (hasButtonBar) {
			// Uses addMoreMode after analyseContent has run, so an existing type without user
			// columns also gets adding-mode buttons.
			ButtonBarHtml buttonBar = new ButtonBarHtml(getButtons(addMoreMode));
			buttonBar.setClassname("button-bar-flat-small");
			result.addElement(buttonBar);

			// In adding mode a title field follows, prefilled with the type name starting with a
			// capital, e.g. "customer" gives "Customer".
			if (addMoreMode) {
				result.addElement(new Br());

				TextFieldHtml titleField = new TextFieldHtml("table_title", StringUtils.startWithCapital(typeName), 22);
				titleField.setTitle(L.get(ln, "EditTableTitleTT"));
				Span titleDiv = new Span();
				titleDiv.addElement(titleField.getElement());
				result.addElement(titleDiv);
			}

			result.addElement(new Br());
			result.addElement(new Br());
		}

		if (typeName != null) {
			HiddenFieldHtml hidden = new HiddenFieldHtml("edited-type-name", typeName);
			result.addElement(hidden);
		}

		EditTableControl control;
		// A new type gets an empty control; an existing type gets columns, display names, records
		// and references.
		if (typeName == null) {

			control = new EditTableControl(ln);
		} else {

			// find columns
			DisplayConfig displayConfig =
					ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
			// Columns are first the view's visible ones, then filled in from the display config
			// where needed, then reduced to editable attributes.
			List<String> columns = PageUtil.getColumnsVisible(displayConfig, forViewName);
			columns = DisplayConfigInfo.getListColumnsWithFallback(typeDefinition, displayConfig, columns);

			// only editable columns are shown
			columns = TypeDefinitionInfo.getAttributeNamesEditableOnly(typeDefinition, columns);

			// Display names for the column headers come from the type definition.
			LookupMap columnNames = typeDefinition.getDisplayNamesLookup();

			control =
					new EditTableControl(ln, columns, columnNames, records, references, typeDefinition);
		}
		result.addElement(control);

		// Registers the change listener once the page is ready: end_of_body_changes.js, which defines it,
		// comes at the end of the page.
		result.addElement(JsCollector.getSnippedWrapped(JsUtil.wrapInDocumentReady("refreshChangeListener();")));

		return result;
	}

	private Flyout createDatatypePopup() {

		// a flyout with a list of possible values

		Flyout flyout = new Flyout(null, "_column_operations_list");

		// Plain types call applyColumnType directly. The selection-based types go through
		// openEditFieldDialog, because they need configuring first.
		flyout.addItem(L.get(ln, "SingleLineTextField"), null, null, null,
				Js.getCall(JS_FUNCTION_APPLY, "TextField"));

		flyout.addItem(L.get(ln, "MultiLineTextField"), null, null, null,
				Js.getCall(JS_FUNCTION_APPLY, "TextArea"));

		flyout.addItem(L.get(ln, "DateField"), null, null, null,
				Js.getCall(JS_FUNCTION_APPLY, "DateField"));

		flyout.addItem(L.get(ln, "FieldWeblink"), null, null, null,
				Js.getCall(JS_FUNCTION_APPLY, "LinkField"));

		flyout.addItem(L.get(ln, "FieldNumber"), null, null, null,
				Js.getCall(JS_FUNCTION_APPLY, "NumberField"));

		flyout.addItem(L.get(ln, "FieldCheckbox"), null, null, null,
				Js.getCall(JS_FUNCTION_APPLY, "BooleanField"));

		openEditFieldDialog(flyout, L.getDots(ln, "SelectionList"), "SingleSelectionList");

		openEditFieldDialog(flyout, L.getDots(ln, "SelectionRadiobuttons"), "SingleSelectionRadioButtons");

		openEditFieldDialog(flyout, L.getDots(ln, "SelectionButtons"), "SingleSelectionButtons");

		flyout.addItem(L.get(ln, "FieldColorSelect"), null, null, null,
				Js.getCall(JS_FUNCTION_APPLY, "ColorSelect"));

		openEditFieldDialog(flyout, L.getDots(ln, "FieldPointsSelection"), "SingleSelectionPoints");

		return flyout;
	}

	/**
	 * For opening a dialog for editing the field name, for certain types which need configuration
	 */
	private void openEditFieldDialog(Flyout flyout, String title, String typeSelection) {
		// The dialog is 500 wide, and page-change checking is turned off for it.
		DialogSettings dialogSettings = DialogSettings.get(L.get(ln, "ConfigureColumn"), 500, -1);
		dialogSettings.setCheckPageChanges(false);

		String hideDialogJs = JsUtil.getHideDialog("generic");
		String validateJs = Js.getCalledForValidation("validateTableFieldConfig");
		// Saving validates the dialog, applies the type read from its field_type field, then hides
		// the generic dialog.
		String saveJs = Js.getCall(JS_FUNCTION_APPLY, Js.getFormFieldValue("field_type")) + hideDialogJs;
		String contentUrl = ContentTool.getContentRequestString("edit_table_field", (String) null);
		String openDialogGroupJs = DialogToolHtml.getOpenDialogWithContentJS(
				contentUrl,
				validateJs + saveJs,
				dialogSettings);
		// After the open call, a timeout sets field_type to the chosen type, e.g.
		// SingleSelectionPoints, and calls updateFieldsShown.
		String setTypeJs = Js.getFormField("field_type") + ".val('" + typeSelection + "');";
		String updateGuiJs = Js.getCall("updateFieldsShown");
		String selectTypeJs = JsUtil.wrapInTimout(setTypeJs + updateGuiJs);

		flyout.addItem(title, null, null, null,
				openDialogGroupJs + selectTypeJs);
	}

	private ButtonBar getButtons(boolean addingMode) {

		Command cancelCommand = null;
		// Adding mode always cancels to the start page. Otherwise cancel goes to the view named by
		// forViewName, or to the start page when there is none.
		if (addingMode) {
			cancelCommand = new Command(CommandPath.SHOW_START);
		} else {
			if (forViewName != null) {
				cancelCommand = new Command(CommandPath.SHOW_VIEW).setView(forViewName);
			} else {
				cancelCommand = new Command(CommandPath.SHOW_START);
			}
		}

		StringBuilder sb = new StringBuilder();

		// The save script runs store, validation, change reset, click disabling and a POST submit
		// in that order. It then returns false so the click does not also follow the button's own
		// action.
		sb.append(Js.getCall("store"));
		sb.append(JsSubmit.getValidateJs());
		sb.append(JsSubmit.getResetChangesJs());
		sb.append(JsSubmit.DISABLE_ON_CLICK);
		sb.append(JsSubmit.getSubmitWithPost(null));
		sb.append("return false;");

		Command commandSave = new Command();
		commandSave.setJavascript(sb.toString());

		CmdButton buttonSave =
				new CmdButton(L.get(ln, "SaveButton"), null, "button_edit_table_save",
						"resources/img/common/icon-tick-white.svg", commandSave);
		buttonSave.setIsBorderless();
		buttonSave.setImageDefaultSvg();
		buttonSave.setExtraClassName("button-selected");

		// When LicenseManager.EXPIRED_ALL is set, save is disabled and styled as disabled.
		if (LicenseManager.EXPIRED_ALL) {
			buttonSave.setExtraClassName("button-disabled");
			buttonSave.setEnabled(false);
		}

		CmdButton buttonCancel =
				new CmdButton(L.get(ln, "CancelButton"), null, "cancel", null, cancelCommand);
		buttonCancel.setIsBorderless();
		// Cancel first runs the same change-reset script that save uses.
		buttonCancel.setJavascriptBefore(JsSubmit.getResetChangesJs());
		buttonCancel.setExtraClassName("button-selected");

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(buttonSave);
		buttonBar.addButton(buttonCancel);

		return buttonBar;
	}

	public void setRecords(List<Record> records) {
		this.records = records;
	}

	public void setReferences(Map<Long, ReferenceList> references) {
		this.references = references;
	}

	public void setForViewName(String forViewName) {
		this.forViewName = forViewName;
	}

	public void setHasButtonBar(boolean hasButtonBar) {
		this.hasButtonBar = hasButtonBar;
	}

	public void setAddForm(boolean addForm) {
		this.addForm = addForm;
	}

	public void setFocusFirstField(boolean focusFirstField) {
		this.focusFirstField = focusFirstField;
	}

}
