/*
 * Builds the text and HTML pieces that head a page: the window title, the window icon, a
 * breadcrumb, and the lobby title block, all driven by the current Command taken from a
 * ContextHandler. Every method is static and holds no state; the shared data comes from the
 * ContextHandler, the session, and the global ProjectsManager and ConfigAccess lookups.
 * getTitleForCommand maps fixed command paths to L.get keys and is the common core. getPageTitle,
 * getBreadcrumb and getLobbyPageTitle all call it. When it yields null, getPageTitle falls back to
 * titles built from the current type's DisplayConfig and, for record commands, from the record
 * itself.
 */
package com.ralrebex.htmlclient.parts.helpers;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.custom.SearchFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.misc.WebLinkHtml;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Helper for displaying a page title
 */
public class PageTitleTool {

    /**
     * @param contextBean
     * @return the title of the current page, or null if none applies
     * @throws Exception
     */
    public static String getPageTitle(ContextHandler contextBean) throws Exception {
        // Tries three sources in order and returns the first that applies. First, the start page
        // with no projects. Second, the command-only titles from getTitleForCommand. Third, titles
        // built from the type's DisplayConfig, which need a data context. Null means none of them
        // applied.
        Command command = contextBean.getCommand();
        L.Ln ln = contextBean.getLn();

        // This branch is taken only when the start page is shown and no global projects exist; the
        // title then names the storage location instead of a project.
        if (command.equalsPath(CommandPath.SHOW_START) && ProjectsManager.getProjectsGlobal().isEmpty()) {

            String title = L.get(ln, "Start") + " - ";

            File userConfigDir = Environment.getUserConfigDir();
            File workingFileOrDirectory = ApplicationInst.getWorkingFileOrDirectory();

            String pathString = null;
            if (workingFileOrDirectory != null) {
                pathString = workingFileOrDirectory.getAbsolutePath();
            }

            // File.equals returns false for a null argument, so a missing working location falls
            // into the else branch and no path is appended. Example: working dir equals the user
            // config dir "/u/cfg", giving "<Start> - <StorageHomeTitle> /u/cfg".
            if (userConfigDir.equals(workingFileOrDirectory)) {
                title += L.get(ln, "StorageHomeTitle") + " ";
            } else {
                title += L.getColSp(ln, "NoConfigurationExists");
            }

            if (pathString != null) {
                title += pathString;
            }

            return title;
        }

        // This record is only consulted by getTitleForCommand for FIND_VALUE, where it supplies
        // the hit count.
        Record searchResultRecord = contextBean.getPageData("search-result");

        // Command-only titles take precedence; everything below runs only for commands
        // getTitleForCommand does not map.
        String currentPageText = getTitleForCommand(command, contextBean.getLn(), contextBean.getSessionBean(), searchResultRecord);
        if (currentPageText != null) {
            return currentPageText;
        }

        // Without a data context no record can be read, so no type-based title is attempted.
        IDataContext context = contextBean.createContext();
        if (context == null) {
            return null;
        }

        Long id = contextBean.getCurrentId();
        String typeName = contextBean.getCurrentType();
        RecordId recordId = contextBean.createRecordIdFromRequestSession();
        // A type without a display config gets no title at all, even for the view commands below.
        DisplayConfig config = FrontendConfiguration.getDisplayConfigOfType(typeName);
        if (config == null) {
            return null;
        }

        TypeDefinition typeDefinition = contextBean.getTypeDefinition();
        TypeRenderInfo renderInfo = typeDefinition.getRenderInfo();
        // The pattern drives record display names in getRecordDisplayName, and the title is the
        // type's own caption. Either may be null, and the branches below test for that separately.
        String pattern = config.getDisplayPattern();
        String title = config.getTitle();

        // isShowView is checked before isShowingView, so it returns the bare type title, which may
        // be null, without looking at the current view.
        if (command.isShowView()) {
            return title;
        }

        // Prefers the current view's item label and appends the RecordsDeleted text in parentheses
        // when the session flag show_deleted is set. Without a current view it falls back to the
        // type title.
        if (CmdInfo.isShowingView(command)) {
            ViewConfig viewConfiguration = contextBean.getCurrentView();
            if (viewConfiguration != null) {

                boolean showDeleted = contextBean.getSessionValueBoolean("show_deleted");

                String viewLabel = viewConfiguration.getItemLabel();

                if (showDeleted) {
                    return viewLabel + " (" + L.get(ln, "RecordsDeleted") + ")";
                } else {
                    return viewLabel;
                }
            }
            return title;
        }

        // A views group is titled by its NavConfig, or by the raw view name from the command when
        // no such config exists.
        if (command.equalsPath(CommandPath.SHOW_VIEWS_GROUP)) {
            NavConfig navConfig = ConfigAccess.getInstance().getNavConfig(command.getViewName());
            if (navConfig != null) {
                return navConfig.getTitle();
            } else {
                return command.getViewName();
            }
        }

        // Same fallback scheme as the group case, but resolved through the view configuration's
        // item label.
        if (command.equalsPath(CommandPath.SHOW_VIEWS_AREA)) {
            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(command.getViewName());
            if (viewConfig != null) {
                return viewConfig.getItemLabel();
            } else {
                return command.getViewName();
            }
        }

        // Record display name and type title are passed to getStringsJoined with " - " as
        // separator; the record name comes from a fresh read of the record.
        if (command.equalsPath(CommandPath.SHOW_RECORD) || command.equalsPath(CommandPath.EXPORT)) {
            return StringUtils.getStringsJoined(" - ",
            getRecordDisplayName(ln, context, recordId, pattern, renderInfo), title);
        } else if (command.isAddRecord() || (command.equalsPath(CommandPath.EDIT_RECORD) && id == null)) {
            if (title == null) {
                return L.get(ln, "CreateButton");
            } else {
                return L.get(ln, "CreateButton") + " - " + title;
            }

        } else if (command.equalsPath(CommandPath.QUERY_RECORDS)) {
            return title == null ? L.get(ln, "DetailSearch") : L.get(ln, "DetailSearch") + " - " + title;
        } else if (command.equalsPath(CommandPath.EDIT_IN_TABLE)) {
            // Unlike the other branches, the Edit text is joined to the title by L.getColSp, not
            // by " - ".
            return title == null ? L.get(ln, "Edit") : L.getColSp(ln, "Edit") + title;
        } else if (command.equalsPath(CommandPath.EDIT_RECORD)) {
            // Without a display pattern no record name can be built, so only the EditButton text
            // is returned.
            if (pattern == null) {
                return L.get(ln, "EditButton");
            }

            // Example: record name "Anna", title "Contacts" gives the getColSp form of EditButton,
            // then "Anna - Contacts".
            String result = L.getColSp(ln, "EditButton")
                + getRecordDisplayName(ln, context, recordId, pattern, renderInfo);
            if (title != null) {
                result += " - " + title;
            }
            return result;
        } else if (command.equalsPath(CommandPath.SHOW_HISTORY)) {
            // History follows the same scheme as editing: plain button text without a pattern,
            // otherwise the record name and then the optional " - " title.
            if (pattern == null) {
                return L.get(ln, "HistoryButton");
            }

            String result = L.getColSp(ln, "HistoryButton")
                + getRecordDisplayName(ln, context, recordId, pattern, renderInfo);
            if (title != null) {
                result += " - " + title;
            }
            return result;
        } else if (command.equalsPath(CommandPath.EDIT_CONFIG_RECORD)
            || command.equalsPath(CommandPath.SHOW_CONFIG_RECORD)) {

            // Only these two internal type names get a title. Any other config record, like every
            // unmatched command, falls through to the null below.
            if (EqualsUtil.isEqual("_user_actions", typeName)) {
                return L.get(ln, "EditUserActions");
            } else if (EqualsUtil.isEqual("_conditioned_colors", typeName)) {
                return L.get(ln, "EditConditionedColors");
            }

        }

        return null;
    }

