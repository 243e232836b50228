/*
 * Turns a Command into the markup of a page. It prepares session and request state, decides which
 * page kind, base template and content template fit the command, builds the document with
 * DocumentCreator and serializes it into a string. The static entry points time each request with
 * MeasuresApplication and create a fresh PageRequest, which runs prepareRequest, getPageSpec
 * (license redirect, preparePage, beforePage, getPageContentSpec), writePage and getDocument in
 * that order. The same Command object is mutated along the way, so a path rewritten in preparePage
 * or beforePage is the path later steps see. The content-only variant uses a lighter preparation
 * and strips the outer html element from the output.
 */
package com.ralrebex.htmlclient.request;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.performance.MeasuresApplication;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.system.LoginManager;
import com.ralrebex.application.util.SelectionUtil;
import com.ralrebex.common.app.AppError;
import com.ralrebex.common.app.AppInfosErrors;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.debug.AppDebug;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.common.performance.PerformanceInst;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.parser.DocumentCreator;
import com.ralrebex.htmlclient.request.PageRequest.PageContent.Page;

import java.io.StringWriter;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.jdom2.Document;

/**
 * Each instance serves one request: the static entry points create it, and its contextBean field
 * is set before any helper that reads it runs.
 */
public class PageRequest {

    /**
     * The default base template; getPageContentSpec starts from it and replaces it with one of the
     * other base templates below when a branch matches the command.
     */
    private static String BASE_TEMPLATE = "BaseTemplate.xhtml";
    private static String BASE_TEMPLATE_MODIFY = "BaseTemplateModify.xhtml";
    private static String BASE_TEMPLATE_EMPTY = "base/EmptyPageBaseTemplate.xhtml";

    private static String BASE_TEMPLATE_SIDEBAR = "base/SidebarPageBaseTemplate.xhtml";

    /**
     * Chosen as base for commands shown in a window on the web and for the edit-style dialogs
     * (storage, rename, save as, upload) on the web.
     */
    private static String BASE_TEMPLATE_DIALOG = "base/WebDialogBaseTemplate.xhtml";
    /**
     * Used as the base template only for CLOSE_DIALOG_ONLY, with no page and no content template.
     */
    private static String TEMPLATE_CLOSE_DIALOG = "application/CloseDialog.xhtml";

    /**
     * Set at the start of requestPage and of the two-argument requestPageContent; prepareRequest,
     * prepareRequestSimple, readBasicRequestData, writePage and the license check in getPageSpec
     * read this field rather than a parameter.
     */
    private ContextHandler contextBean;

    /**
     * The finally block calls MeasuresApplication.end even when page building throws, so every
     * start is paired with an end; the exception still propagates to the caller.
     */
    public static String requestPageDefault(ContextHandler contextBean, Command command)
            throws Exception {
        try {
            MeasuresApplication.start(command);

            PageRequest instance = new PageRequest();
            return instance.requestPage(contextBean, command);
        } finally {
            MeasuresApplication.end(command);
        }
    }

    /**
     * Same timing wrapper as requestPageDefault, but it returns only the inner content of the
     * page, without the markup of the base template's html element.
     */
    public static String requestPageContentDefault(ContextHandler contextBean, Command command)
            throws Exception {

        try {
            MeasuresApplication.start(command);

            PageRequest instance = new PageRequest();
            return instance.requestPageContent(contextBean, command);
        } finally {
            MeasuresApplication.end(command);
        }
    }

    /**
     * Full page path: prepare session state, resolve the page specification, then render it into a
     * StringWriter whose text is returned.
     */
    private String requestPage(ContextHandler contextBean, Command command)
            throws Exception {
        this.contextBean = contextBean;

        // performance measuring
        PerformanceInst p = contextBean.getPerformanceInst();
        // The performance instance may be null; each start call is matched with a duration call on
        // the same label.
        if (p != null) { p.start("Prepare Request"); }

        // Runs before the page is resolved so the command's parameters are stored in and reread
        // from the session, and page data is reset for non-dialog commands.
        prepareRequest(command);

        if (p != null) { p.duration("Prepare Request"); }

        StringWriter target = new StringWriter();

        // performance measuring
        if (p != null) { p.start("Get Page Spec"); }
        // getPageSpec may replace the command or rewrite its path, so the page chosen can differ
        // from the path the caller requested.
        PageContent pageContent = getPageSpec(contextBean, command);
        if (p != null) { p.duration("Get Page Spec"); }

        // writePage fills target through XmlUtils; nothing is returned until the whole document
        // has been written.
        writePage(contextBean, pageContent, target);

        return target.toString();
    }
    /**
     * Delegates to the three-argument overload, which cuts the surrounding html element out of the
     * written page.
     */
    private String requestPageContent(ContextHandler contextBean, Command command)
            throws Exception {
        this.contextBean = contextBean;

        StringWriter target = new StringWriter();
        requestPageContent(contextBean, command, target);

        return target.toString();
    }

