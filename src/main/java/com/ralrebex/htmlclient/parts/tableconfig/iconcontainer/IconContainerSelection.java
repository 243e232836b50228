/*
 * Builds the selection icon for a list view's toolbar, together with the flyout menu that the icon
 * opens. getElement reads the multi-selection flag from the user's list record, which picks the
 * icon and the desktop checkbox state. getFloat then assembles the flyout items, most of which
 * appear only in mobile mode. The trigger button and the flyout are linked by their names through
 * a client-side binding. That binding gets a refresh script which, in mobile mode, first syncs the
 * selection-mode checkbox and the enabled state of selection-dependent items, and then always
 * calls toolbarUpdateSelection. The mobile flag given to the constructor decides the whole layout.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.misc.CssConstantsUtil;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

public class IconContainerSelection extends AbstractViewIconContainer {

    /**
     * Id of the trigger button; the same string is passed to bindButtonToFloat so the binding can
     * find the button.
     */
    private static final String FLOAT_TRIGGER = "_float_selection_trigger";
    /**
     * Flyout name; it must match in both places it is used, the Flyout constructor in getFloat and
     * the binding in getElement.
     */
    private static final String FLOAT_NAME_SETTINGS = "_float_selection";
    /**
     * Id of the mobile selection-mode checkbox, which the refresh script looks up with a jQuery id
     * selector.
     */
    private static final String CHECKBOX_SELECTION_MODE_ACTIVATED = "_selection_mode_activated";
    /**
     * CSS class given to mobile items that act on selected rows; the refresh script enables or
     * disables every element with this class according to hasRowSelection.
     */
    private static final String OPTIONS_NEED_SELECTION = "_mobile_selection_options_need_selection";

    /**
     * Name of a client-side JavaScript variable; the selection-mode checkbox toggles it and the
     * refresh script reads it back into that checkbox.
     */
    private static final String SELECTION_IN_PROGRESS_VARIABLE = "mobileSelectionInProgress";

    /**
     * When true the flyout gets the mobile items; when false it gets the multi-selection checkbox
     * instead.
     */
    private boolean mobile;

    public IconContainerSelection(ContextHandler contextBean, boolean mobile) {
        super(contextBean);
        this.mobile = mobile;
    }

    @Override
    public XElement getElement() {

        IconContainer container = new IconContainer();

        UserState userState = contextBean.getUserState();
        // Defaults to false when the list record holds no value, so single selection and the
        // single-select icon are assumed.
        boolean multiselectionActivated =
            userState.getListRecord().getBooleanValue("list_multi_selection", false);

        L.Ln ln = contextBean.getLn();

        String iconFilename = "icon-singleselect.svg";
        if (multiselectionActivated) {
            iconFilename = "icon-multiselect.svg";
        }

        String imagePath = getIcon(iconFilename);
        String title = L.get(ln, "ViewSelection");
        // The FLOAT_TRIGGER id is what lets bindButtonToFloat attach the flyout to this button.
        ButtonDef icon = new ButtonDef(0, FLOAT_TRIGGER, imagePath, title);
        icon.setClassname("icon_container_icon page_selection_status");
        icon.setImageSvg14();
        CssConstantsUtil.applyInverse(icon, imagePath);
        Flyout flyout = getFloat(contextBean, multiselectionActivated);

        // Starts empty, so on desktop the script holds only the toolbarUpdateSelection call; on
        // mobile the checkbox is first set from mobileSelectionInProgress.
        String jsRefresh = "";
        if (mobile) {
            jsRefresh = Js.getCall("setChecked", Js.JsString.get("$('#" + CHECKBOX_SELECTION_MODE_ACTIVATED + "')"),
                Js.JsString.get(SELECTION_IN_PROGRESS_VARIABLE));

            // Appended after the checkbox call, so the order is: checkbox, then the enabled state
            // of items needing a selection, then the toolbar update.
            jsRefresh += Js.getCall("setEnabled", Js.JsString.get("$('." + OPTIONS_NEED_SELECTION + "')"),
                Js.JsString.get(Js.getCalled("hasRowSelection")));
        }
        jsRefresh += Js.getCall("toolbarUpdateSelection");

        contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(FLOAT_TRIGGER, FLOAT_NAME_SETTINGS, jsRefresh,
            JsConstants.Position.BOTTOM_LEFT, true);

        container.addContent(icon.getElement());
        container.addContent(flyout.getElement());

        return container.getElement();
    }

    /**
     * Adds items in a fixed order: the count item; on mobile the selection-mode checkbox, select
     * all, an Edit subheader, annotations and duplicate; edit in table when the user may write the
     * current type; then copy values on mobile or the multi-selection checkbox on desktop.
     */
    private Flyout getFloat(ContextHandler contextBean, boolean multiselectionActivated) {

        L.Ln ln = contextBean.getLn();

        // Checked for the logged-in user against the current type; without this right the
        // edit-in-table item is left out entirely rather than shown disabled.
        boolean hasRightEdit =
            UserRights.hasRightWriteForType(contextBean.getUserLogin(), contextBean.getCurrentType());

        String header = L.get(ln, "ViewSelection");
        Flyout flyout = new Flyout(header, FLOAT_NAME_SETTINGS);

        // selection

        flyout.addItem(getCountItem(contextBean));

        if (mobile) {
            flyout.addItem(getSelectionModeActivated(contextBean));
        }

        if (mobile) {
            flyout.addItem(getSelectAll(contextBean));
        }

        // edit

        if (mobile) {
            flyout.addSubheader(L.get(ln, "Edit"), null);
        }

        if (mobile) {
            flyout.addItem(getEditAnnotations(contextBean));
        }

        if (mobile) {
            flyout.addItem(getDuplicate(contextBean));
        }

        if (hasRightEdit) {
            flyout.addItem(getEditInTableItem(contextBean));
        }

        if (mobile) {
            flyout.addItem(getCopyValues(contextBean));
        }

        if (!mobile) {
            flyout.addItem(getMultiselection(contextBean, multiselectionActivated));
        }

        if (mobile) {
            // On mobile, a getCopySettingsForUrl function that returns an empty string is added to
            // the page content scripts.
            contextBean.getJsCollectorPageContent().addSnippet("function getCopySettingsForUrl() { return ''; }");
        }

        return flyout;
    }

    /**
     * Item with an empty label and the fixed id _view_selection_item; it sends ADD_CONTAINER with
     * selectedRows taken from getSelectedRows(), and it stays visible but disabled when the user
     * lacks the navigation modify right.
     */
    private static CmdItem getCountItem(ContextHandler contextBean) {

        L.Ln ln = contextBean.getLn();

        boolean hasRightConfiguration = UserRights.hasRightModifyNavigation(contextBean.getUserLogin());

        Command command = new Command(CommandPath.ADD_CONTAINER);
        command.setJavascriptParameter("selectedRows", "getSelectedRows()");

        CmdItem count =
            new CmdItem("", L.get(ln, "ItemsSelectionTT"), null, null, command);
        count.setId("_view_selection_item");
        if (!hasRightConfiguration) {
            count.setEnabled(false);
        }

        return count;
    }

    /**
     * Sends EDIT_CONTAINER_RECORDS for the current view, with edit set to true and the selected
     * rows from getSelectedRows().
     */
    private static CmdItem getEditInTableItem(ContextHandler contextBean) {

        L.Ln ln = contextBean.getLn();

        Command command = new Command(CommandPath.EDIT_CONTAINER_RECORDS);
        command.addData("view", contextBean.getCurrentViewName());
        command.addData("edit", "true");
        command.setJavascriptParameter("selectedRows", "getSelectedRows()");

        CmdItem page =
            new CmdItem(L.get(ln, "EditInTable"), null, "_edit_in_table", "resources/img/menu/edit_in_table.svg",
                command);
        page.setImageClass("svg_icon_16");
        return page;
    }

    /**
     * Unlike getMultiselection, this checkbox sends no command: its change handler only negates
     * the client variable, and the checkbox is created unchecked.
     */
    private static CmdItem getSelectionModeActivated(ContextHandler contextBean) {

        L.Ln ln = contextBean.getLn();

        // Builds the statement mobileSelectionInProgress = !mobileSelectionInProgress;
        String js = SELECTION_IN_PROGRESS_VARIABLE + " = !" + SELECTION_IN_PROGRESS_VARIABLE + ";";

        CheckboxFieldHtml checkbox = new CheckboxFieldHtml(CHECKBOX_SELECTION_MODE_ACTIVATED, false, true);
        checkbox.setText(L.get(ln, "SelectionModeActivated"));
        checkbox.setTitle(L.get(ln, "AddToSelectionTT"));

        checkbox.setOnchangeJs(js);

        return new CmdItem(checkbox);
    }

    private static CmdItem getDuplicate(ContextHandler contextBean) {

        L.Ln ln = contextBean.getLn();

        String js = "duplicateSelectedRecords();";

        CmdItem page =
            new CmdItem(L.get(ln, "Duplicate"), null, null, null,
                js);
        page.setImageClass("svg_icon_16");
        // With OPTIONS_NEED_SELECTION, the refresh script disables this item while no rows are
        // selected.
        page.setExtraClass(OPTIONS_NEED_SELECTION);
        return page;
    }

    /**
     * Label comes from L.getDots; the item runs the client editAnnotations action and, like
     * duplicate, carries OPTIONS_NEED_SELECTION so it depends on a row selection.
     */
    private static CmdItem getEditAnnotations(ContextHandler contextBean) {

        L.Ln ln = contextBean.getLn();

        String js = "NS_CONTEXT_RECORDS.editAnnotations.action();";

        CmdItem page =
            new CmdItem(L.getDots(ln, "Annotations"), null, null, null,
                js);
        page.setImageClass("svg_icon_16");
        page.setExtraClass(OPTIONS_NEED_SELECTION);
        return page;
    }

    /**
     * Select all and copy values lack OPTIONS_NEED_SELECTION, so the refresh script never disables
     * them.
     */
    private static CmdItem getSelectAll(ContextHandler contextBean) {

        L.Ln ln = contextBean.getLn();

        String js = "NS_CONTEXT_RECORDS.selectAll.action();";

        CmdItem page =
            new CmdItem(L.get(ln, "SelectAll"), null, null, null, js);
        page.setImageClass("svg_icon_16");
        return page;
    }

    private static CmdItem getCopyValues(ContextHandler contextBean) {

        L.Ln ln = contextBean.getLn();

        String js = "NS_CONTEXT_RECORDS.copyRows.action();";

        CmdItem page =
            new CmdItem(L.get(ln, "CopyValues"), null, null, null, js);
        page.setImageClass("svg_icon_16");
        return page;
    }

    /**
     * The checkbox shows the current multi-selection setting; its change handler sends
     * SAVE_MULTISELECTION_SETTING for the current view with the opposite value.
     */
    private static CmdItem getMultiselection(ContextHandler contextBean, boolean multiselectionActivated) {

        L.Ln ln = contextBean.getLn();

        // Inverts the current state: for example, when activated is true the command carries
        // multi_selection=no, and when it is false it carries yes.
        String multiSelectionValue = multiselectionActivated ? "no" : "yes";

        Command command = new Command(CommandPath.SAVE_MULTISELECTION_SETTING);
        command.setView(contextBean.getCurrentViewName());
        command.setData("multi_selection", multiSelectionValue);

        CheckboxFieldHtml checkbox =
            new CheckboxFieldHtml("_page_multiselect_activated", multiselectionActivated, true);
        checkbox.setText(L.get(ln, "AddToSelection"));
        checkbox.setTitle(L.get(ln, "AddToSelectionTT"));

        String js = contextBean.writeCommandOnclick(command);
        checkbox.setOnchangeJs(js);

        return new CmdItem(checkbox);
    }

}