    /**
     * @param contextBean
     * @return icon to show in window bar
     */
    public static String getWindowIcon(ContextHandler contextBean) {
        // An icon is only offered when a data context exists and the command is type-related or a
        // value search; every other case returns null.
        IDataContext context = contextBean.createContext();
        if (context == null) {
            return null;
        }

        Command command = contextBean.getCommand();
        boolean typeRelated = CmdInfo.isTypeRelated(command) || CmdInfo.isFindValue(command);
        if (!typeRelated) {
            return null;
        }

        String typeName = contextBean.getCurrentType();

        // When the page carries a type-names record, the first listed type replaces the current
        // type as the source of the icon.
        Record typeNamesRecord = contextBean.getPageData("type-names");
        if (typeNamesRecord != null) {

            List<Record> typeNames = typeNamesRecord.getSubRecords("type");
            if (!typeNames.isEmpty()) {
                typeName = typeNames.get(0).getStringValue();
            } else {
                // special case: no types selected (empty type names list)
                // accept that if there is only one type defined
                TypeRegister typeRegister = ProjectsManager.getCurrentInstance().getTypeRegister();
                // With zero or one user type the type from contextBean.getCurrentType is kept, not
                // the single registered type.
                if (typeRegister.getTypeDefinitionsUserOnly().size() > 1) {
                    typeName = null;
                }
            }

        }

        if (typeName != null) {
            // The icon comes straight from the type's DisplayConfig, and its result is used
            // without a null check.
            DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
            return displayConfig.getIcon();
        } else {
            return null;
        }
    }

