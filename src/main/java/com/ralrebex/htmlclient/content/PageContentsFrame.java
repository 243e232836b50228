/*
 * Builds the DOM fragments for the named insertion points of the page frame: header and logo,
 * login info, page title, body-start dialogs and hidden fields, application header, the system
 * info area with search and settings flyout, and the about text. The method handle compares the
 * insert name against fixed strings and returns a new list, which stays empty for an unknown name
 * or when a condition is not met. Every helper reads the ContextHandler given to the constructor.
 * Both system info variants also bind the settings icon to its flyout by two shared element IDs
 * and clear the user's CONFIG_UPDATED flag. The bodyStart insert also stores or clears the record
 * annotations in the context's page information.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.Strong;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.constant.DesignConstants;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controlsext.QuickAccessField;
import com.ralrebex.htmlclient.controlsext.SearchField;
import com.ralrebex.htmlclient.controlsext.SearchFieldCompact;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.frame.PageHeaderPart;
import com.ralrebex.htmlclient.parts.helpers.PageTitleTool;
import com.ralrebex.htmlclient.parts.helpers.PageTool;
import com.ralrebex.htmlclient.parts.helpers.PageUserTool;
import com.ralrebex.htmlclient.parts.modify.AnnotationsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts for the entire frame (which is common for all pages)
 */
public class PageContentsFrame extends AbstractPageContents {

    /** the system options button div */
    private static final String BUTTON_NAME_SYSTEM_OPTIONS = "_icon_system_settings";

    /** the system options float div */
    private static final String FLOAT_NAME_SYSTEM_OPTIONS = "_floatover_system_settings";

    /**
     * Supplies language, session, user login, current command, type, id and design, plus the JS
     * collectors, to every insert built here.
     */
    private ContextHandler contextBean;