    /**
     * Resolves what to show: a possible license redirect, then preparePage (which can rewrite the
     * command), then beforePage (which uses the state preparePage set), then the final page
     * specification for the resulting command.
     */
    private PageContent getPageSpec(ContextHandler contextHandler, Command command)
            throws Exception {

        // detect if the user is in a project and licenses for this project
        // not available
        if (!CmdInfo.isDialogCommand(command)) {
            // Dialog commands skip the project refresh and the license check entirely; only
            // non-dialog commands reach this point.
            ProjectsManager.ensureIsUpToDate();

            // For project content commands the session flag session_no_licenses replaces the whole
            // command with SHOW_NO_LICENSES; the local variable is reassigned so preparePage and
            // the rest receive the replacement.
            if (CmdInfo.isProjectContentCommand(command)) {
                boolean noLicenses = contextBean.getSessionValueBoolean("session_no_licenses");
                if (noLicenses) {
                    command = new Command(CommandPath.SHOW_NO_LICENSES);
                    // Stored on the context too, so code that reads the current command from the
                    // context sees the replacement rather than the original.
                    contextBean.setCommand(command);
                }
            }
        }

        // The returned RequestData carries the merged parameters that getPageContentSpec later
        // reads, such as page and setting.
        RequestData requestData = preparePage(contextHandler, command);

        // Must follow preparePage because it reads the current view name that readBasicRequestData
        // stored, and it may rewrite the command path once more.
        beforePage(contextHandler, command);

        // Static and side-effect free on the context, apart from setting _hide_button_ok on upload
        // dialogs; it sees the command after all rewrites above.
        return getPageContentSpec(contextHandler, command, requestData);
    }
    /**
     * Merges request data, updates session state (current view and type) and may redirect the
     * command to CHANGE_PASSWORD or SHOW_START; the command is changed in place, so callers
     * holding the same object see the new path.
     */
    private RequestData preparePage(ContextHandler contextBean, Command command) throws Exception {

        // The command's full data is added to the request container's data, and the returned
        // RequestData is what the later steps query for keys such as type, page and setting.
        RequestData requestData = contextBean.getRequestContainer().getRequestData().addData(new RequestData(command.getDataFull()));

        // The context is given this command before any rewrite below; because the same object is
        // then mutated, the context follows the rewrites.
        contextBean.setCommand(command);

        // Sets the current view and current type from the request data before the checks below
        // read them.
        readBasicRequestData(requestData);

        if (!CmdInfo.isDialogCommand(command)) {
            boolean changePassword = contextBean.getUserState().getChangePasswordBoolean();
            if (changePassword) {
                // A user flagged for a password change is sent to CHANGE_PASSWORD only when
                // LoginManager says the command needs it, and the data map is replaced by an empty
                // one so the original parameters are not carried over.
                if (LoginManager.getCommandNeedsPasswordChange(command)) {
                    command.setCommandPath(CommandPath.CHANGE_PASSWORD);
                    command.setDataMap(new HashMap<>());
                }
            }
        }

        // For a show-view command, the view must exist and the user must have a right for it;
        // otherwise the command falls back to the start page.
        if (command.isShowView()) {

            // An explicit type parameter in the request wins; the view's configured type is used
            // only when this is null.
            String typeName = requestData.getData().get("type");

            String viewName = command.getValue("view");

            requestData.addData("view", viewName);

            // A null result means the view no longer exists; it is treated the same as a view the
            // user has no right for.
            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

            if (viewConfig != null) {
                if (typeName == null) {
                    typeName = viewConfig.getTypeName();
                }
            }

            if (viewConfig != null) {
                // Clearing viewConfig on a failed rights check routes an inaccessible view to the
                // same SHOW_START fallback as a missing one.
                boolean hasAccess = UserRights.hasRightForView(contextBean.getUserLogin(), viewConfig);
                if (!hasAccess) {
                    viewConfig = null;
                }
            }

            // Runs whether or not the view survived the checks, so the current type can be set to
            // null when neither the request nor a view supplies one.
            contextBean.getSessionBean().setCurrentType(typeName);

            // if the view does not exist (anymore) or is not accessible
            if (viewConfig == null) {
                // Example: a view deleted since the link was made gives viewConfig null, so the
                // command becomes SHOW_START with an empty data map and getPageContentSpec maps it
                // to Page.Start.
                command.setCommandPath(CommandPath.SHOW_START);
                command.setDataMap(new HashMap<>());
            }

        }

        // Arranging views clears the current id, type and view so that no single view or record
        // stays selected.
        if (command.equalsPath(CommandPath.ARRANGE_VIEWS)) {
            // to show all views
            contextBean.getSessionBean().setCurrentId(null);
            contextBean.getSessionBean().setCurrentType(null);
            contextBean.setCurrentView(null);
        }

        if (command.equalsPath(CommandPath.FIND_VALUE)) {
        }

        if (command.equalsPath(CommandPath.EDIT_RECORD)) {

            // _SELECTION_FULL is only present when the edit came with a selection; without it the
            // current type in the session is left unchanged.
            String selection = command.getValue("_SELECTION_FULL");
            if (selection != null) {
                // The edited record is resolved from the command together with the current type
                // and id, and only its type name is stored in the session here.
                RecordId recordEdited = SelectionUtil.getRecordEdited(command, contextBean.getCurrentType(), contextBean.getCurrentId());

                contextBean.getSessionBean().setCurrentType(recordEdited.getTypeName());
            }
        }

        // Unlike EDIT_RECORD, SHOW_RECORD copies the selected record's type and id into the
        // command itself, so getPageContentSpec's type checks and beforePage's record lookup use
        // them.
        if (command.equalsPath(CommandPath.SHOW_RECORD)) {

            // with selection
            String selection = command.getValue("_SELECTION_FULL");
            if (selection != null) {

                RecordId recordEdited = SelectionUtil.getRecordEdited(command, contextBean.getCurrentType(), contextBean.getCurrentId());

                command.setType(recordEdited.getTypeName());
                command.setId(recordEdited.getIdString());
            }
        }

        // reset the current view
        if ((CmdInfo.isConfiguration(command)) || (command.equalsPath(CommandPath.FIND_VALUE))) {
            // Configuration commands and FIND_VALUE are not tied to a view, so the current view is
            // cleared for them.
            contextBean.setCurrentView(null);
        }

        // The same RequestData that was merged into the request container, now holding the view
        // parameter for show-view commands.
        return requestData;
    }
    /**
     * Perform request actions that are required before a page is shown (for details page, or edit
     * details page)
     *
     * @param contextBean
     * @param command
     * @throws Exception
     */
    private void beforePage(ContextHandler contextBean, Command command) throws Exception {
        // The user state keeps one basics record per view name; the view mode stored there decides
        // which concrete view path a show-view command gets.
        UserState state = contextBean.getSessionBean().getUserState();

        // Set by readBasicRequestData from the request's view parameter or left from an earlier
        // request; null means no view mode is read or stored.
        String viewName = contextBean.getCurrentViewName();
        String viewMode = null;
        String itemType = null;

        if (viewName != null) {
            // store view mode of current view for page
            Record mode = state.getBasics(viewName);
            // A missing entry starts as a new record named mode, so the first visit to a view
            // stores a record after this block.
            if (mode == null) {
                mode = new Record("mode");
            }

            // Both values may be null when nothing was stored for this view yet; null values are
            // not written back below.
            viewMode = mode.getStringValue("view_mode");

            itemType = mode.getStringValue("view_item_type");

            // store in record

            if (command.equalsPath(CommandPath.EDIT_IN_GRID)) {
                // Command-driven modes override the stored one: EDIT_IN_GRID forces grid,
                // SHOW_VIEW takes an optional view_mode parameter, and SHOW_COLUMNS_VIEW forces
                // columns_view.
                viewMode = "grid";

            } else if (command.equalsPath(CommandPath.SHOW_VIEW)) {

                // Example: stored mode table and a SHOW_VIEW with view_mode=grid gives viewMode
                // grid, which is saved and later turns the command into EDIT_IN_GRID.
                String viewModeCommand = command.getValue("view_mode");
                if (viewModeCommand != null) {
                    viewMode = viewModeCommand;
                }

            } else if (command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)) {
                viewMode = "columns_view";
            }

            // Only non-null values are written; itemType is written back unchanged from what was
            // read.
            if (viewMode != null) {
                mode.setStringValue("view_mode", viewMode);
            }

            if (itemType != null) {
                mode.setStringValue("view_item_type", itemType);
            }

            // Stores the record so the chosen mode is the default the next time this view is shown
            // without a view_mode parameter.
            state.setBasics(viewName, mode);
        }

        // if it is a view commmand, set the commmand's path where necessary
        if (command.isShowView()) {

            // get view configuration
            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

            // With no stored or requested mode, the view configuration's own mode decides.
            if (viewMode == null) {
                viewMode = viewConfig.getViewMode();
            }

            // Maps the mode to a concrete path: normal and table become SHOW_TABLE_VIEW, grid
            // becomes EDIT_IN_GRID, columns_view becomes SHOW_COLUMNS_VIEW; any other mode, such
            // as documents, leaves the path unchanged.
            if ("normal".equals(viewMode)
                    || "table".equals(viewMode)) {
                command.setPath(CommandPath.SHOW_TABLE_VIEW);

            } else if ("grid".equals(viewMode)) {
                command.setPath(CommandPath.EDIT_IN_GRID);

            } else if ("columns_view".equals(viewMode)) {
                command.setPath(CommandPath.SHOW_COLUMNS_VIEW);
            }

            // adjust command path if showing groups of views
            if (viewConfig != null) {
                // A view configured as a views area overrides whichever path the mode chose.
                if (viewConfig.isViewArea()) {
                    command.setPath(CommandPath.SHOW_VIEWS_AREA);
                }
            }
        }

        // Also reached by the table and columns paths just set above, and by direct table or
        // columns commands, so a views-area view always ends on SHOW_VIEWS_AREA here.
        if (command.isShowTableView() || command.isShowColumnsView()) {

            // get view configuration
            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

            // adjust command path if showing groups of views
            if (viewConfig != null) {
                if (viewConfig.isViewArea()) {
                    command.setPath(CommandPath.SHOW_VIEWS_AREA);
                }
            }
        }

        // Reset before the record lookup below, so the record in the page information comes only
        // from this request's lookup.
        contextBean.getPageInformation().resetPageInformation();

