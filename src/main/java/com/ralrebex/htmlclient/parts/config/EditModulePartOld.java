/*
 * Builds a deprecated save dialog as a JDOM tree. It has a table for title and technical name, a
 * storage table with save location, file, directory and storage-mode rows, an organisation table
 * with project and module pickers, and an inline script. getSaveContentDialog calls the private
 * row builders in a fixed order, each appending one row to the table it is given. Controls drive
 * the page through client functions named in their handlers, such as updateSaveTypeMode,
 * workingDirSelected, projectSelected and addModuleSelected, which the page has to provide.
 */
package com.ralrebex.htmlclient.parts.config;

import com.ralrebex.application.state.ViewContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonToggleDef;
import com.ralrebex.htmlclient.button.ToggleButtonGroup;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.controls.custom.SelectOrNewField;
import com.ralrebex.htmlclient.controls.io.SelectDirectoryHtml;
import com.ralrebex.htmlclient.controls.io.SelectNewFileHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom2.Element;

/**
 * Page for editing a module.
 * 
 */
@Deprecated
public class EditModulePartOld {

	/**
	 * @param contextHandler
	 * @param ln
	 * @return
	 */
	public static Element getSaveContentDialog(ContextHandler contextHandler, Ln ln) throws Exception {

		Div wrapper = new Div();

		XTable table = new XTable();
		table.setClassString("detail view");

		RowHtml row = table.addRow();

		row.addValue(L.getMandatoryColon(ln, "TitleOrName"));
		TextFieldHtml title = new TextFieldHtml("title", null, -1);
		// The ids title and field_name are referenced by the validation and name-sync snippets in
		// addJsCode, so renaming either field also requires changing those snippets.
		TextFieldHtml technicalName = new TextFieldHtml("field_name", null, -1);
		Div namesDiv = new Div();
		namesDiv.addElement(title);
		namesDiv.addElement(new Br());
		namesDiv.addElement(new Span(L.getMandatoryColon(ln, "TechnicalName")));
		namesDiv.addElement(technicalName);
		row.addValue(namesDiv);

		wrapper.addElement(table);

		table = new XTable();
		table.setTitle("Datenspeicherung");
		table.setClassString("detail view");

		// Rows are added top to bottom in call order: save location radios, the file picker, the
		// initially hidden directory row, then the storage-mode toggles.
		addSaveIn(table, ln);
		addFile(contextHandler, table, ln);
		addDirectory(contextHandler, table, ln);
		addStorageMode(table, ln);

		wrapper.addElement(table);

		table = new XTable();
		table.setTitle("Organisation");
		table.setClassString("detail view");

		addProject(contextHandler, table, ln);

		row = table.addRow();
		row.addValue(L.getColon(ln, "Module"));
		List<String> modulesList = new ArrayList<>();
		SelectOrNewField modulesSelect = new SelectOrNewField(ln, modulesList, "modules_list", "modules_textfield",
				null);
		// The module list starts empty. The handler reads the checkbox with id
		// modules_textfield_checkbox, which is the text-field name plus _checkbox, and passes its
		// checked state to addModuleSelected.
		modulesSelect.setOnCheckboxChangedJs("addModuleSelected($('#modules_textfield_checkbox').prop('checked'));");
		row.addValue(modulesSelect);

		wrapper.addElement(table);

		addJsCode(wrapper, ln);

		return wrapper;
	}

	/**
	 * @param contextHandler
	 * @param table
	 * @param ln
	 */
	private static void addFile(ContextHandler contextHandler, XTable table, Ln ln) {
		// The row id storage_file_row, like working_directory_row and storage_mode_row, lets page
		// script address whole rows.
		RowHtml row = table.addRow("storage_file_row");
		row.addValue(L.getColon(ln, "File"));

		ViewContext context = contextHandler.getViewContext("select_file");
		SelectNewFileHtml files = new SelectNewFileHtml(contextHandler.getCommandHandler(), contextHandler.getLn(),
				context, null, "storage_file");

		Div contentDiv = new Div();
		contentDiv.addElement(files);

		row.addValue(contentDiv);
	}