    public PageContentsFrame(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        // The insert name must not be null, since equals is called on it; a name that matches no
        // branch returns the empty list.
        if (insertName.equals("module_logo")) {
            PageHeaderPart part = new PageHeaderPart(contextBean);
            result.add(part.getElement());

        } else if (insertName.equals("loginInfo")) {

            String userDisplayName = contextBean.getSessionBean().getUserDisplayName();
            L.Ln ln = contextBean.getLn();
            // Without a display name only the bracketed logout link is added, with no welcome
            // text.
            if (userDisplayName != null) {
                result.add(new Span(L.get(ln, "Welcome") + ", "));
                result.add(new Strong(userDisplayName));
            }
            result.add(new Span(" [ "));
            // The logout link points at LoginPage.xhtml with logout=1; the link's element is
            // added, not the LinkHtml wrapper.
            result.add(new LinkHtml(L.get(ln, "Logout"), "LoginPage.xhtml?logout=1")
                .setClassString("logoutLink").getElement());
            result.add(new Span(" ]"));

        } else if (insertName.equals("pageTitle")) {

            // The title element is produced only in the web environment; in other environments
            // this insert stays empty.
            if (Environment.isWeb()) {
                addPageTitle(result);
            }

        } else if (insertName.equals("bodyStart")) {

            // Two empty dialogs are placed at body start: generic with content id generic_content,
            // and generic_info with generic_info_content, each with its own pair of boolean flags.
            result.add(DialogTool.getEmptyDialog(contextBean, "generic", "generic_content", true, false));
            result.add(DialogTool.getEmptyDialog(contextBean, "generic_info", "generic_info_content", false, true));

            // Registers the GUI listener script with the page-init JS collector, so it is
            // collected once per bodyStart insert.
            this.contextBean.getJsCollectorPageInit().addFileContent("listener/guiListeners.js");

            // Carries the current type to the page in a hidden field named _TYPE_NAMES.
            HiddenFieldHtml typeNamesField = new HiddenFieldHtml("_TYPE_NAMES", contextBean.getCurrentType());
            result.add(typeNamesField.getElement());

            // add hidden fields to transmit mandatory fields and display names
            HiddenFieldHtml mandatoryFieldsField = new HiddenFieldHtml("_MANDATORY_FIELDS", null);
            // Both hidden fields are created with a null value.
            result.add(mandatoryFieldsField.getElement());
            HiddenFieldHtml displayNamesField = new HiddenFieldHtml("_DISPLAY_NAMES", null);
            result.add(displayNamesField.getElement());

            // read tags and notes
            if (CmdInfo.isShowRecord(contextBean.getCommand())) {
                // Annotations are read only when the command shows a record; for any other command
                // the stored annotations are set to null, so a value from an earlier page cannot
                // remain.
                readDetailsPageInformation();
            } else {
                // currently only the details page reads this information
                // this makes sure the information is reset when it is not set again
                contextBean.getPageInformation().setAnnotationsOfRecord(null);
            }

        } else if (insertName.equals("application_header")) {

            // The application header is added only when a current project configuration exists and
            // it defines header XML code; otherwise nothing is added.
            ProjectConfig projectConfig = ProjectsManager.getCurrentConfiguration();
            if (projectConfig != null) {
                com.ralrebex.common.data.Record appHeader = projectConfig.getApplicationHeaderXmlCode();
                if (appHeader != null) {
                    Div target = new Div();
                    // The header record's children are written into a fresh Div, so the result
                    // always has a single wrapper element.
                    RecordWriter.writeChildren(appHeader, target, true);
                    result.add(target);
                }
            }

        } else if (insertName.equals("page_header_home")) {

            // Uses the non-configuration variant of the home header, and only when the user has
            // not hidden the page header.
            if (isPageHeaderVisible()) {
                result.add(getPageHeaderHome(false));
            }

        } else if (insertName.equals("page_header_home_td")) {

            // applyPageHeader always adds exactly one div: the home header when it should show,
            // otherwise an empty div.
            applyPageHeader(result, false);

        } else if (insertName.equals("page_header_config_home_td")) {

            // Same as the previous insert but with configuration styling, which also always shows
            // the app name.
            applyPageHeader(result, true);

        }

        else if (insertName.equals("page_header_logo_td")) {

            // The logo cell appears on every page except the create mode of table or details
            // editing.
            if (isPageHeaderPage(contextBean.getCommand())) {
                CellHtml cell = new CellHtml();
                cell.setClassString("page_header_logo_td");
                cell.addContent(getPageHeaderLogoHome());
                result.add(cell.createElement());
            }

        } else if (insertName.equals("page_header_user")) {

            if (isPageHeaderVisible()) {
                result.add(PageUserTool.getPageHeaderUser(contextBean, false));
            }

        } else if (insertName.equals("page_header_user_td")) {

            // The user cell needs both the header to be visible and a header page; it spans two
            // columns with 8px right padding.
            if (isPageHeaderVisible() && isPageHeaderPage(contextBean.getCommand())) {
                CellHtml cell = new CellHtml();
                cell.setColSpan(2);
                cell.setClassString("page_header_td");
                cell.setStyle("padding-right: 8px");
                cell.addContent(PageUserTool.getPageHeaderUser(contextBean, false));
                result.add(cell.createElement());
            }

        } else if (insertName.equals("system_info_area")) {

            addSystemInfoArea(result);

        } else if (insertName.equals("system_info_area_mobile")) {

            addSystemInfoAreaMobile(result);

        } else if (insertName.equals("about_system_info")) {

            // Gathers the system information text using the system's config files and turns it
            // into an HTML span under a bold, localized title.
            String systemInfo = SystemUtil.getSystemInfo(null, SystemInst.configFiles);
            Span spanTitle = new Span(L.getColon(contextBean.getLn(), "SystemInformation"));
            spanTitle.setStyle("font-weight: bold;");
            Span span = HtmlUtils.toHtmlSpan(systemInfo);
            Div container = new Div();
            container.setStyle("padding: 0.5em 1.5em;");
            container.addElement(spanTitle);
            container.addElement(new Br());
            container.addElement(span);
            result.add(container);
        }

        return result;
    }

