/*
 * Builds the HTML form for creating or editing a user role and appends it to the caller's element
 * list. applyEditRole looks up the role named by the command's "role" value, then builds a form
 * whose sections take their initial state from that role, or all-empty and unchecked defaults when
 * it is null. startForm wires the save button to submit a fixed list of field names, so a new
 * input field must also be added to that list to be sent. A hidden field carries the edited role's
 * name, and end-of-file scripts are registered for name filling and validation.
 */
package com.ralrebex.htmlclient.pages.user;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.ParamHandler;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.UserRole;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controlsext.ConfigTypeRightControl;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.SubmitTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays role (of user) for editing
 */
public class ConfigRolePage {

	public static String FIELD_NAME_RAW = "_name";
	public static String FIELD_DISPLAY_NAME_RAW = "_display_name";

	/**
	 * The derived names, not the raw ones, are what the text fields, the submit list and the
	 * name-filling script placeholders all use, so these must stay in step.
	 */
	private static String FIELD_NAME = N.getFormFieldName(FIELD_NAME_RAW);
	private static String FIELD_DISPLAY_NAME = N.getFormFieldName(FIELD_DISPLAY_NAME_RAW);
	private static String HEADING_CLASS = "heading.user-roles";

	public static String FIELD_ROLE_EDITED = "_role_edited"; // may contain raw name of role edited

	/**
	 * Checkbox field names; each is sent only because startForm lists it for the submit script.
	 */
	public static String FIELD_ADD_CONTENT = "_add_contents";
	public static String FIELD_EDIT_CONTENT = "_edit_contents";
	public static String FIELD_MANAGE_USERS = "_manage_users";
	public static String FIELD_MODIFY_NAVIGATION = "_modify_navigation";
	public static String FIELD_RUN_SCRIPTS = "_run_scripts";
	public static String FIELD_EDIT_SCRIPTS = "_edit_scripts";

	public static void applyEditRole(ContextHandler contextHandler, Command command, List<XElement> result)
			throws Exception  {

		L.Ln ln = contextHandler.getLn();

		String roleEdited = command.getStringValue("role"); // may be null (for new role)
		UserRole role = null;
		// A name that matches no stored role also leaves role null, so the page then renders as if
		// a new role were being created.
		if (roleEdited != null) {
			role = getRole(roleEdited);
		}

		// start form

		result.add(new SpaceHtml(10).getElement());

		// startForm adds the button bar to the form before the data section is added here, so the
		// buttons render above the fields.
		FormHtml form = startForm(contextHandler, ln, role);
		Div formSection = new Div();
		formSection.setClassName("form_section");

		// role data

		formSection.addElement(getRoleMain(ln, role));

		// users

		formSection.addElement(new HeadingHtml(L.get(ln, "Users"), 2, HEADING_CLASS).getElement());

		formSection.addElement(getRoleBasicsUser(ln, role));

		// modify

		formSection.addElement(new HeadingHtml(L.get(ln, "Modify"), 2, HEADING_CLASS).getElement());

		formSection.addElement(getRoleModify(ln, role));

		// content

		formSection.addElement(new HeadingHtml(L.get(ln, "ProjectContents"), 2, HEADING_CLASS).getElement());

		formSection.addElement(getRoleBasicsContent(ln, role));

		// scripts

		formSection.addElement(new HeadingHtml(L.get(ln, "Scripts"), 2, HEADING_CLASS).getElement());

		formSection.addElement(getRoleScriptsContent(ln, role));

		// data

		formSection.addElement(new HeadingHtml(L.get(ln, "DataAccess"), 2, HEADING_CLASS).getElement());

		// The data access control's rows are submitted as _types_0 to _data_7, the names startForm
		// adds in its loop.
		ConfigTypeRightControl control = new ConfigTypeRightControl(contextHandler, role);
		formSection.addElement(control.getElement());

		// Holds the existing role's name, or null for a new role; because it is in the submit
		// list, it is sent along with the edited values.
		HiddenFieldHtml edited = new HiddenFieldHtml(FIELD_ROLE_EDITED, role != null ? role.getName() : null);
		formSection.addElement(edited);

		// add data section to form

		form.addElement(formSection);

		// add form to result

		result.add(form.getElement());

		// register javascript to fill role name from role display name

		contextHandler.getJsCollectorEndOfFile().addFileContent(
			"misc/fill_name_field.js",
			"%DISPLAY_NAME_FIELD%", FIELD_DISPLAY_NAME,
			"%NAME_FIELD%", FIELD_NAME
		);

		// The shared validation script goes through the once variant, while the role-specific
		// script is added each time this method runs.
		contextHandler.getJsCollectorEndOfFile().addFileContentOnce("misc/validate.js");
		contextHandler.getJsCollectorEndOfFile().addFileContent("rights/validate_user_role.js");
	}