	/**
	 * @param contextHandler
	 * @param table
	 * @param ln
	 */
	private static void addDirectory(ContextHandler contextHandler, XTable table, Ln ln) {
		RowHtml row = table.addRow("working_directory_row");
		// Hidden at first, which matches the default save location my_data preselected in
		// addSaveIn.
		row.setStyle("display: none;");
		SelectHtml workingDirsSelect = new SelectHtml("working_dirs", null, null);
		workingDirsSelect.addCustomAttribute("onchange", "workingDirSelected($('#working_dirs').val());");
		// One option per user workspace, shown as its absolute path; with no workspaces the list
		// is empty and only the add-new path remains.
		List<File> workingDirs = AppStateUsers.get().getUserWorkspaces();
		for (File workingDir : workingDirs) {
			workingDirsSelect.add(workingDir.getAbsolutePath());
		}

		ViewContext context = contextHandler.getViewContext("select_directory");
		SelectDirectoryHtml files = new SelectDirectoryHtml(contextHandler.getCommandHandler(), contextHandler.getLn(),
				context, null, "working_directory");
		// The new-directory picker gets the id working_directory_new and starts hidden, the state
		// that the unchecked branch of getAddCheckbox produces.
		files.setElementId("working_directory_new");
		files.setVisible(false);

		CheckboxFieldHtml checkbox = getAddCheckbox(ln, "working_dirs", "working_directory_new");
		// The extra call is appended after the show/hide code already set by getAddCheckbox, so
		// both run on every change.
		checkbox.setOnchangeJs(
				checkbox.getOnchangeJs() + "addWorkingDirSelected($('#" + checkbox.getName() + "').prop('checked'));");

		Div contentDiv = new Div();
		contentDiv.addElement(workingDirsSelect);
		contentDiv.addElement(files);
		contentDiv.addElement(checkbox);

		row.addValue(contentDiv);
	}