    /**
     * Adds, in order: warnings, errors, quick access field, search field and the settings div with
     * icon and flyout. It then clears the per-user CONFIG_UPDATED flag, so the flag is reset
     * whenever this area is rendered.
     */
    private void addSystemInfoArea(List<XElement> result) throws Exception {

        L.Ln ln = contextBean.getLn();

        // warning box
        if (AppInfosErrors.hasInfos()) {
            result.add(getPageHeaderWarnings().getElement());
        }

        // error box
        if (AppInfosErrors.hasErrors()) {
            result.add(getPageHeaderErrors().getElement());
        }

        // quick access field
        QuickAccessField quickAccessField = new QuickAccessField(contextBean);
        result.add(quickAccessField.getElement());

        // search field
        String searchTextValue = contextBean.getUserState().getSearchRecord().getStringValue("needle");

        // Designs listed in SYSTEMINFO_COMPACT_DESIGNS get the compact search field, which does
        // not receive the design name; all other designs get the full field with the design passed
        // in.
        if (DesignConstants.SYSTEMINFO_COMPACT_DESIGNS.contains(contextBean.getCurrentDesign())) {
            SearchFieldCompact searchField = new SearchFieldCompact();
            searchField.add(contextBean, ln, searchTextValue, result);
        } else {
            SearchField searchField =  new SearchField();
            searchField.add(contextBean, ln, contextBean.getCurrentDesign(), searchTextValue, result);
        }

        // system options
        Div div = new Div();
        // The div gets several class names through addClassName; the rich client adds
        // system_info_icon_settings_not_web as a third.
        div.addClassName("do-not-close-flyout-on-click");
        div.addClassName("system_info_icon_settings");
        if (Environment.isRichClient()) {
            div.addClassName("system_info_icon_settings_not_web");
        }

        // Notification content goes into this div only when the page header is hidden; when it is
        // visible, the page_header_user insert renders the user header through PageUserTool
        // instead.
        if (!isPageHeaderVisible()) {
            PageUserTool.addNotificationContent(contextBean, div);
        }

        addIconSystemOptions(div, this.contextBean);
        addFloatSystemOptions(div, this.contextBean, false);

        // The binding links the elements by ID, so these two constants must match the IDs given to
        // ButtonDef in addIconSystemOptions and to Flyout in addFloatSystemOptions.
        this.contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(
            BUTTON_NAME_SYSTEM_OPTIONS,
            FLOAT_NAME_SYSTEM_OPTIONS,
            null, JsConstants.Position.BOTTOM_LEFT, true);

        result.add(div);

        // reset the config updated flag
        ValueModels models = AppStateUsers.get().getValueModels();
        // The flag is written only when it is currently true, so an unset or false value causes no
        // write.
        if (models.getValueBooleanDefaultFalse(ValueModels.ValueKey.CONFIG_UPDATED)) {
            models.setValue(ValueModels.ValueKey.CONFIG_UPDATED, false);
        }
    }

    /**
     * Mobile variant: same warning and error boxes, but no quick access field, search field or
     * notification content. The settings div floats right, and setClassName gives it a single
     * class, and the flyout is built with mobile=true.
     */
    private void addSystemInfoAreaMobile(List<XElement> result) throws Exception {

        // warning box
        if (AppInfosErrors.hasInfos()) {
            result.add(getPageHeaderWarnings().getElement());
        }

        // error box
        if (AppInfosErrors.hasErrors()) {
            result.add(getPageHeaderErrors().getElement());
        }

        Div div = new Div();
        div.setStyle("padding-top: 0px; padding-right: 0px; float: right;");
        div.setClassName("do-not-close-flyout-on-click");

        addIconSystemOptions(div, this.contextBean);
        addFloatSystemOptions(div, this.contextBean, true);

        this.contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(
            BUTTON_NAME_SYSTEM_OPTIONS,
            FLOAT_NAME_SYSTEM_OPTIONS,
            null,
            JsConstants.Position.BOTTOM_LEFT, true);

        result.add(div);

        // reset the config updated flag
        ValueModels models = AppStateUsers.get().getValueModels();
        if (models.getValueBooleanDefaultFalse(ValueModels.ValueKey.CONFIG_UPDATED)) {
            models.setValue(ValueModels.ValueKey.CONFIG_UPDATED, false);
        }
    }