    /**
     * @param contextBean
     * @return breadcrumb linking to the start page, followed by the current page title
     * @throws Exception
     */
    public static XElement getBreadcrumb(ContextHandler contextBean) throws Exception {

        // The start page gets an empty container, since a breadcrumb back to start would point to
        // itself.
        Div div = new Div();

        if (contextBean.getCommand().equalsPath(CommandPath.SHOW_START)) {
            return div;
        }

        // link to start
        Span linkContent = new Span();

        // The house image is fixed at 12 by 12 pixels by inline style so it lines up with the
        // Start text beside it.
        ImgHtml img = new ImgHtml("resources/img/lobby/house.svg");
        img.setStyle("width: 12px; height: 12px;");
        linkContent.addElement(img);

        linkContent.addElement(new Span(L.get(contextBean.getLn(), "Start")));

        Command startCommand = new Command(CommandPath.SHOW_START);
        // The link target is the start command as written by contextBean, so it follows the same
        // URL scheme as the rest of the client.
        LinkHtml linkStart = new LinkHtml( linkContent, contextBean.writeCommand(startCommand));
        linkStart.setClassString("breadcrumb_main");
        div.addElement(linkStart);

        // No search record is passed, so a FIND_VALUE breadcrumb never shows the hit count. The
        // breadcrumb always has exactly two levels: start, then the current page.
        String currentPageText = getTitleForCommand(contextBean.getCommand(), contextBean.getLn(), contextBean.getSessionBean(), null);

        Span spanSeparator = new Span(" > ");
        Span spanPage = new Span(currentPageText);

        div.addElement(spanSeparator);
        div.addElement(spanPage);
        return div;
    }