	private static FormHtml startForm(ContextHandler contextHandler, L.Ln ln, UserRole role) throws Exception {

		// The save target is EDIT_ROLE with the save flag set; cancel goes straight to
		// CONFIGURE_USERS and submits nothing.
		Command command = new Command(CommandPath.EDIT_ROLE);
		new ParamHandler(command).save_yes();
		Command commandCancel = new Command(CommandPath.CONFIGURE_USERS);

		FormHtml form = new FormHtml("_edit_role", contextHandler.writeCommand(command));

		// Only the fields named in this list are passed to the submit script, so any new input
		// must be added here as well.
		List<String> fieldnames = new ArrayList<String>();
		fieldnames.add(FIELD_NAME);
		fieldnames.add(FIELD_DISPLAY_NAME);

		// rows of the data access rights control
		for (int i = 0; i < 8; i++) {
			// Covers indices 0 to 7, giving 16 names; a data access row with a higher index would
			// not be included in the submit.
			fieldnames.add("_types_" + i); // user type name
			fieldnames.add("_data_" + i); // text
		}

		fieldnames.add(FIELD_ROLE_EDITED);
		fieldnames.add(FIELD_ADD_CONTENT);
		fieldnames.add(FIELD_EDIT_CONTENT);
		fieldnames.add(FIELD_MANAGE_USERS);
		fieldnames.add(FIELD_MODIFY_NAVIGATION);
		fieldnames.add(FIELD_RUN_SCRIPTS);
		fieldnames.add(FIELD_EDIT_SCRIPTS);

		String validationJavascript = JsSubmit.VALIDATE_INPUT;
		String saveJavascript = SubmitTool.getSubmitJavascript(form.getTargetString(), fieldnames.toArray(new String[] {}), "");

		// The click handler is VALIDATE_INPUT followed by the submit script, then "return false;"
		// so the button's default action does not also run.
		CmdButton buttonSave = new CmdButton(L.get(ln, "SaveButton"), "_save_role", validationJavascript + saveJavascript + "return false;");
		CmdButton buttonCancel = new CmdButton(L.get(ln, "CancelButton"), "_cancel_edit_role", commandCancel);

		ButtonBarHtml buttonBar = new ButtonBarHtml();
		buttonBar.addButton(buttonSave);
		buttonBar.addButton(buttonCancel);

		form.addElement(buttonBar);
		return form;
	}

	private static XElement getRoleMain(L.Ln ln, UserRole role) throws Exception {

		// input for name and display_name
		TextFieldHtml fieldName = new TextFieldHtml(FIELD_NAME, (role == null ? null : role.getName()), -1);

		if (role != null) {
			// The internal name of an existing role is fixed; only a new role gets an editable
			// name field.
			fieldName.setDisabled(true); // for existing roles name cannot be edited afterwards
		}

		TextFieldHtml fieldDisplayName = new TextFieldHtml(FIELD_DISPLAY_NAME, (role == null ? null : role.getDisplayName()), -1);

		// table for name and display_name

		XTable table = new XTable();
		RowHtml row = table.addRow();
		// The display name row comes first; the internal name below it is filled from it by the
		// end-of-file script.
		row.addValue(new Span(L.getMandatoryColon(ln, "RoleDisplayName"))).setClassString("form_label_td");
		row.addValue(fieldDisplayName).setClassString("form_value_td");

		row = table.addRow();
		row.addValue(new Span(L.getMandatoryColon(ln, "InternalName"))).setClassString("form_label_td");
		row.addValue(fieldName).setClassString("form_value_td");

		return table.getElement();
	}