        // Only commands that CmdInfo marks as needing a record go on to read one.
        if (CmdInfo.checkCommandNeedsRecord(command)) {

            RecordId recordId = null;
            // Record commands resolve their record through the selection, as preparePage did;
            // other commands build the id from the command's own type and id.
            if ((command.equalsPath(CommandPath.EDIT_RECORD))
                    || (command.equalsPath(CommandPath.SHOW_RECORD))) {
                recordId = SelectionUtil.getRecordEdited(command, contextBean.getCurrentType(), contextBean.getCurrentId());
            } else {
                recordId = command.createRecordId();
            }

            if (recordId != null) {

                String typeName = recordId.getTypeName();

                // A record id without an id value sets nothing, so the page information keeps the
                // state left by the reset above.
                if (recordId.hasId()) {

                    // System types are always readable here; other types must belong to the
                    // current project, otherwise the record is set to null rather than read.
                    boolean hasTypeInProject = TypeDefinitionInfo.isSystemType(typeName)
                            || ProjectsManager.hasTypeInProject(typeName);

                    if (hasTypeInProject) {
                        // The data context is created for the record's type and used for a single
                        // readRecord call.
                        IDataContext dataContext = contextBean.createContext(typeName);
                        Record record = DataHandle.readRecord(dataContext, recordId);

                        contextBean.getPageInformation().setRecord(record);

                    } else {
                        contextBean.getPageInformation().setRecord(null);
                    }
                }
            }
        }
    }
    /**
     * Depending on the command requested, returns the page specification
     *
     * @param contextBean
     * @param command
     * @param requestData
     * @return
     * @throws Exception
     */
    private static PageContent getPageContentSpec(ContextHandler contextBean,
            Command command, RequestData requestData) throws Exception {

        // The command may be null only for this log line; the statements below dereference it.
        Log.debug("Page request", (command != null ? command.toStringSingleLine() : null));

        // base starts as the default template, content null means the page's default content
        // template, and contentClassName null keeps PageContent's default; the if-blocks below are
        // not exclusive, so a later match overrides base or content set by an earlier one.
        String base = BASE_TEMPLATE;
        Page page = null;
        String content = null;
        String contentClassName = null;

        // The context command tells where an edit was started from; it is checked for the
        // user-configuration and user-actions cases of EDIT_RECORD.
        Command contextCommand = command.getContextCommand();

        // For a show-view command the page depends on the view's configured mode: documents shows
        // the documents page, any other mode the table page.
        if (command.isShowView()) {

            String viewName = command.getValue("view");

            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

            if ("documents".equals(viewConfig.getViewMode())) {
                page = Page.ShowDocuments;
            } else {
                page = Page.View;
            }

        }

        // Records of user or role types, or of type-related configuration, are shown inside the
        // modify base instead of the default base.
        if (command.equalsPath(CommandPath.SHOW_RECORD)) {

            page = Page.Details;

            if (CmdInfo.isUserOrRoleType(command.getType())
                    || CmdInfo.isTypeRelatedConfig(command.getType())) {
                base = BASE_TEMPLATE_MODIFY;
            }
        }

        if (command.equalsPath(CommandPath.SHOW_GROUPED_DETAILS)) {
            page = Page.GroupedDetails;
        }

        if (command.equalsPath(CommandPath.SHOW_HISTORY)) {
            page = Page.History;
        }

        if (command.isShowDocument()) {
            page = Page.Document;
        }

        if (command.isEditDocument()) {
            page = Page.EditDocument;
        }

        if (command.equalsPath(CommandPath.QUERY_RECORDS)) {
            page = Page.Select;
        }

        // Quick add returns immediately with the AddRecord page and the base chosen so far,
        // skipping every base override below, including the web dialog base.
        if (command.isAddRecord()) {

            if (command.equalsPath(CommandPath.ADD_RECORDS_QUICK)) {
                page = Page.AddRecord;
                return new PageContent(page, base, content);
            }

            page = Page.Edit;
        }

        // Editing a record always uses the Edit page; the base switches to modify only when the
        // edit was started from configuring users or editing a user's actions.
        if (command.equalsPath(CommandPath.EDIT_RECORD)) {

            page = Page.Edit;

            // special case when editing a user config: user properties that
            // are shown in a panel as part of a modify page
            if (contextCommand != null
                    && contextCommand.equalsPath(CommandPath.CONFIGURE_USERS)) {
                base = BASE_TEMPLATE_MODIFY;
            }

            // special case when editing the actions of a single user
            if (contextCommand != null
                    && contextCommand.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
                base = BASE_TEMPLATE_MODIFY;
            }
        }

        if (command.equalsPath(CommandPath.SHOW_CONFIG_RECORD)
                || command.equalsPath(CommandPath.EDIT_CONFIG_RECORD)) {
            base = BASE_TEMPLATE_MODIFY;
        }

        if (command.equalsPath(CommandPath.SHOW_PAGE)) {

            // The page name comes from the merged request data, not from the command's own value.
            String pageName = requestData.getValue("page");

            // A name that is absolute or climbs above its folder gives null content; GenericPage's
            // default content is also null, so the page then has no content template.
            content = getRelativeTemplateName(pageName);
            page = Page.GenericPage;
        }

        // Saving renders only the empty base, with page and content null; nothing below applies.
        if (command.equalsPath(CommandPath.SAVE_RECORD)) {
            // nothing to show: the empty base without content
            return new PageContent(null, BASE_TEMPLATE_EMPTY, null);
        }

        // Same value as PageContent's default class name; table views set it explicitly through
        // setContentClassName.
        if (command.equalsPath(CommandPath.SHOW_TABLE_VIEW)) {
            contentClassName = "content-default-class";
        }

        // Commands not handled by an explicit branch are mapped through pathToPage; an unmapped
        // path leaves page null, and the content template stays null unless a branch below sets
        // content.
        if (page == null) {
            page = PageContent.pathToPage.get(command.getPath());
        }

        // Filter, sorting and grouping configuration, and reference selection below, render
        // without the surrounding layout by using the empty base.
        if (command.equalsPath(CommandPath.CONFIGURE_FILTER)
                || command.equalsPath(CommandPath.CONFIGURE_SORTING)
                || command.equalsPath(CommandPath.CONFIGURE_GROUPING)) {
            base = BASE_TEMPLATE_EMPTY;
        }

        if (command.equalsPath(CommandPath.SELECT_REFERENCE)) {
            base = BASE_TEMPLATE_EMPTY;
        }

        // On the web, a command flagged to open in a window gets the dialog base, though a later
        // branch can still replace it.
        if (Environment.isWeb()) {
            if (command.isInWindow()) {
                base = BASE_TEMPLATE_DIALOG;
            }
        }

        // Adding a link returns here with the empty base, replacing any dialog base set just above
        // and skipping the branches below.
        if (command.equalsPath(CommandPath.ADD_LINK)) {
            base = BASE_TEMPLATE_EMPTY;
            page = Page.AddLink;
            return new PageContent(page, base, content);
        }

        // Configure commands pick a fixed content template: for the settings subject the setting
        // parameter chooses the home page when absent and the user page for user_data, any other
        // value leaving content unchanged.
        if (command.isConfigure()) {

            if (command.getSubject() == CommandConstants.Subject.settings) {

                String setting = requestData.getValue("setting");
                if (setting == null) {
                    content = "settings/SettingsHomePage";
                } else {
                    if ("user_data".equals(setting)) {
                        content = "settings/SettingsUserPage";
                    }
                }
            }

            // These configuration paths combine the modify base with fixed content; the two
            // actions below use the sidebar base instead.
            if (command.equalsPath(CommandPath.PROJECT_CONFIGURATION)) {
                base = BASE_TEMPLATE_MODIFY;
                content = "configuration/ConfigureProjectPage";
            }

            if (command.equalsPath(CommandPath.CONFIGURE_USER_OPTIONS)) {
                base = BASE_TEMPLATE_MODIFY;
                content = "configuration/ConfigureUserOptionsPage";
            }

            if (command.equalsPath(CommandPath.CONFIGURE_USERS)) {
                base = BASE_TEMPLATE_MODIFY;
                content = "configuration/ConfigureUsersPage";
            }


            // Matched on the command's action rather than its path, so any configure command with
            // this action gets the system page.
            if (command.getAction() == CommandConstants.Action.configure_system) {
                base = BASE_TEMPLATE_SIDEBAR;
                content = "configuration/ConfigureSystemPage";
            }

            if (command.getAction() == CommandConstants.Action.configure_user_settings) {
                base = BASE_TEMPLATE_SIDEBAR;
                content = "configuration/ConfigureUserSettingsPage";
            }
        }

        // Working-directory and server-connection pages render inside the empty base with a fixed
        // content template.
        if (command.equalsPath(CommandPath.SELECT_WORKING_DIR)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "application/WelcomeFirstPage";
        }

        if (command.equalsPath(CommandPath.RELOCATE_WORKING_DIR)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "application/modify/RelocateWorkingDirPage";
        }

        if (command.equalsPath(CommandPath.CONNECT_TO_SERVER)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "application/ConnectToServerPage";
        }

        if (command.equalsPath(CommandPath.SHOW_LOGIN_PROJECT)) {
            base = BASE_TEMPLATE_SIDEBAR;
        }

        if (command.equalsPath(CommandPath.SHOW_LOGIN_SINGLE_PAGE)) {
            // login project in a single web page
            base = BASE_TEMPLATE_EMPTY;
        }

        if (command.equalsPath(CommandPath.CHANGE_PASSWORD)) {
            base = BASE_TEMPLATE_SIDEBAR;
        }

        if (command.equalsPath(CommandPath.LOGIN_PROJECT_DIALOG)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "application/LoginProjectDialog";
        }

        if (command.equalsPath(CommandPath.ADD_MODULE)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "application/appconfig/AppConfigProjectPage";
        }

        // Each module storage kind has its own configuration page, all rendered in the empty base.
        if (command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_SQL)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "configuration/ConfigureModuleStorageSqlPage";
        }

        if (command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_XML_FILE)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "configuration/ConfigureModuleStorageXmlFilePage";
        }

        if (command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_BINFILE)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "configuration/ConfigureModuleStorageBinfilePage";
        }

        if (command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_XML_DIRECTORY)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "configuration/ConfigureModuleStorageXmlDirectoryPage";
        }

        if (command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_EXCEL)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "configuration/ConfigureModuleStorageExcelPage";
        }

        // Matched on the action regardless of whether the command is a configure command.
        if (command.getAction() == CommandConstants.Action.show_system_status) {
            base = BASE_TEMPLATE_SIDEBAR;
            content = "Application/SystemStatusPage.xhtml";
        }

        // Sets only the content; the base chosen by earlier branches is kept.
        if (command.equalsPath(CommandPath.ADD_PROJECT_CONTENT)) {
            content = "configuration/AddProjectContentPage";
        }

        if (command.equalsPath(CommandPath.MANAGE_WORKING_DIR)) {
            base = BASE_TEMPLATE_SIDEBAR;
        }

        if (command.equalsPath(CommandPath.LOGIN_PREFERENCES)) {
            base = BASE_TEMPLATE_SIDEBAR;
        }

        if (command.equalsPath(CommandPath.SHOW_LICENSE_DATA)) {
            base = BASE_TEMPLATE_SIDEBAR;
        }

        // Every page CmdInfo treats as a lobby page gets the sidebar base, overriding earlier
        // choices.
        if (CmdInfo.isLobbyPage(command)) {
            base = BASE_TEMPLATE_SIDEBAR;
        }

        if (command.equalsPath(CommandPath.SHOW_START_NEW)) {
            base = BASE_TEMPLATE_EMPTY;
        }

        if (command.equalsPath(CommandPath.EDIT_IN_TABLE)) {
            // create defaults to true when the parameter is missing, so only an explicit false
            // keeps the base chosen earlier.
            boolean create = command.getValueAsBoolean("create", true);
            if (create) {
                base = BASE_TEMPLATE_MODIFY;
            }
        }

        if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
            base = BASE_TEMPLATE_MODIFY;
        }

        if (command.equalsPath(CommandPath.SELECT_MODULE)) {
            base = BASE_TEMPLATE_SIDEBAR;
            content = "configuration/ModulesPage.xhtml";
        }

        if (command.equalsPath(CommandPath.SHOW_FILE_MANAGER)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "application/FileManagerPage.xhtml";
        }


        // These edit paths, plus the upload dialog, are rendered as dialogs on the web and inside
        // the empty base otherwise; their pages come from pathToPage.
        boolean isEditPage = command.equalsPath(CommandPath.EDIT_MODULE_STORAGE)
                || command.equalsPath(CommandPath.EDIT_PROJECT_STORAGE)
                || command.equalsPath(CommandPath.RENAME_TYPE)
                || command.equalsPath(CommandPath.SAVE_AS);

        // and upload dialog
        if (command.equalsPath(CommandPath.UPLOAD_DIALOG)) {
            // The upload dialog is not part of the expression above but is treated as an edit page
            // as well.
            isEditPage = true;
        }

        if (isEditPage) {
            if (Environment.isWeb()) {
                if (command.equalsPath(CommandPath.UPLOAD_DIALOG)) {
                    // The flag is written into the command's data before the document is built,
                    // and only for the upload dialog on the web.
                    command.setData("_hide_button_ok", "true");
                }
                base = BASE_TEMPLATE_DIALOG;
            } else {
                base = BASE_TEMPLATE_EMPTY;
            }
        }

        if (command.equalsPath(CommandPath.EXPORT_CONTENT)) {
            base = BASE_TEMPLATE_EMPTY;
        }

        if (command.equalsPath(CommandPath.SHOW_INFO_APPLICATION)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "info/InfoApplicationPage";
        }
        if (command.equalsPath(CommandPath.SHOW_ABOUT_INFO)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "info/InfoAboutPage";
        }
        if (command.equalsPath(CommandPath.SHOW_LICENSES_INFO)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "info/InfoLicensesPage";
        }
        if (command.equalsPath(CommandPath.SHOW_BUGS_INFO)) {
            base = BASE_TEMPLATE_EMPTY;
            content = "info/InfoBugsPage";
        }

        // Datatype configuration uses the modify base; for a non-system current type the user also
        // needs the edit-content right, otherwise the content becomes the no-right page while page
        // and base stay as chosen.
        if (CmdInfo.isDatatypeConfiguration(command)) {
            base = BASE_TEMPLATE_MODIFY;

            // The type is taken from the context's current type, as preparePage and
            // readBasicRequestData left it, not from the command.
            String typeName = contextBean.getCurrentType();
            boolean isSystemType = TypeDefinitionInfo.isSystemType(typeName);

            if (!isSystemType) {
                boolean hasRight = UserRights.hasRightEditContent(contextBean.getUserLogin(), typeName);
                if (!hasRight) {
                    // user has no right to edit the type
                    content = "info/NoRightPage";
                }
            }
        }

        // Project configuration commands use the modify base.
        if (CmdInfo.isProjectConfiguration(command)) {
            base = BASE_TEMPLATE_MODIFY;
        }

        // Closing a dialog uses its own template as base, replacing any base chosen above.
        if (command.equalsPath(CommandPath.CLOSE_DIALOG_ONLY)) {
            base = TEMPLATE_CLOSE_DIALOG;
        }

        if (command.equalsPath(CommandPath.SHOW_NO_LICENSES)) {
            base = BASE_TEMPLATE_SIDEBAR;
        }

        // With content still null, the constructor fills in the page's default content template.
        PageContent result = new PageContent(page, base, content);

        if (contentClassName != null) {
            result.setContentClassName(contentClassName);
        }

        return result;
    }

    /**
     * Returns the template name if it is a relative path that stays below the template folder,
     * otherwise null.
     */
    private static String getRelativeTemplateName(String name) {
        // A null name passes through as null, leaving the caller with no content template.
        if (name == null) {
            return null;
        }
        try {
            // normalize resolves dot segments, so a name like a/../../x becomes ../x and is caught
            // by the check below; a malformed name throws InvalidPathException and also yields
            // null.
            Path path = Paths.get(name).normalize();
            // Path.startsWith compares whole name elements, so ../x is rejected but a file named
            // ..x is not; getRoot also catches rooted names that are not absolute on some
            // platforms.
            if (path.isAbsolute() || path.getRoot() != null || path.startsWith("..")) {
                return null;
            }
        } catch (InvalidPathException e) {
            return null;
        }
        // The original name is returned, not the normalized path; a/../b passes the check and is
        // returned as a/../b.
        return name;
    }

    /**
     * Read and process basic data from request data.
     *
     * @param requestData
     * @throws Exception
     */
    private void readBasicRequestData(RequestData requestData)
            throws Exception {

        // The view parameter takes priority: it becomes the current view even when its
        // configuration no longer exists, and then supplies the type.
        String viewName = requestData.getViewName();
        String typeName = null;

        if (viewName != null) {

            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

            // ensure view still exists
            if (viewConfig != null) {
                // A missing view leaves typeName null, so the session's current type is not
                // changed.
                typeName = viewConfig.getTypeName();
            }

            // set view as current
            contextBean.setCurrentView(viewName);

        } else {
            // Without a view, the current type is read and stored again unchanged.
            typeName = contextBean.getCurrentType();
        }

        // Only a non-null type reaches the session, so the previous current type survives when
        // nothing supplies a new one.
        if (typeName != null) {
            // store in session
            contextBean.getSessionBean().setCurrentType(typeName);
        }

    }

    /**
     * Builds the document and writes it into target; timing uses the contextBean field while the
     * document is built with the passed handler.
     */
    private void writePage(ContextHandler contextHandler, PageContent pageContent, StringWriter target) throws Exception {

        // performance measuring
        PerformanceInst p = contextBean.getPerformanceInst();

        // Document building happens before the try, so only failures during serialization are
        // handled below.
        Document document = getDocument(contextHandler, pageContent);

        try {
            if (p != null) { p.start("Write Document"); }

            // The false argument is passed through to XmlUtils.writeDocument unchanged.
            XmlUtils.writeDocument(document, target, false);

            if (p != null) { p.duration("Write Document"); }

        } catch (Throwable t) {
            // On running out of memory, an error entry records how much was written: characters in
            // the buffer divided by 1024 twice, e.g. 5,500,000 characters gives 5.
            if (t instanceof OutOfMemoryError) {
                int bufferLength = target.getBuffer().length() / 1024 / 1024;
                AppInfosErrors
                        .add(AppError.get(AppError.ErrorType.OUT_OF_MEMORY_SHOW_PAGE, "" + bufferLength, null));
            }

            // Every throwable, including the recorded one, is rethrown unchanged to the caller.
            throw t;
        }
    }

    /**
     * Builds the full page document from the base and content templates and the current design.
     */
    private Document getDocument(ContextHandler contextBean, PageContent pageContent) throws Exception {
        String design = contextBean.getCurrentDesign();
        // The design named design_default is passed as null, the same as having no design.
        if ("design_default".equals(design)) {
            // default empty
            design = null;
        }

        // performance measuring
        PerformanceInst p = contextBean.getPerformanceInst();

        if (p != null) { p.start("getDocument > DocumentCreator"); }
        // The content template may be null here, for example for pages without a default content
        // file.
        DocumentCreator parser = new DocumentCreator(pageContent.getBaseTemplate(), pageContent.getContentTemplate(), design, contextBean);
        if (p != null) { p.duration("getDocument > DocumentCreator"); }

        // Must be set before getFullDocument, which builds the document.
        parser.setContentClassName(pageContent.getContentClassName());

        if (p != null) { p.start("getDocument > DocumentCreator.getFullDocument"); }
        Document document = parser.getFullDocument();
        if (p != null) { p.duration("getDocument > DocumentCreator.getFullDocument"); }

        // In debug logging, the inserts information is logged and added to the debug messages
        // together with the current command as a single line.
        if (Log.LOG_DEBUG) {
            Log.debug("Document created", contextBean.getDebugInfo().getInsertsInfo(false));

            Command command = contextBean.getCommand();
            String commandStr = command.toStringSingleLine();

            AppDebug.addMessage(commandStr + "\n" + contextBean.getDebugInfo().getInsertsInfo(true));
        }

        return document;
    }

    /**
     * Requests the content without the base template of a page.
     *
     * @param command
     */
    private String requestPageContent(ContextHandler contextHandler, Command command, StringWriter target)
            throws Exception {

        // Unlike requestPage, only subtype and type-name parameters are stored, and page data is
        // not reset.
        prepareRequestSimple(command);

        // The two-argument caller always passes a new writer, so this only matters for other
        // callers passing null.
        if (target == null) {
            target = new StringWriter();
        }

        // Still goes through getPageSpec, so license redirects, command rewrites and record
        // loading apply as for a full page.
        PageContent pageContent = getPageSpec(contextHandler, command);

        writePage(contextHandler, pageContent, target);

        // cut off beginning and end
        StringBuffer buffer = target.getBuffer();

        // The output must contain an opening html tag followed by a newline and a closing html
        // tag; otherwise an index of -1 reaches delete or setLength, which throw.
        int htmlIndex = buffer.indexOf("<html ");
        int first = buffer.indexOf("\n", htmlIndex);
        // Deletes everything before the newline that ends the html start tag's line; the newline
        // itself is kept.
        buffer.delete(0, first);

        int last = buffer.lastIndexOf("</html>");
        // Truncates at the closing tag, removing it and everything after it.
        buffer.setLength(last);

        return target.toString();
    }

    /**
     * Prepares context state for a full page request; the order of session storing and reading
     * matters.
     */
    private void prepareRequest(Command command) {
        // prepare request
        RequestData commandRequestData = new RequestData(command.getData());
        // Parameters are stored before the session values are read back, so the current command's
        // values are among those read.
        contextBean.storeParametersInSession(commandRequestData);
        contextBean.readParametersFromSession();

        // Resets the language texts collected by AppDebug at the start of each full page request.
        AppDebug.resetLangTexts();

        contextBean.resetDifferentDataContext();

        // Dialog commands keep the existing page data; every other full request starts with fresh
        // page data.
        if (!CmdInfo.isDialogCommand(command)) {
            contextBean.resetPageData();
        }
    }
    /**
     * Prepare request for simple ajax request.
     *
     * @param command
     */
    private void prepareRequestSimple(Command command) {

        // Only the command's plain data is used here, not the full data preparePage merges.
        RequestData commandRequestData = new RequestData(command.getData());
        contextBean.storeSubtypeParametersInSession(commandRequestData);
        contextBean.storeTypenameParametersInSession(commandRequestData);
    }
    /**
     * Holds page information as a result of the request.
     */
    public static class PageContent {

        /**
         * Page kinds that select a default content template through PageContent.contentFiles;
         * NONE, Dialog, ConfigureModules and InfoApplication have no entry there, and GenericPage
         * maps to null, so these yield no default content template.
         */
        public enum Page {
            NONE,
            Dialog,

            Overview,

            View,

            Details,

            Select,

            AddRecord, AddLink, Edit,

            GroupedDetails,

            Start,
            StartNew,

            History,

            NoLicensesPage,

            Document,

            /**
             * show documents view
             */
            ShowDocuments,

            EditDocument,

            /**
             * teaser for documents
             */
            DocumentTeaser,

            EditDocumentBasics,

            GenericPage,

            SearchResultPage,

            GridEdit,

            ImportText,
            ImportXml,
            ImportCsvData,


            EditTable,
            EditDetails, EditListLayout, EditDetailsType, EditBlocks, EditConditionedColors, EditUserActions, EditMisc, EditDynamic,

            EditInTable,

            TableView,

            ColumnsView,

            RecentInProject,

            ConfigureModules,

            FilterVariants,

            FindValue, SelectReference,


            ConfigureFilter, ConfigureGrouping, ConfigureSorting,


            /**
             * Show several views of a project
             */
            ShowViews,
            /**
             * show views of a group of views
             */
            ShowViewsGroup,
            /**
             * Show views area
             */
            ShowViewsArea,

            EditTypeConfig,

            EditTypeConfigStorage,

            ArrangeViews,

            /**
             * Showing recorded notifications
             */
            ShowNotifications,

            /**
             * Show ongoing errors
             */
            ShowErrors,

            RenameType,

            EditDesign,

            /**
             * Upload file page
             */
            UploadPage,

            /**
             * Upload file dialog
             */
            UploadDialog,


            LoginPage,

            ChangePassword,

            AboutPage,


            ProjectChanges,

            DeleteProject,

            ExportAsText,
            ExportContent,
            ExportProjectPage,
            ShowExportPage,


            ShowProjects,

            ManageProject,

            ImportIntoProject,

            ManageWorkingDir,

            RecentInLobby,

            UserPreferences,

            AddExample,

            LicenseData,

            LicenseUsage,

            ManageSystemBasics,

            EditRole,

            ShowEmails,
            StartMailing,

            ApplyProjectStorage,

            SaveAsInformation,

            CommandPage,

            PerformDeletePage,

            @Deprecated
            EditCode,

            @Deprecated
            EditCodeExecution,

            /**
             * show and edit scripts
             */
            EditScript,

            ShowScripts,

            ShowScriptResult,

            ShowConfigRecord,

            EditConfigRecord,

            /**
             * info page on the application
             */
            InfoApplication,

            ShowHelp,
        }

        /**
         * May be null, for example for SAVE_RECORD or a path without a mapping.
         */
        private Page page;

        /**
         * The base template always comes from the constructor argument; the content template falls
         * back to the page's default only when given as null.
         */
        private String baseTemplate;
        private String contentTemplate;

        /**
         * class name of the content div
         */
        private String contentClassName = "content-default-class";

        /**
         * Rebuilt per instance by each constructor; used for the default content template and for
         * the reverse lookup in getPageOfName.
         */
        private Map<Page, String> contentFiles = new HashMap<>();

        /**
         * Read only by getStorageString; pages without an entry and GenericPage, mapped to null,
         * both return null.
         */
        private static Map<Page, String> storageStrings = new HashMap<>();
        /**
         * Read by getPageContentSpec for commands whose page no explicit branch sets; filled once
         * when the class is loaded.
         */
        public static Map<CommandPath, Page> pathToPage = new HashMap<>();

        static {
            storageStrings.put(Page.Overview, "overview");
            storageStrings.put(Page.View, "table");
            storageStrings.put(Page.Details, "details");

            storageStrings.put(Page.Select, "select");
            storageStrings.put(Page.AddRecord, "add_records");

            storageStrings.put(Page.Edit, "edit");
            storageStrings.put(Page.GroupedDetails, "grouped_details");

            storageStrings.put(Page.History, "history");
            storageStrings.put(Page.Document, "document");

            storageStrings.put(Page.EditDocument, "edit_document");

            storageStrings.put(Page.GenericPage, null);

            storageStrings.put(Page.GridEdit, "grid_edit");

            storageStrings.put(Page.TableView, "table_view");
            storageStrings.put(Page.EditTable, "edit_table");

            storageStrings.put(Page.FilterVariants, "filter_variants");

            storageStrings.put(Page.FindValue, "find_value");

            storageStrings.put(Page.ShowViewsGroup, "show_views_group");

            // A command path maps to a single page, but several paths may share one, such as both
            // login paths to LoginPage and both storage paths to EditTypeConfigStorage.
            pathToPage.put(CommandPath.SHOW_START, Page.Start);
            pathToPage.put(CommandPath.SHOW_START_NEW, Page.StartNew);
            pathToPage.put(CommandPath.SHOW_NO_LICENSES, Page.NoLicensesPage);
            pathToPage.put(CommandPath.EDIT_IN_GRID, Page.GridEdit);
            pathToPage.put(CommandPath.EDIT_TABLE, Page.EditTable);
            pathToPage.put(CommandPath.EDIT_DETAILS, Page.EditDetails);
            pathToPage.put(CommandPath.EDIT_LIST_LAYOUT, Page.EditListLayout);

            pathToPage.put(CommandPath.IMPORT_STRUCTURED_TEXT, Page.ImportText);
            pathToPage.put(CommandPath.IMPORT_CSV_DATA, Page.ImportCsvData);
            pathToPage.put(CommandPath.IMPORT_XML, Page.ImportXml);

            pathToPage.put(CommandPath.EXPORT_AS_TEXT, Page.ExportAsText);
            pathToPage.put(CommandPath.EXPORT_CONTENT, Page.ExportContent);
            pathToPage.put(CommandPath.EXPORT_PROJECT_PAGE, Page.ExportProjectPage);
            pathToPage.put(CommandPath.SHOW_EXPORT, Page.ShowExportPage);

            pathToPage.put(CommandPath.EDIT_BLOCKS_STRUCTURE, Page.EditBlocks);
            pathToPage.put(CommandPath.EDIT_DYNAMIC, Page.EditDynamic);
            pathToPage.put(CommandPath.EDIT_CONDITIONED_COLORS, Page.EditConditionedColors);
            pathToPage.put(CommandPath.EDIT_USER_ACTIONS, Page.EditUserActions);
            pathToPage.put(CommandPath.EDIT_MISC, Page.EditMisc);

            pathToPage.put(CommandPath.EDIT_DETAILS_ADD_TYPE, Page.EditDetailsType);

            pathToPage.put(CommandPath.EDIT_TABLE, Page.EditTable);

            pathToPage.put(CommandPath.EDIT_IN_TABLE, Page.EditInTable);

            pathToPage.put(CommandPath.SHOW_TABLE_VIEW, Page.TableView);

            pathToPage.put(CommandPath.SHOW_COLUMNS_VIEW, Page.ColumnsView);

            pathToPage.put(CommandPath.SHOW_OVERVIEW, Page.Overview);

            pathToPage.put(CommandPath.SHOW_RECENT_IN_LOBBY, Page.RecentInLobby);
            pathToPage.put(CommandPath.SHOW_RECENT_IN_PROJECT, Page.RecentInProject);

            pathToPage.put(CommandPath.SHOW_FILTER_VARIANTS, Page.FilterVariants);

            pathToPage.put(CommandPath.SHOW_DOCUMENTS, Page.ShowDocuments);
            pathToPage.put(CommandPath.SHOW_DOCUMENT_TEASER, Page.DocumentTeaser);
            pathToPage.put(CommandPath.EDIT_DOCUMENT_BASICS, Page.EditDocumentBasics);

            pathToPage.put(CommandPath.FIND_VALUE, Page.FindValue);
            pathToPage.put(CommandPath.SELECT_REFERENCE, Page.SelectReference);

            pathToPage.put(CommandPath.CONFIGURE_SORTING, Page.ConfigureSorting);
            pathToPage.put(CommandPath.CONFIGURE_GROUPING, Page.ConfigureGrouping);
            pathToPage.put(CommandPath.CONFIGURE_FILTER, Page.ConfigureFilter);

            pathToPage.put(CommandPath.SHOW_VIEWS, Page.ShowViews);
            pathToPage.put(CommandPath.SHOW_VIEWS_GROUP, Page.ShowViewsGroup);
            pathToPage.put(CommandPath.SHOW_VIEWS_AREA, Page.ShowViewsArea);
            pathToPage.put(CommandPath.ARRANGE_VIEWS, Page.ArrangeViews);

            pathToPage.put(CommandPath.SHOW_NOTIFICATIONS, Page.ShowNotifications);
            pathToPage.put(CommandPath.SHOW_ERRORS, Page.ShowErrors);
            pathToPage.put(CommandPath.SHOW_HELP, Page.ShowHelp);

            pathToPage.put(CommandPath.EDIT_DESIGN, Page.EditDesign);

            pathToPage.put(CommandPath.MANAGE_WORKING_DIR, Page.ManageWorkingDir);
            pathToPage.put(CommandPath.MANAGE_PROJECT, Page.ManageProject);
            pathToPage.put(CommandPath.SHOW_PROJECTS, Page.ShowProjects);

            pathToPage.put(CommandPath.LOGIN_PREFERENCES, Page.UserPreferences);

            pathToPage.put(CommandPath.APPLY_PROJECT_STORAGE, Page.ApplyProjectStorage);

            pathToPage.put(CommandPath.IMPORT_INTO_PROJECT, Page.ImportIntoProject);

            pathToPage.put(CommandPath.ADD_EXAMPLE, Page.AddExample);

            pathToPage.put(CommandPath.MANAGE_SYSTEM_BASICS, Page.ManageSystemBasics);

            pathToPage.put(CommandPath.EDIT_ROLE, Page.EditRole);

            // SAVE_AS maps to EditTypeConfig, whose default content is the save-as page.
            pathToPage.put(CommandPath.SAVE_AS, Page.EditTypeConfig);
            pathToPage.put(CommandPath.SAVE_AS_INFORMATION, Page.SaveAsInformation);

            pathToPage.put(CommandPath.EDIT_MODULE_STORAGE, Page.EditTypeConfigStorage);
            pathToPage.put(CommandPath.EDIT_PROJECT_STORAGE, Page.EditTypeConfigStorage);

            pathToPage.put(CommandPath.RENAME_TYPE, Page.RenameType);

            pathToPage.put(CommandPath.SHOW_LICENSE_DATA, Page.LicenseData);
            pathToPage.put(CommandPath.SHOW_LICENSE_USAGE, Page.LicenseUsage);

            pathToPage.put(CommandPath.SHOW_EMAILS, Page.ShowEmails);
            pathToPage.put(CommandPath.START_MAILING, Page.StartMailing);

            pathToPage.put(CommandPath.EDIT_CODE, Page.EditCode);
            pathToPage.put(CommandPath.EDIT_CODE_EXECUTION, Page.EditCodeExecution);

            pathToPage.put(CommandPath.SHOW_SCRIPTS, Page.ShowScripts);
            pathToPage.put(CommandPath.EDIT_SCRIPT, Page.EditScript);
            pathToPage.put(CommandPath.SHOW_SCRIPT_RESULT, Page.ShowScriptResult);

            pathToPage.put(CommandPath.UPLOAD_DIALOG, Page.UploadDialog);

            pathToPage.put(CommandPath.SHOW_PROJECT_CHANGES, Page.ProjectChanges);
            pathToPage.put(CommandPath.DELETE_PROJECT, Page.DeleteProject);

            pathToPage.put(CommandPath.SHOW_CONFIG_RECORD, Page.ShowConfigRecord);
            pathToPage.put(CommandPath.EDIT_CONFIG_RECORD, Page.EditConfigRecord);

            pathToPage.put(CommandPath.SHOW_LOGIN_SINGLE_PAGE, Page.LoginPage);
            pathToPage.put(CommandPath.SHOW_LOGIN_PROJECT, Page.LoginPage);
            pathToPage.put(CommandPath.CHANGE_PASSWORD, Page.ChangePassword);

            pathToPage.put(CommandPath.SHOW_ABOUT_PAGE, Page.AboutPage);


        }

        /**
         * Example: new PageContent(Page.Details, BASE_TEMPLATE, null) gives content template
         * DetailsPage; a null page gives no default, so the content template stays null.
         */
        public PageContent(Page page, String baseTemplate, String contentTemplate) {

            this.contentFiles.put(Page.Start, "StartPage");
            this.contentFiles.put(Page.StartNew, "StartNewPage");
            this.contentFiles.put(Page.NoLicensesPage, "application/NoLicensesPage");
            this.contentFiles.put(Page.Overview, "OverviewPage");
            this.contentFiles.put(Page.View, "TablePage");
            this.contentFiles.put(Page.Details, "DetailsPage");
            this.contentFiles.put(Page.Select, "SelectPage");
            this.contentFiles.put(Page.AddRecord, "AddRecordsPage");
            this.contentFiles.put(Page.AddLink, "AddLinkPage");
            this.contentFiles.put(Page.Edit, "EditPage");
            this.contentFiles.put(Page.GroupedDetails, "details/GroupedDetailsPage");

            this.contentFiles.put(Page.History, "HistoryPage");
            this.contentFiles.put(Page.ProjectChanges, "ProjectChangesPage");
            this.contentFiles.put(Page.DeleteProject, "DeleteProjectPage");

            this.contentFiles.put(Page.Document, "DocumentPage");
            this.contentFiles.put(Page.DocumentTeaser, "DocumentTeaserPage");
            this.contentFiles.put(Page.EditDocument, "EditDocumentPage");
            this.contentFiles.put(Page.ShowDocuments, "ShowDocumentsPage");
            this.contentFiles.put(Page.EditDocumentBasics, "EditDocumentBasicsPage");

            // GenericPage has a key but a null value, so it never supplies a default and
            // getPageOfName never returns it.
            this.contentFiles.put(Page.GenericPage, null);

            this.contentFiles.put(Page.GridEdit, "GridEditPage");

            this.contentFiles.put(Page.SearchResultPage, "SearchResultPage");
            this.contentFiles.put(Page.UploadPage, "UploadPage");
            this.contentFiles.put(Page.CommandPage, "CommandPage");
            this.contentFiles.put(Page.PerformDeletePage, "PerformDeletePage");

            this.contentFiles.put(Page.ImportText, "ImportTextPage");
            this.contentFiles.put(Page.ImportXml, "ImportXmlPage");
            this.contentFiles.put(Page.ImportCsvData, "ImportCsvDataPage");

            this.contentFiles.put(Page.ExportAsText, "importexport/ExportAsTextPage");
            this.contentFiles.put(Page.ExportContent, "importexport/ExportContent");
            this.contentFiles.put(Page.ExportProjectPage, "importexport/ExportProjectPage");
            this.contentFiles.put(Page.ShowExportPage, "importexport/ShowExportPage");

            this.contentFiles.put(Page.EditTable, "CreateTablePage");

            this.contentFiles.put(Page.EditInTable, "EditInTablePage");

            this.contentFiles.put(Page.EditListLayout, "EditListLayoutPage");
            this.contentFiles.put(Page.EditDetails, "EditDetailsPage");
            this.contentFiles.put(Page.EditDetailsType, "EditDetailsTypePage");
            this.contentFiles.put(Page.EditBlocks, "EditBlocksPage");
            this.contentFiles.put(Page.EditDynamic, "EditDynamicPage");
            this.contentFiles.put(Page.EditConditionedColors, "EditConditionedColorsPage");
            this.contentFiles.put(Page.EditUserActions, "EditUserActionsPage");
            this.contentFiles.put(Page.EditMisc, "EditMiscPage");

            this.contentFiles.put(Page.TableView, "TableViewPage");

            this.contentFiles.put(Page.ColumnsView, "ColumnsViewPage");

            this.contentFiles.put(Page.RecentInLobby, "RecentInLobbyPage");
            this.contentFiles.put(Page.RecentInProject, "RecentInProjectPage");

            this.contentFiles.put(Page.FilterVariants, "FilterVariantsPage");

            this.contentFiles.put(Page.ShowViews, "views/ShowViewsPage");
            this.contentFiles.put(Page.ShowViewsGroup, "views/ShowViewsGroupPage");
            this.contentFiles.put(Page.ShowViewsArea, "views/ShowViewsAreaPage");
            this.contentFiles.put(Page.ArrangeViews, "views/ArrangeViewsPage");

            this.contentFiles.put(Page.ShowNotifications, "application/ShowNotificationsPage");
            this.contentFiles.put(Page.ShowErrors, "application/ShowErrorsPage");
            this.contentFiles.put(Page.ShowHelp, "application/ShowHelpPage");

            this.contentFiles.put(Page.EditDesign, "application/EditDesignPage");

            this.contentFiles.put(Page.FindValue, "find/FindValuePage");
            this.contentFiles.put(Page.SelectReference, "find/SelectReferencePage");

            this.contentFiles.put(Page.ConfigureSorting, "sort/ConfigureSortingPage");
            this.contentFiles.put(Page.ConfigureGrouping, "group/ConfigureGroupingPage");
            this.contentFiles.put(Page.ConfigureFilter, "filter/ConfigureFilterPage");

            this.contentFiles.put(Page.SaveAsInformation, "configuration/lobby/SaveAsInformationPage");

            this.contentFiles.put(Page.ManageWorkingDir, "ManageWorkingDirPage");

            this.contentFiles.put(Page.ManageProject, "ManageProjectPage");
            this.contentFiles.put(Page.ShowProjects, "ProjectsPage");

            this.contentFiles.put(Page.EditTypeConfig, "configuration/lobby/SaveAsPage");

            this.contentFiles.put(Page.EditTypeConfigStorage, "configuration/lobby/EditModuleStoragePage");

            this.contentFiles.put(Page.UserPreferences, "configuration/lobby/UserPreferencesPage");

            this.contentFiles.put(Page.ApplyProjectStorage, "ApplyProjectStoragePage");

            this.contentFiles.put(Page.ImportIntoProject, "ImportIntoProjectPage");

            this.contentFiles.put(Page.AddExample, "configuration/lobby/AddExamplePage");

            this.contentFiles.put(Page.ManageSystemBasics, "configuration/ManageSystemBasicsPage");

            this.contentFiles.put(Page.EditRole, "configuration/EditRolePage");

            this.contentFiles.put(Page.RenameType, "configuration/lobby/RenameTypePage");

            this.contentFiles.put(Page.LicenseData, "configuration/LicenseDataPage");

            this.contentFiles.put(Page.LicenseUsage, "configuration/LicenseUsagePage");

            this.contentFiles.put(Page.ShowEmails, "application/ShowEmailsPage");
            this.contentFiles.put(Page.StartMailing, "application/StartMailingPage");

            this.contentFiles.put(Page.EditCode, "application/EditCodePage");
            this.contentFiles.put(Page.EditCodeExecution, "application/EditCodeExecutionPage");

            this.contentFiles.put(Page.ShowScripts, "application/ShowScriptsPage");
            this.contentFiles.put(Page.EditScript, "application/EditScriptPage");
            this.contentFiles.put(Page.ShowScriptResult, "application/ShowScriptResultPage");


            // upload file dialog
            this.contentFiles.put(Page.UploadDialog, "application/UploadPage");

            this.contentFiles.put(Page.LoginPage, "application/LoginProjectPage");
            this.contentFiles.put(Page.ChangePassword, "application/ChangePasswordPage");

            this.contentFiles.put(Page.AboutPage, "application/AboutPage");

            this.contentFiles.put(Page.ShowConfigRecord, "configuration/ShowConfigRecordPage");
            this.contentFiles.put(Page.EditConfigRecord, "configuration/EditConfigRecordPage");

            this.page = page;
            this.baseTemplate = baseTemplate;
            this.contentTemplate = contentTemplate;

            // if content template not set, the default is used for the page
            if (contentTemplate == null) {
                // Only a null argument is replaced; any non-null content template given by the
                // caller is kept.
                this.contentTemplate = this.contentFiles.get(page);
            }
        }

        /**
         * Leaves page and base template null; only the content template and the name table for
         * getPageOfName are set.
         */
        public PageContent(String contentTemplate) {

            this.contentFiles.put(Page.Start, "StartPage");
            this.contentFiles.put(Page.StartNew, "StartNewPage");
            this.contentFiles.put(Page.NoLicensesPage, "application/NoLicensesPage");
            this.contentFiles.put(Page.Overview, "OverviewPage");
            this.contentFiles.put(Page.View, "TablePage");
            this.contentFiles.put(Page.Details, "DetailsPage");
            this.contentFiles.put(Page.Select, "SelectPage");
            this.contentFiles.put(Page.AddRecord, "AddRecordsPage");
            this.contentFiles.put(Page.AddLink, "AddLinkPage");
            this.contentFiles.put(Page.Edit, "EditPage");
            this.contentFiles.put(Page.GroupedDetails, "details/GroupedDetailsPage");

            this.contentFiles.put(Page.History, "HistoryPage");
            this.contentFiles.put(Page.ProjectChanges, "ProjectChangesPage");
            this.contentFiles.put(Page.DeleteProject, "DeleteProjectPage");

            this.contentFiles.put(Page.Document, "DocumentPage");
            this.contentFiles.put(Page.DocumentTeaser, "DocumentTeaserPage");
            this.contentFiles.put(Page.EditDocument, "EditDocumentPage");
            this.contentFiles.put(Page.ShowDocuments, "ShowDocumentsPage");
            this.contentFiles.put(Page.EditDocumentBasics, "EditDocumentBasicsPage");

            this.contentFiles.put(Page.GenericPage, null);

            this.contentFiles.put(Page.GridEdit, "GridEditPage");

            this.contentFiles.put(Page.SearchResultPage, "SearchResultPage");
            this.contentFiles.put(Page.UploadPage, "UploadPage");
            this.contentFiles.put(Page.CommandPage, "CommandPage");
            this.contentFiles.put(Page.PerformDeletePage, "PerformDeletePage");

            this.contentFiles.put(Page.ImportText, "ImportTextPage");
            this.contentFiles.put(Page.ImportXml, "ImportXmlPage");
            this.contentFiles.put(Page.ImportCsvData, "ImportCsvDataPage");

            this.contentFiles.put(Page.ExportAsText, "importexport/ExportAsTextPage");
            this.contentFiles.put(Page.ExportContent, "importexport/ExportContent");
            this.contentFiles.put(Page.ExportProjectPage, "importexport/ExportProjectPage");
            this.contentFiles.put(Page.ShowExportPage, "importexport/ShowExportPage");

            this.contentFiles.put(Page.EditTable, "CreateTablePage");

            this.contentFiles.put(Page.EditInTable, "EditInTablePage");

            this.contentFiles.put(Page.EditListLayout, "EditListLayoutPage");
            this.contentFiles.put(Page.EditDetails, "EditDetailsPage");
            this.contentFiles.put(Page.EditDetailsType, "EditDetailsTypePage");
            this.contentFiles.put(Page.EditBlocks, "EditBlocksPage");
            this.contentFiles.put(Page.EditDynamic, "EditDynamicPage");
            this.contentFiles.put(Page.EditConditionedColors, "EditConditionedColorsPage");
            this.contentFiles.put(Page.EditUserActions, "EditUserActionsPage");
            this.contentFiles.put(Page.EditMisc, "EditMiscPage");

            this.contentFiles.put(Page.TableView, "TableViewPage");

            this.contentFiles.put(Page.ColumnsView, "ColumnsViewPage");

            this.contentFiles.put(Page.RecentInLobby, "RecentInLobbyPage");
            this.contentFiles.put(Page.RecentInProject, "RecentInProjectPage");

            this.contentFiles.put(Page.FilterVariants, "FilterVariantsPage");

            this.contentFiles.put(Page.ShowViews, "views/ShowViewsPage");
            this.contentFiles.put(Page.ShowViewsGroup, "views/ShowViewsGroupPage");
            this.contentFiles.put(Page.ShowViewsArea, "views/ShowViewsAreaPage");
            this.contentFiles.put(Page.ArrangeViews, "views/ArrangeViewsPage");

            this.contentFiles.put(Page.ShowNotifications, "application/ShowNotificationsPage");
            this.contentFiles.put(Page.ShowErrors, "application/ShowErrorsPage");
            this.contentFiles.put(Page.ShowHelp, "application/ShowHelpPage");

            this.contentFiles.put(Page.EditDesign, "application/EditDesignPage");

            this.contentFiles.put(Page.FindValue, "find/FindValuePage");
            this.contentFiles.put(Page.SelectReference, "find/SelectReferencePage");

            this.contentFiles.put(Page.ConfigureSorting, "sort/ConfigureSortingPage");
            this.contentFiles.put(Page.ConfigureGrouping, "group/ConfigureGroupingPage");
            this.contentFiles.put(Page.ConfigureFilter, "filter/ConfigureFilterPage");

            this.contentFiles.put(Page.SaveAsInformation, "configuration/lobby/SaveAsInformationPage");

            this.contentFiles.put(Page.ManageWorkingDir, "ManageWorkingDirPage");

            this.contentFiles.put(Page.ManageProject, "ManageProjectPage");
            this.contentFiles.put(Page.ShowProjects, "ProjectsPage");

            this.contentFiles.put(Page.EditTypeConfig, "configuration/lobby/SaveAsPage");

            this.contentFiles.put(Page.EditTypeConfigStorage, "configuration/lobby/EditModuleStoragePage");

            this.contentFiles.put(Page.UserPreferences, "configuration/lobby/UserPreferencesPage");

            this.contentFiles.put(Page.ApplyProjectStorage, "ApplyProjectStoragePage");

            this.contentFiles.put(Page.ImportIntoProject, "ImportIntoProjectPage");

            this.contentFiles.put(Page.AddExample, "configuration/lobby/AddExamplePage");

            this.contentFiles.put(Page.ManageSystemBasics, "configuration/ManageSystemBasicsPage");

            this.contentFiles.put(Page.EditRole, "configuration/EditRolePage");

            this.contentFiles.put(Page.RenameType, "configuration/lobby/RenameTypePage");
            this.contentFiles.put(Page.LicenseData, "configuration/LicenseDataPage");
            this.contentFiles.put(Page.LicenseUsage, "configuration/LicenseUsagePage");

            this.contentFiles.put(Page.ShowEmails, "application/ShowEmailsPage");
            this.contentFiles.put(Page.StartMailing, "application/StartMailingPage");

            this.contentFiles.put(Page.EditCode, "application/EditCodePage");
            this.contentFiles.put(Page.EditCodeExecution, "application/EditCodeExecutionPage");

            this.contentFiles.put(Page.ShowScripts, "application/ShowScriptsPage");
            this.contentFiles.put(Page.EditScript, "application/EditScriptPage");
            this.contentFiles.put(Page.ShowScriptResult, "application/ShowScriptResultPage");

            // upload file dialog
            this.contentFiles.put(Page.UploadDialog, "application/UploadPage");

            this.contentFiles.put(Page.LoginPage, "application/LoginProjectPage");
            this.contentFiles.put(Page.ChangePassword, "application/ChangePasswordPage");

            this.contentFiles.put(Page.AboutPage, "application/AboutPage");

            this.contentFiles.put(Page.ShowConfigRecord, "configuration/ShowConfigRecordPage");
            this.contentFiles.put(Page.EditConfigRecord, "configuration/EditConfigRecordPage");

            // Taken as given, with no default lookup, since no page is known here.
            this.contentTemplate = contentTemplate;
        }


        /**
         * getPageContentSpec calls this only with a non-null value, so a null here comes only from
         * other callers.
         */
        public void setContentClassName(String contentClassName) {
            this.contentClassName = contentClassName;
        }

        public String getBaseTemplate() {
            return this.baseTemplate;
        }

        public String getContentTemplate() {
            return this.contentTemplate;
        }

        public Page getPage() {
            return this.page;
        }

        public String getContentClassName() {
            return this.contentClassName;
        }

        @Deprecated
        public static String getStorageString(Page page) {
            // Returns null both for GenericPage and for pages without an entry, so the two cases
            // cannot be told apart.
            return storageStrings.get(page);
        }

        /**
         * Reverse lookup of a page by its content template name; name must not be null, since
         * equals is called on it.
         */
        public Page getPageOfName(String name) {

            // A linear scan over all entries; a null value never equals name, so GenericPage is
            // skipped.
            for (Entry<Page, String> entry : this.contentFiles.entrySet()) {
                if (name.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }

            // Returned when no page has this content template name.
            return null;
        }

    }

}