    /**
     * @param contextBean
     * @return title element for lobby pages
     * @throws Exception
     */
    public static XElement getLobbyPageTitle(ContextHandler contextBean) throws Exception {
        // Returns one of three shapes: the welcome area, a two-column table for the projects page,
        // or a plain div holding the title.
        Command command = contextBean.getCommand();

        Div div = new Div();

        Div title = new Div();
        title.setClassName("lobby-page-title");

        L.Ln ln = contextBean.getLn();

        // The welcome area replaces the normal title only on the start page in a non-responsive
        // design. It also needs either no current instance or one without user configuration,
        // which is the same condition under which getTitleForCommand yields WelcomeTo. The div and
        // title built above are then discarded.
        if (command.equalsPath(CommandPath.SHOW_START) && !contextBean.isDesignResponsive()) {

            boolean isStartApplication = !ProjectsManager.hasCurrentInstance()
                || !ProjectsManager.getCurrentInstance().hasUserConfiguration();

            if (isStartApplication) {
                return addLobbyWelcomeArea(ln);
            }
        }

        String currentPageText = getTitleForCommand(command, contextBean.getLn(), contextBean.getSessionBean(), null);
        title.setText(currentPageText);

        // The projects page puts the title on the left and a project search field on the right,
        // inside a TableLayout instead of the plain div.
        if (command.equalsPath(CommandPath.SHOW_PROJECTS)) {

            Div right = new Div();
            right.setStyle("padding-left: 3em;");

            Div left = new Div();
            left.addElement(title);

            // The design is fixed as "design_simple" here. PageTool.getIcon therefore uses a
            // design subdirectory only if that name is listed among the custom-icon designs.
            SearchFieldHtml searchField = new SearchFieldHtml(L.get(ln, "SearchProjectsTitle"),
                PageTool.getIcon("design_simple", "icon-search.svg"));
            searchField.setWithBg(true);
            right.addElement(searchField);

            TableLayout layout = new TableLayout();
            layout.add(left);
            layout.add(right, true);

            return layout.getElement();

        }

        div.addElement(title);
        return div;
    }

    /**
     * Builds two stacked blocks. The first is a visible welcome with an image, the WelcomeTo title
     * and the info text. The second is a hidden block with further text, four benefit entries and
     * a link, which the info icon's onclick slides open or closed.
     */
    private static Div addLobbyWelcomeArea(L.Ln ln) {
        Div div = new Div();

        Div welcome = new Div();
        welcome.setClassName("lobby-page-welcome");

        Div title = new Div();
        title.setClassName("lobby-page-title-welcome");

        Div welcomeTexts = new Div();
        welcomeTexts.setClassName("lobby-page-welcome-texts");

        ImgHtml iconMore = new ImgHtml("resources/img/lobby/info_light.svg");
        iconMore.setClassString("lobby-page-more");
        // The script selects by the class lobby-welcome-info set on the hidden block below.
        // Renaming that class breaks the toggle. It slides up in 300 ms when visible and down in
        // 500 ms otherwise.
        iconMore.setOnclick("var element = $('.lobby-welcome-info'); if (element.is(':visible')) element.slideUp(300); else element.slideDown(500);");

        ImgHtml icon = new ImgHtml("resources/img/lobby/new_application.svg");
        icon.setClassString("lobby-page-welcome-img");

        title.setText(L.get(ln, "WelcomeTo"));

        Div info = new Div();
        info.setClassName("lobby-page-info");
        info.addContent(HtmlUtils.toHtmlSpan(L.get(ln, "WelcomeInfotext")));
        info.addElement(iconMore);

        welcomeTexts.addElement(title);
        welcomeTexts.addElement(info);

        HorzDivsLayout layout = new HorzDivsLayout();
        layout.setClassName("lobby-page-welcome-layout");
        layout.add(icon);
        layout.add(welcomeTexts);
        welcome.addElement(layout);

        div.addElement(welcome);

        // more
        Div welcomeMoreInfo = new Div();
        // The first class gives the block the same styling as the visible welcome. The second is
        // only the hook the onclick script looks for.
        welcomeMoreInfo.setClassName("lobby-page-welcome lobby-welcome-info");
        // Starts hidden so the block appears only after the info icon is clicked.
        welcomeMoreInfo.setStyle("display: none;");

        Span spanInfo = HtmlUtils.toHtmlSpan(L.get(ln, "WelcomeInfotextMore"));
        // Vertical margins have no effect on inline elements, so inline-block is needed for the
        // bottom margin to separate the text from the benefit row.
        spanInfo.setStyle("margin-bottom: 1.1em; display: inline-block;");
        welcomeMoreInfo.addElement(spanInfo);

        // Each of the four benefit texts is wrapped by getCheckInfo into its own check-marked
        // entry.
        HorzDivsLayout benefitLayout = new HorzDivsLayout();
        benefitLayout.add(getCheckInfo( L.get(ln, "WelcomeBenefit1")));
        benefitLayout.add(getCheckInfo( L.get(ln, "WelcomeBenefit2")));
        benefitLayout.add(getCheckInfo( L.get(ln, "WelcomeBenefit3")));
        benefitLayout.add(getCheckInfo( L.get(ln, "WelcomeBenefit4")));

        welcomeMoreInfo.addElement(benefitLayout);

        WebLinkHtml link = new WebLinkHtml(ln, L.getDots(ln, "WelcomeMoreFeatures"), L.get(ln, "LinkFeatures"));
        link.setClassString("welcome-page-more-link");
        link.applyInWindow();

        welcomeMoreInfo.addElement(link);

        div.addElement(welcomeMoreInfo);

        return div;
    }