	private static Div getRoleBasicsUser(L.Ln ln, UserRole role) throws Exception {

		// div

		Div div = new Div();

		// users rights

		boolean manageUsers = false;
		// With no role, the checkbox stays unchecked, as do all other right checkboxes on a new
		// role form.
		if (role != null) {
			manageUsers = role.hasManageUsers();
		}
		CheckboxFieldHtml checkboxManageUsers = new CheckboxFieldHtml(FIELD_MANAGE_USERS, L.get(ln, "ManageUsers"), true);
		checkboxManageUsers.setChecked(manageUsers);
		div.addElement(checkboxManageUsers);

		return div;
	}

	private static Div getRoleModify(L.Ln ln, UserRole role) throws Exception {

		// div

		Div div = new Div();

		// navigation rights

		boolean modifyNavigation = false;
		if (role != null) {
			modifyNavigation = role.hasModifyNavigation();
		}

		CheckboxFieldHtml modifyNavigationCheckbox = new CheckboxFieldHtml(FIELD_MODIFY_NAVIGATION, L.get(ln, "ModifyNavigation"), true);
		modifyNavigationCheckbox.setChecked(modifyNavigation);
		div.addElement(modifyNavigationCheckbox);

		return div;
	}

	/**
	 * Content rights
	 */
	private static Div getRoleBasicsContent(L.Ln ln, UserRole role) throws Exception {

		// div

		Div div = new Div();

		// content rights

		boolean editContent = false;
		boolean addContent = false;
		if (role != null) {
			editContent = role.hasEditContent();
			addContent = role.hasAddContent();
		}

		CheckboxFieldHtml editContents = new CheckboxFieldHtml(FIELD_EDIT_CONTENT, L.get(ln, "EditExistingContent"), true);
		CheckboxFieldHtml addContents = new CheckboxFieldHtml(FIELD_ADD_CONTENT, L.get(ln, "AddNewContent"), true);

		editContents.setChecked(editContent);
		addContents.setChecked(addContent);

		div.addElement(editContents);
		div.addElement(new Br());
		div.addElement(addContents);

		return div;
	}

	/**
	 * Scripts
	 */
	private static Div getRoleScriptsContent(L.Ln ln, UserRole role) throws Exception {

		// div

		Div div = new Div();

		// script rights

		boolean runScripts = false;
		boolean editScripts = false;
		if (role != null) {
			// Script rights are read through hasSpecial with a right type, unlike the other
			// rights, which have their own getters.
			runScripts = role.hasSpecial(Right.RightType.RUN_SCRIPTS);
			editScripts = role.hasSpecial(Right.RightType.EDIT_SCRIPTS);
		}

		CheckboxFieldHtml runScriptsCheckbox = new CheckboxFieldHtml(FIELD_RUN_SCRIPTS, L.get(ln, "RightRunScripts"), true);
		CheckboxFieldHtml editScriptsCheckbox = new CheckboxFieldHtml(FIELD_EDIT_SCRIPTS, L.get(ln, "RightEditScripts"), true);

		runScriptsCheckbox.setChecked(runScripts);
		editScriptsCheckbox.setChecked(editScripts);

		div.addElement(runScriptsCheckbox);
		div.addElement(new Br());
		div.addElement(editScriptsCheckbox);

		return div;
	}

	/**
	 * Returns role with given name
	 */
	private static UserRole getRole(String roleEdited) throws Exception {

		// Each call reloads every role through ConfigUserUtil; the first exact name match wins,
		// and null is returned when none matches or roleEdited matches no name.
		List<UserRole> roles = ConfigUserUtil.getRoles();
		for (UserRole role : roles) {
			if (EqualsUtil.isEqual(role.getName(), roleEdited)) {
				return role;
			}
		}
		return null;
	}
}
