/*
 * Renders the basic user configuration form: single or multi-user mode, the login requirement, and
 * rights checkboxes for known and for unknown users. All methods are static; addConfigBasics
 * assembles a table from the helper controls, each of which reads its initial selection from the
 * given record. Each rights group is split into two checkbox sets, data rights and project rights,
 * under separate form field names. The save script stores all four sets before posting the form.
 * The save button appears only when the caller passes hasRightChangeConfig and the user license is
 * not the personal edition.
 */
package com.ralrebex.htmlclient.pages.user;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.fields.MultiSelectionCheckboxes;
import com.ralrebex.htmlclient.fields.RadioButtonsSelection;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Page for configuring users and their rights.
 *
 */
public class ConfigRightsPage {

    /**
     * Inline style for the section heading rows ("Users" and the two rights groups), which sets
     * them apart from the label rows beneath.
     */
    private static final String STYLE_HEADING = "padding-top: 1.2em; padding-bottom: 0.2em; "
            + "font-size:12px; font-weight: bold;";

    /**
     * Each user group uses two field names: the one ending in 1 holds the data rights checkboxes,
     * the one ending in 2 the project rights. The check-all link and the save script both refer to
     * these names, so they must stay in step with getContent.
     */
    public static final String FIELD_RIGHTS_KNOWN1 = "rights_known_users1";
    public static final String FIELD_RIGHTS_KNOWN2 = "rights_known_users2";

    public static final String FIELD_RIGHTS_UNKNOWN1 = "rights_unknown_users1";
    public static final String FIELD_RIGHTS_UNKNOWN2 = "rights_unknown_users2";

    /**
     * Appends exactly one div holding the whole form to result. The record must supply
     * project_has_users, user_login_requirements, rights_known_users and rights_unknown_users as
     * string values.
     */
    public static void addConfigBasics(Ln ln, List<XElement> result, Record initialValues, String formTarget,
            boolean hasRightChangeConfig) {

        Div div = new Div();
        div.setStyle("padding-top: 1.5em; padding-left: 0.2em;");

        FormHtml form = new FormHtml("current_form", formTarget);

        XTable table = new XTable();

        // --- general settings ---

        // specify if multiuser or singleuser
        table.addRow();
        table.addCell(new Span(L.getColon(ln, "MultipleUsers"))).setWidth("230px");
        table.addCell(getMultiuser(ln, initialValues));

        // users header
        table.addRow();
        table.addCell(new Div(L.get(ln, "Users")).setStyle(STYLE_HEADING));

        // login requirement
        table.addRow();
        table.addCell(new Span(L.getColon(ln, "ProjectNeedsLogin")));
        table.addCell(getLoginMode(ln, initialValues));

        // --- general rights ---

        // select known users rights:
        List<String> selected = StringUtils.splitByComma(initialValues.getStringValue("rights_known_users"));

        // create content
        IHasElement knownUsers = getContent(ln, selected, FIELD_RIGHTS_KNOWN1, FIELD_RIGHTS_KNOWN2);

        table.addRow();
        table.addCell(new Div(L.get(ln, "RightsKnownUsers")).setStyle(STYLE_HEADING));
        // The check-all link receives the names after N.getFormFieldName, the same transformation
        // getContent applies to the checkbox names, so the toggle finds the rendered groups.
        table.addCell(getCheckAll(ln, N.getFormFieldName(FIELD_RIGHTS_KNOWN1),
                N.getFormFieldName(FIELD_RIGHTS_KNOWN2)));

        table.addRow();
        table.addCell(new Span(L.getColon(ln, "RightsGeneral")));
        table.addCell(knownUsers);

        // rights_unknown_users
        selected = StringUtils.splitByComma(initialValues.getStringValue("rights_unknown_users"));

        // create content
        IHasElement unknownUsers = getContent(ln, selected, FIELD_RIGHTS_UNKNOWN1, FIELD_RIGHTS_UNKNOWN2);

        table.addRow();
        table.addCell(new Div(L.get(ln, "RightsUnknownUsers")).setStyle(STYLE_HEADING));
        table.addCell(getCheckAll(ln, N.getFormFieldName(FIELD_RIGHTS_UNKNOWN1),
                N.getFormFieldName(FIELD_RIGHTS_UNKNOWN2)));

        table.addRow();
        table.addCell(new Span(L.getColon(ln, "RightsGeneral")));
        table.addCell(unknownUsers);

        // --- save button ---

        String storeValues = JsSubmit.getStoreValues(FIELD_RIGHTS_KNOWN1, FIELD_RIGHTS_KNOWN2, FIELD_RIGHTS_UNKNOWN1,
                FIELD_RIGHTS_UNKNOWN2);
        // All four checkbox groups are stored before the POST submit, and the whole script is
        // wrapped so that a script error is caught under the message "Cannot save".
        String saveJs = JsUtil.wrapInTryCatch(storeValues + JsSubmit.getSubmitWithPost(null), "Cannot save");
        CmdButton buttonSave = new CmdButton(L.get(ln, "SaveButton"), "_save_user_config_basics", saveJs);
        ButtonBar bar = new ButtonBar(buttonSave);

        form.addElement(table);

        // Without the change right, or with a personal edition license, the controls are still
        // shown but no save button is added, so nothing can be submitted from this form.
        if (hasRightChangeConfig) {
            form.addElement(new SpaceHtml(12));

            if (!AppStateUsers.get().getUserLicense().isEditionPersonal()) {
                form.addElement(new ButtonBarHtml(bar));
            }
        }

        div.addElement(form);

        result.add(div.getElement());
    }