    /**
     * Builds the start-page link shown in the header. The logo defaults to white; responsive
     * designs switch to the color logo, and straight or sidemenu designs override both with the
     * dark gray logo. For example, a responsive straight design outside configuration gets
     * logo_gray_dark.svg and no app name.
     */
    private Div getPageHeaderHome(boolean isConfiguration) throws Exception {

        L.Ln ln = contextBean.getLn();

        String design = contextBean.getCurrentDesign();
        boolean isResponsive = DesignConstants.isDesignResponsive(design);
        boolean isDesignSimple = DesignConstants.isDesignSimple(design);
        boolean isDesignStraight = DesignConstants.isDesignStraight(design);
        boolean isDesignSidemenu = DesignConstants.isDesignSidemenu(design);

        String logoName = "resources/img/frame/logo_white.svg";
        if (isResponsive) {
            logoName = "resources/img/frame/logo_color.svg";
        }
        if (isDesignStraight || isDesignSidemenu) {
            logoName = "resources/img/frame/logo_gray_dark.svg";
        }

        ImgHtml img = new ImgHtml(logoName);
        img.setClassString("svg_icon_32");
        img.setTitle(L.get(ln, "OpenStart"));

        // The app name is hidden for simple or responsive designs unless isConfiguration is true,
        // in which case it is always shown.
        boolean addAppName = true;
        if (isDesignSimple && !isConfiguration) {
            addAppName = false;
        }
        if (isResponsive && !isConfiguration) {
            addAppName = false;
        }

        XElement headerContent = new Div();
        headerContent.setClassName("page_header_parent");
        headerContent.addElement(img);
        if (addAppName) {
            String appName = L.get(contextBean.getLn(), "AppName");
            Div appNameDiv = new Div(appName);
            appNameDiv.setClassName("page_header_appname");
            headerContent.addElement(appNameDiv);
        }

        Command commandLobby = new Command(CommandPath.SHOW_START);
        Div left = new Div();
        // Configuration mode adds the page_header_home_config class next to page_header_home.
        if (isConfiguration) {
            left.setClassName("page_header_home page_header_home_config");
        } else {
            left.setClassName("page_header_home");
        }

        // The whole header content, logo and app name together, becomes one link to the start
        // command.
        LinkHtml link = new LinkHtml(headerContent, contextBean.writeCommand(commandLobby));
        left.addElement(link);

        return left;
    }

    /**
     * A fixed-size 32px gray logo, linked to the start command, used for the logo cell.
     */
    private XElement getPageHeaderLogoHome() throws Exception {

        Command commandLobby = new Command(CommandPath.SHOW_START);

        ImgHtml img = new ImgHtml("resources/img/frame/logo_gray.svg");
        img.setStyle("width: 32px; height: 32px; padding-left: 7px; padding-top: 5px;");

        LinkHtml link = new LinkHtml(img.getElement(), contextBean.writeCommand(commandLobby));

        return link.getElement();
    }

    private void addIconSystemOptions(Div div, ContextHandler contextBean) {
        L.Ln ln = contextBean.getLn();
        // The tooltip reads as the localized ProjectSettings, then in parentheses AppName followed
        // by AppVersionInternal.
        String optionsTooltip = L.get(ln, "ProjectSettings") + " (" + L.get(ln, "AppName")
            + " " + L.get(ln, "AppVersionInternal") + ")";

        // The button ID must stay equal to BUTTON_NAME_SYSTEM_OPTIONS so the JS binding can find
        // it.
        ButtonDef icon = new ButtonDef(0, BUTTON_NAME_SYSTEM_OPTIONS, PageTool.getIcon(contextBean, "icon-settings.svg"),
            optionsTooltip);
        icon.addExtraClassName("button_system_area"); // additional style css classes
        div.addElement(icon);
    }