    /**
     * Builds one benefit entry: a 16-pixel check icon, the text, and a line break after them.
     */
    private static Div getCheckInfo(String text) {
        Div div = new Div();
        div.setClassName("lobby-page-benefit");

        ImgHtml finishedImg = new ImgHtml("resources/img/lobby/checked.svg");
        finishedImg.setClassString("svg_icon_16");

        Div textDiv = new Div();
        textDiv.setClassName("lobby-page-benefit-text");
        textDiv.setText(text);

        div.addElement(finishedImg);
        div.addElement(textDiv);
        div.addElement(new Br());

        return div;
    }

    /**
     * Maps a command path to a fixed title and returns null for unmapped paths, which lets
     * getPageTitle try type-based titles. The first chain reads the session only for
     * EDIT_IN_TABLE, EDIT_DETAILS and CHANGE_PASSWORD. Any path not matched there reaches the view
     * lookup, which also reads the session, so sessionHandler must be non-null for those.
     */
    private static String getTitleForCommand(Command command, L.Ln ln, SessionHandler sessionHandler, Record searchResultRecord) {
        if (command.equalsPath(CommandPath.SHOW_START)) {
            // Start is used only once a current instance has a user configuration; otherwise the
            // page is titled as a welcome, matching the lobby welcome area condition.
            if (ProjectsManager.hasCurrentInstance() && ProjectsManager.getCurrentInstance().hasUserConfiguration()) {
                return L.get(ln, "Start");
            } else {
                return L.get(ln, "WelcomeTo");
            }
        } else if (command.equalsPath(CommandPath.SHOW_INFO_APPLICATION))  {
            return L.get(ln, "Welcome");
        } else if (command.equalsPath(CommandPath.SHOW_NO_LICENSES)) {
            return L.get(ln, "LicenseUsage");
        } else if (command.equalsPath(CommandPath.ADD_CONTENT)) {
            return L.get(ln, "AddNewContent");
        } else if (command.equalsPath(CommandPath.ADD_EXAMPLE)) {
            return L.get(ln, "AddExample");
        } else if (command.equalsPath(CommandPath.MANAGE_WORKING_DIR)) {
            return L.get(ln, "ManageWorkingDir");
        } else if (command.equalsPath(CommandPath.MANAGE_PROJECT)) {
            return L.get(ln, "ProjectContents");
        } else if (command.equalsPath(CommandPath.DELETE_PROJECT)) {
            return L.get(ln, "DeleteProjectContents");
        } else if (command.equalsPath(CommandPath.SHOW_PROJECTS)) {
            return L.get(ln, "OtherProjectsH");
        } else if (command.equalsPath(CommandPath.ADD_PROJECT_CONTENT)) {
            return L.get(ln, "AddNewContent");
        } else if (command.equalsPath(CommandPath.PROJECT_CONFIGURATION)) {
            return L.get(ln, "ProjectSettings");
        } else if (command.equalsPath(CommandPath.EDIT_IN_TABLE)) {
            // The session flag "create" marks a new table being drafted, which swaps in the
            // TableDraft text; the missing flag counts as false.
            boolean create = sessionHandler.getValueBooleanDefaultFalse("create");
            if (create) {
                return L.get(ln, "TableDraft");
            }
            return L.get(ln, "EditInTable");
        } else if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
            boolean create = sessionHandler.getValueBooleanDefaultFalse("create");
            if (create) {
                return L.get(ln, "FormDraft");
            }
            return L.get(ln, "FormConfigButton");
        } else if (command.equalsPath(CommandPath.EDIT_LIST_LAYOUT)) {
            return L.get(ln, "EditListLayout");
        } else if (command.equalsPath(CommandPath.EDIT_BLOCKS_STRUCTURE)) {
            return L.get(ln, "ModifyBlocks");
        } else if (command.equalsPath(CommandPath.EDIT_CONDITIONED_COLORS)) {
            return L.get(ln, "EditConditionedColors");
        } else if (command.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
            return L.get(ln, "EditUserActions");
        } else if (command.equalsPath(CommandPath.EDIT_MISC)) {
            return L.get(ln, "Misc");
        } else if (command.equalsPath(CommandPath.SHOW_RECENT_IN_LOBBY)
            || command.equalsPath(CommandPath.SHOW_RECENT_IN_PROJECT)) {
            return L.get(ln, "OpenedOrChangedRecently");
        } else if (command.equalsPath(CommandPath.SHOW_PROJECT_CHANGES)) {
            return L.get(ln, "L_PROJECT_CHANGES");
        } else if (command.equalsPath(CommandPath.FIND_VALUE)) {

            String itemsFoundText = "";
            // The count is shown only when a search record exists and the client is a rich client.
            // Example: count 12 gives "<SearchResult>: 12". Breadcrumb and lobby titles pass null,
            // so they never show it.
            if (searchResultRecord != null && Environment.isRichClient()) {
                itemsFoundText = ": " + searchResultRecord.getLongValue("count");
            }

            return L.get(ln, "SearchResult") + itemsFoundText;
        } else if (command.equalsPath(CommandPath.SHOW_LOGIN_PROJECT)) {
            return L.get(ln, "Login");
        } else if (command.equalsPath(CommandPath.CHANGE_PASSWORD)) {
            // The user state tells whether the password change is forced at login, which selects
            // the more specific ChangePasswordAtLogin text.
            boolean atLogin = sessionHandler.getUserState().getChangePasswordBoolean();
            if (atLogin) {
                return L.get(ln, "ChangePasswordAtLogin");
            }
            return L.get(ln, "ChangePassword");
        } else if (command.equalsPath(CommandPath.CONFIGURE_USER_OPTIONS)) {
            return L.get(ln, "ManageUserOptions");
        } else if (command.equalsPath(CommandPath.CONFIGURE_USERS)) {
            return L.get(ln, "ManageUsers");
        } else if (command.equalsPath(CommandPath.EDIT_ROLE)) {
            return L.get(ln, "AddEditRole");
        } else if (command.equalsPath(CommandPath.LOGIN_PREFERENCES)) {
            return L.get(ln, "UserPreferences");
        } else if (command.equalsPath(CommandPath.MANAGE_SYSTEM_BASICS)) {
            return L.get(ln, "ManageSystemBasics");
        } else if (command.equalsPath(CommandPath.IMPORT_CSV_DATA)) {
            return L.get(ln, "ImportCsvDataH");
        } else if (command.equalsPath(CommandPath.SHOW_EMAILS)) {
            return L.get(ln, "EMailDelivery");
        } else if (command.equalsPath(CommandPath.START_MAILING)) {
            return L.get(ln, "StartMailing");
        } else if (command.equalsPath(CommandPath.SHOW_LICENSE_DATA)) {
            return L.get(ln, "LicenseData");
        } else if (command.equalsPath(CommandPath.SHOW_LICENSE_USAGE)) {
            return L.get(ln, "LicenseUsage");
        } else if (command.equalsPath(CommandPath.APPLY_PROJECT_STORAGE)) {
            return L.get(ln, "ChangeStorageType");
        } else if (command.equalsPath(CommandPath.SAVE_AS_INFORMATION)) {
            return L.get(ln, "SaveAs");
        } else if (command.equalsPath(CommandPath.IMPORT_INTO_PROJECT)) {
            return L.get(ln, "Import");
        } else if (command.equalsPath(CommandPath.EXPORT_PROJECT_PAGE)) {
            return L.get(ln, "Export");
        } else if (command.equalsPath(CommandPath.SHOW_EXPORT)) {
            return L.get(ln, "Export");
        } else if (command.equalsPath(CommandPath.SHOW_SCRIPTS)) {
            return L.get(ln, "Scripts");
        } else if (command.equalsPath(CommandPath.EDIT_SCRIPT)) {
            return L.get(ln, "ScriptEditor");
        } else if (command.equalsPath(CommandPath.SHOW_SCRIPT_RESULT)) {
            return L.get(ln, "ScriptResult");
        } else if (command.equalsPath(CommandPath.SHOW_HELP)) {
            return L.get(ln, "HelpShortAndLinks");
        }