	/**
	 * @param contextHandler
	 * @param table
	 * @param ln
	 */
	private static void addProject(ContextHandler contextHandler, XTable table, Ln ln) {
		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "Project"));
		SelectHtml projectsSelect = new SelectHtml("project", null, null);
		projectsSelect.addCustomAttribute("onchange", "projectSelected($('#project').val());");
		// The project list starts disabled and without options; the add-new checkbox toggles it
		// against the hidden project_new text field.
		projectsSelect.setDisabled(true);

		CheckboxFieldHtml checkbox = getAddCheckbox(ln, "project", "project_new");

		InputFieldHtml projectNewField = new InputFieldHtml("project_new", 18);
		projectNewField.setVisible(false);

		Div contentDiv = new Div();
		contentDiv.addElement(projectsSelect);
		contentDiv.addElement(projectNewField);
		contentDiv.addElement(checkbox);

		row.addValue(contentDiv);
	}

	/**
	 * @param sb
	 * @param directory
	 * @param projectName
	 * @param modulesString
	 */
	private static void addProjectFound(StringBuilder sb, File directory, String projectName, String modulesString) {
		// Appends one object literal at index existingProjects.length, the end of the client
		// array; the directory path is escaped for a single-quoted JavaScript string.
		sb.append("existingProjects[existingProjects.length] = {\n");
		sb.append("  directory: '" + EscapeUtils.escapeForJavascriptSinglequoted(directory.getAbsolutePath()) + "',\n");
		sb.append("  project: '" + projectName + "',\n");
		sb.append("  modules: '" + modulesString + "',\n");
		sb.append("};\n");
	}

	/**
	 * @param table
	 * @param ln
	 */
	private static void addSaveIn(XTable table, Ln ln) {
		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "SaveIn"));

		// The three radios share the group save_in with values my_data, file and directory;
		// my_data is preselected and any change calls updateSaveTypeMode.
		RadioButtonHtml radio1 = new RadioButtonHtml(null, "my_data", L.get(ln, "MyData"), "save_in");
		radio1.setSelected(true);
		radio1.setOnchange("updateSaveTypeMode();");

		RadioButtonHtml radio2 = new RadioButtonHtml(null, "file", L.get(ln, "File"), "save_in");
		radio2.setOnchange("updateSaveTypeMode();");

		RadioButtonHtml radio3 = new RadioButtonHtml(null, "directory", L.get(ln, "Directory"), "save_in");
		radio3.setOnchange("updateSaveTypeMode();");

		Div radioDiv = new Div();
		radioDiv.addElement(radio1);
		radioDiv.addElement(radio2);
		radioDiv.addElement(radio3);

		row.addValue(radioDiv);
	}

	/**
	 * @param table
	 * @param ln
	 */
	private static void addStorageMode(XTable table, Ln ln) {

		String[] ids = { "xmlfile", "xmlfiles", "binaryfile", "excel", "jdbc" };

		// Every toggle receives the same full id list, and the XML file mode is preselected.
		ButtonToggleDef modeXml = new ButtonToggleDef(L.get(ln, "StorageXMLFile"), "xmlfile", null, Arrays.asList(ids));
		ButtonToggleDef modeXmlFiles = new ButtonToggleDef(L.get(ln, "StorageXMLFiles"), "xmlfiles", null,
				Arrays.asList(ids));
		ButtonToggleDef modeBinary = new ButtonToggleDef(L.get(ln, "StorageBinary"), "binaryfile", null,
				Arrays.asList(ids));
		ButtonToggleDef modeExcel = new ButtonToggleDef(L.get(ln, "StorageExcel"), "excel", null, Arrays.asList(ids));

		modeXml.setPreselected(true);

		// The group is built only for its constructor's effect on the four toggles; the reference
		// is not kept.
		new ToggleButtonGroup("storage_mode", modeXml, modeXmlFiles, modeBinary, modeExcel);

		Div buttonsDiv = new Div();
		buttonsDiv.addElements(modeXml, modeXmlFiles, modeBinary, modeExcel);
		// The hidden field carries the same name, storage_mode, as the toggle group.
		HiddenFieldHtml storageModeHidden = new HiddenFieldHtml("storage_mode", null);
		buttonsDiv.addElement(storageModeHidden);

		RowHtml row = table.addRow("storage_mode_row");
		// A non-breaking space fills the label cell so the toggles sit in the value column like
		// the other rows.
		row.addValue("\u00a0");
		row.addValue(buttonsDiv);
	}

	/**
	 * @param ln
	 * @param listName
	 * @param textfieldName
	 * @return
	 */
	private static CheckboxFieldHtml getAddCheckbox(Ln ln, String listName, String textfieldName) {
		// Builds an add-new checkbox named after the text field plus _checkbox. When checked it
		// hides the list and shows the field; when unchecked it does the reverse. For example,
		// project and project_new give project_new_checkbox toggling $('#project') and
		// $('#project_new').
		String listSelector = "$('#" + listName + "')";
		String fieldSelector = "$('#" + textfieldName + "')";

		CheckboxFieldHtml checkbox = new CheckboxFieldHtml(textfieldName + "_checkbox", false, true);
		checkbox.setText(L.get(ln, "AddNew"));
		checkbox.setOnchangeJs("if ($(this).prop('checked')) { " + listSelector + ".hide(); " + fieldSelector
				+ ".show(); } else { " + listSelector + ".show(); " + fieldSelector + ".hide(); } ");
		return checkbox;
	}

	/**
	 * @param wrapper
	 * @param ln
	 */
	private static void addJsCode(Div wrapper, Ln ln) {
		JsCollector js = new JsCollector();

		// title and technical name are mandatory: validateDialogInput checks the fields listed in
		// _MANDATORY_FIELDS and names them by _DISPLAY_NAMES
		js.addFileContent("misc/validate.js");
		js.addSnippet("$('#_MANDATORY_FIELDS').val('title,field_name');");
		// Localized labels are escaped because they are placed inside a single-quoted JavaScript
		// string.
		js.addSnippet("$('#_DISPLAY_NAMES').val('title=" + EscapeUtils.escapeForJavascriptSinglequoted(L.get(ln, "TitleOrName"))
				+ ";field_name=" + EscapeUtils.escapeForJavascriptSinglequoted(L.get(ln, "TechnicalName")) + "');");

		// The title starts from the value of an element with id table_title elsewhere on the page.
		js.addSnippet("$('#title').val($('#table_title').val());");

		// fill and sync technical name from title
		js.addSnippet("initNameField('title', 'field_name');");
		// initNameField sets up the technical name once; the input handler repeats fillNameField
		// on each input event in the title.
		js.addSnippet("$('#title').on('input', function(e) { fillNameField('title', 'field_name'); });");

		wrapper.addElement(js);
	}

}