    /**
     * Fills the settings flyout in this order: start page; on mobile, Navigation and Search; if
     * user emails are sent, a separator and EMail delivery; if project code may run, a separator
     * and both code editors; application configuration; on non-mobile, the design dialog and Help;
     * in the web environment, About. The single command and button variables are reused for each
     * item.
     */
    private void addFloatSystemOptions(Div div, ContextHandler contextBean, boolean mobile) {

        L.Ln ln = contextBean.getLn();
        Flyout flyout = new Flyout(L.get(ln, "ProjectSettings"), FLOAT_NAME_SYSTEM_OPTIONS);
        CmdItem button;
        Command command;

        {
            command = new Command(CommandPath.SHOW_START);
            button = new CmdItem(L.get(ln, "StartPage"), null, "_button_show_start", "resources/img/lobby/house.svg",
                command);
            button.setImageClass("svg_icon_14");
            flyout.addItem(button);
        }

        if (mobile) {

            // The Navigation item runs JS only: it hides this flyout, then triggers a right-button
            // mousedown on the content title link.
            String hideJs = Js.getCall("hideFloat", FLOAT_NAME_SYSTEM_OPTIONS);
            String js = "$('.content_title_link').trigger({type: 'mousedown', button: 2, originalEvent: {}});";

            boolean hasRight = UserRights.hasRightModifyNavigation(contextBean.getUserLogin());
            command = new Command(CommandPath.OPEN_PROJECT_CONTENT);
            button = new CmdItem(L.getDots(ln, "Navigation"), null, null, null, hideJs + js);
            // Users without the right to modify navigation still see the item, but it is disabled.
            if (!hasRight) {
                button.setEnabled(false);
            }
            flyout.addItem(button);
        }

        if (mobile) {
            command = new Command(CommandPath.FIND_VALUE);
            // The search command marks that no find result is needed and that search controls are
            // present.
            command.addData("find_no_result", "true");
            command.addData("has_search_controls", "true");
            button = new CmdItem(L.getDots(ln, "Search"), null, null,  null, contextBean.writeCommandOnclick(command));
            flyout.addItem(button);
        }

        if (AppStateSystem.get().getSystemConfiguration().getSendUserEmails()) {
            command = new Command(CommandPath.OPEN_PROJECT_CONTENT);
            // Items labelled with three dashes serve as separators between groups.
            button = new CmdItem("---", null, null, null, command);
            flyout.addItem(button);

            command = new Command(CommandPath.SHOW_EMAILS);
            button = new CmdItem(L.getDots(ln, "EMailDelivery"), null, null, null, command);
            flyout.addItem(button);
        }

        if (AppStateSystem.get().getSystemConfiguration().getRunProjectCode()) {
            command = new Command(CommandPath.OPEN_PROJECT_CONTENT);
            button = new CmdItem("---", null, null, null, command);
            flyout.addItem(button);

            command = new Command(CommandPath.EDIT_CODE);
            button = new CmdItem(L.get(ln, "EditCodeH"), null, null, null, command);
            flyout.addItem(button);

            command = new Command(CommandPath.EDIT_CODE_EXECUTION);
            button = new CmdItem(L.get(ln, "EditCodeExecutionH"), null, null, null, command);
            flyout.addItem(button);
        }

        {
            command = new Command(CommandPath.PROJECT_CONFIGURATION);
            button = new CmdItem(L.getDots(ln, "ApplicationConfiguration"), null, "_item_project_configuration",
                "resources/img/frame/configure_small_black.svg", command);
            button.setImageClass("svg_icon_14");
            flyout.addItem(button);
        }

        if (!mobile) {
            // The design dialog is given a width of 350 and -1, with its save button hidden.
            DialogSettings dialogSettings = DialogSettings.get(L.get(ln, "ModifyDisplayConfigMain"), 350, -1);
            dialogSettings.setSaveButtonVisible(false);

            // The dialog JS is built with the project configuration command still held in command,
            // using the configure_design fields and no extra field names.
            String openDialogJs = DialogTool.getOpenDialogJsForFields(contextBean,
                command, "configure_design", null, new String[] { }, dialogSettings);

            button = new CmdItem(
                L.getDots(ln, "ModifyDisplayConfigMain"), null, "_item_configure_design", null, openDialogJs);
            flyout.addItem(button);
        }

        if (!mobile) {
            command = new Command(CommandPath.SHOW_HELP);
            button = new CmdItem(L.getDots(ln, "Help"), null, null, null, command);
            flyout.addItem(button);
        }

        if (Environment.isWeb()) {
            command = new Command(CommandPath.SHOW_ABOUT_PAGE);
            if (mobile) {
                // Mobile omits the Help item; its About command carries add_help=true instead.
                command.setData("add_help", "true");
            }
            button = new CmdItem(L.getDots(ln, "About"), null, null, null, command);
            flyout.addItem(button);
        }

        div.addElement(flyout);
    }