        // This view lookup runs for every command that reaches this point, but only the three
        // configure commands below use it.
        ViewConfig viewConfiguration = ConfigAccess.getInstance()
            .getViewConfiguration(sessionHandler.getCurrentView());
        if (command.equalsPath(CommandPath.CONFIGURE_SORTING)) {
            return L.get(ln, "SetSortConfiguration") + " - " + getViewItemLabel(viewConfiguration);
        } else if (command.equalsPath(CommandPath.CONFIGURE_GROUPING)) {
            return L.get(ln, "SetGroupConfiguration") + " - " + getViewItemLabel(viewConfiguration);
        } else if (command.equalsPath(CommandPath.CONFIGURE_FILTER)) {
            return L.get(ln, "SetFilterConfiguration") + " - " + getViewItemLabel(viewConfiguration);
        } else if (command.equalsPath(CommandPath.SAVE_AS)) {
            return L.get(ln, "SaveAs");
        } else if (command.equalsPath(CommandPath.SHOW_START_NEW)) {
            return L.get(ln, "StartNewWorkspaceH");
        } else if (command.equalsPath(CommandPath.EDIT_PROJECT_STORAGE)) {
            return L.get(ln, "ChangeStorageType");
        } else if (command.equalsPath(CommandPath.RENAME_TYPE)) {
            return L.get(ln, "RenameType");
        } else if (command.equalsPath(CommandPath.SHOW_ABOUT_INFO)) {
            return L.get(ln, "About");
        } else if (command.equalsPath(CommandPath.SHOW_LICENSES_INFO)) {
            return L.get(ln, "LicensesUsed");
        } else if (command.equalsPath(CommandPath.SHOW_BUGS_INFO)) {
            return L.get(ln, "Error");
        } else if (command.equalsPath(CommandPath.UPLOAD_DIALOG)) {
            return L.get(ln, "UploadFile");
        } else if (command.equalsPath(CommandPath.EXPORT_CONTENT)) {
            return L.get(ln, "Export");
        }