    /**
     * Control for showing/modifying single/multiuser mode.
     */
    private static RadioButtonsSelection getMultiuser(Ln ln, Record initialValues) {

        // Unlike the login mode control, this control is given the record key itself as its field
        // name rather than the N.getFormFieldName form.
        String selection = initialValues.getStringValue("project_has_users");

        List<Pair<String, String>> optionsMultiuser = new ArrayList<Pair<String, String>>();
        // Each pair is the submitted value first and the localized label second; the stored
        // project_has_users value must equal one of these values to be preselected.
        optionsMultiuser.add(Pair.get("multiuser", L.get(ln, "MultiUser")));
        optionsMultiuser.add(Pair.get("singleuser", L.get(ln, "SingleUser")));

        return new RadioButtonsSelection(optionsMultiuser, selection, "project_has_users", 2,
                true, false);
    }

    /**
     * Control for showing/modifying the login mode.
     */
    private static RadioButtonsSelection getLoginMode(Ln ln, Record initialValues) {

        // The stored value is expected to be "login_always" or "login_optional", the option values
        // below.
        String loginMode = initialValues.getStringValue("user_login_requirements");

        List<Pair<String, String>> options = new ArrayList<Pair<String, String>>();
        options.add(Pair.get("login_always", L.get(ln, "LoginAlways")));
        options.add(Pair.get("login_optional", L.get(ln, "LoginIsOptional")));

        return new RadioButtonsSelection(options, loginMode,
                N.getFormFieldName("user_login_requirements"), 2, false, false);
    }

    /**
     * get control content
     */
    private static IHasElement getContent(Ln ln, List<String> selected, String name1, String name2) {

        // Two divs float side by side, data rights on the left and project rights on the right
        // with a 1em gap, inside one wrapper so the table cell holds a single element.
        Div div = new Div();

        // create data checkbox
        Div left = new Div();
        Div right = new Div();
        left.setFloatLeft();
        right.setFloatLeft("padding-left: 1em;");

        List<Pair<String, String>> options = getRightOptionsData(ln);
        MultiSelectionCheckboxes checkboxes = new MultiSelectionCheckboxes(ln, options, selected,
                N.getFormFieldName(name1), -1, false);
        left.addElement(checkboxes);

        // create project options
        options = getRightOptionsProject(ln);

        checkboxes = new MultiSelectionCheckboxes(ln, options, selected, N.getFormFieldName(name2), -1, false);
        right.addElement(checkboxes);

        div.addElement(left);
        div.addElement(right);

        return div;
    }


    /**
     * get element for checking all
     */
    private static IHasElement getCheckAll(Ln ln, String groupName1, String groupName2) {

        Div div = new Div();
        div.setStyle("margin-top: 0.8em;");

        // The "#" link is made focusable with tabindex 0. One click calls toggleCheckboxGroup once
        // for each of the two group names, so both halves of a user group toggle together.
        LinkHtml checkAll = new LinkHtml(L.brackets(ln, "ActivateAll"), "#");
        checkAll.getExtraAttributes().add("tabindex", "0");
        checkAll.getExtraAttributes().add("title", L.get(ln, "ActivateAllTT"));
        checkAll.setStyle("color: #999; text-decoration: none; margin-top: 0.4em; display: inline-block;");
        checkAll.setOnclick(Js.getCall("toggleCheckboxGroup", groupName1)
                + Js.getCall("toggleCheckboxGroup", groupName2));

        div.addElement(checkAll);

        return div;
    }

    /**
     * The three data right keys; these strings are what appear in the comma-separated rights
     * values stored in the record.
     */
    private static List<Pair<String, String>> getRightOptionsData(Ln ln) {

        List<Pair<String, String>> options = new ArrayList<Pair<String, String>>();

        options.add(Pair.get("right_read_data", L.get(ln, "RightReadData")));
        options.add(Pair.get("right_write_data", L.get(ln, "RightWriteData")));
        options.add(Pair.get("right_delete_data", L.get(ln, "RightDeleteData")));

        return options;
    }

    /**
     * The six project right keys, shown in the right-hand checkbox column.
     */
    private static List<Pair<String, String>> getRightOptionsProject(Ln ln) {

        List<Pair<String, String>> options = new ArrayList<Pair<String, String>>();

        options.add(Pair.get("right_navigation", L.get(ln, "ModifyNavigation")));
        options.add(Pair.get("right_edit_content", L.get(ln, "EditExistingContent")));
        options.add(Pair.get("right_add_content", L.get(ln, "AddNewContent")));
        options.add(Pair.get("right_manage_users", L.get(ln, "RightManageUsers")));
        options.add(Pair.get("right_run_scripts", L.get(ln, "RightRunScripts")));
        options.add(Pair.get("right_edit_scripts", L.get(ln, "RightEditScripts")));

        return options;
    }

}