    /**
     * Checks the header setting of the user in the current context.
     */
    private boolean isPageHeaderVisible() {
        return isPageHeaderVisible(this.contextBean.getUsername());
    }

    /**
     * Returns false only for EDIT_IN_TABLE or EDIT_DETAILS when create is "true" in the command
     * data or in the session. For example, EDIT_DETAILS with create=true in the session has no
     * header, while the same command without that value has one.
     */
    private boolean isPageHeaderPage(Command command) {

        if (command.equalsPath(CommandPath.EDIT_IN_TABLE) || command.equalsPath(CommandPath.EDIT_DETAILS)) {
            String createInCommand = command.getStringValue("create");
            String createInSession = this.contextBean.getSessionValue("create");

            if ("true".equals(createInCommand) || "true".equals(createInSession)) {
                return false;
            }
        }

        return true;
    }

    private void applyPageHeader(List<XElement> result, boolean isConfiguration) throws Exception {

        // The header is wrapped in a page_header_td div only when it is both visible and on a
        // header page.
        if (this.isPageHeaderVisible() && isPageHeaderPage(contextBean.getCommand())) {
            XElement div = new XElement("div");
            div.setClassName("page_header_td");
            div.addContent(this.getPageHeaderHome(isConfiguration));
            result.add(div.getElement());
        } else {
            XElement div = new XElement("div");
            result.add(div.getElement());
        }
    }

    private void addPageTitle(List<XElement> result) throws Exception {

        String title = PageTitleTool.getPageTitle(contextBean);

        // A null or empty title adds no element, so the result list stays empty.
        if ( (title == null) || title.isEmpty()) {
            return ;
        }

        XElement element = new XElement("title");
        element.setText(title);
        result.add(element);
    }

    /**
     * Read information for the details page: tags and notes
     */
    private void readDetailsPageInformation() {

        // Without a current project instance, or with no current id, the method returns early and
        // leaves the stored annotations unchanged.
        if (!ProjectsManager.hasCurrentInstance()) {
            return;
        }

        Long id = this.contextBean.getCurrentId();
        if (id == null) {
            Log.warning("No id to read annoations", this.contextBean.getCurrentType());
            return;
        }

        // read tag information
        try {
            // Tag records for the current type and id are read through a new context and converted
            // into annotations.
            List<com.ralrebex.common.data.Record> tagRecords =
                AnnotationsUtil.readTagRecords(this.contextBean.createContext(), this.contextBean.getCurrentType(), id);

            ItemAnnotations annotations = ItemAnnotations.getAnnotations(tagRecords);
            this.contextBean.getPageInformation().setAnnotationsOfRecord(annotations);

        } catch (Exception e) {
            Log.error("Error reading annotations", e);
            this.contextBean.getPageInformation().setAnnotationsOfRecord(null);
        }
    }

    /**
     * Warning and error buttons both open SHOW_ERRORS; they differ only in label key and CSS
     * class, infoNotification here.
     */
    private CmdButton getPageHeaderWarnings() throws Exception {

        Command command = new Command(CommandPath.SHOW_ERRORS);
        L.Ln ln = contextBean.getLn();

        CmdButton button = new CmdButton(L.get(ln, "AppInfo"), null, command);
        button.setClassname("infoNotification");

        return button;
    }

    private CmdButton getPageHeaderErrors() throws Exception {

        Command command = new Command(CommandPath.SHOW_ERRORS);
        L.Ln ln = contextBean.getLn();

        // Same command as the warning button, labelled AppError with class errorNotification.
        CmdButton button = new CmdButton(L.get(ln, "AppError"), null, command);
        button.setClassname("errorNotification");

        return button;
    }

    /**
     * The header counts as visible unless the user's stored page_header_visible value equals
     * "false".
     */
    public static boolean isPageHeaderVisible(String username) {

        return !UserDataAccess.getInstance()
            .getUserValueEquals(null, username, "page_header_visible", "false");
    }

}