        return null;
    }

    /**
     * Keeps the callers above free of a null check when the session has no matching view
     * configuration.
     */
    private static String getViewItemLabel(ViewConfig viewConfiguration) {
        if (viewConfiguration == null) {
            return null;
        }

        return viewConfiguration.getItemLabel();
    }

    /**
     * Reads the record afresh and fills the display pattern. A deletion marker is appended when
     * the record's "del" date is set. Returns null only when the record cannot be read.
     */
    private static String getRecordDisplayName(L.Ln ln, IDataContext context, RecordId recordId, String pattern,
        TypeRenderInfo renderInfo) throws Exception {

        Record record = DataHandle.readRecord(context, recordId);
        if (record == null) {
            return null;
        }

        Date deleteDate = record.getDateValue("del");
        String recordTitle = record.getFilledPatternVisual(ln, pattern, renderInfo);

        // A null pattern result is treated as empty so that a deleted record still gets its
        // deletion marker.
        if (recordTitle == null) {
            recordTitle = "";
        }

        // Example: name "Anna" with a set delete date gives "Anna (<Deleted>: <datetime>)". With
        // an empty name the result starts directly at "(" with no leading space.
        if (deleteDate != null) {
            if (!recordTitle.isEmpty()) {
                recordTitle += " ";
            }
            recordTitle += "(" + L.get(ln, "Deleted") + ": " + DateUtils.renderDatetime(ln, deleteDate) + ")";
        }

        return recordTitle;
    }

}
