/*
 * Builds the head-section markup of an HTML page for one named insertion point at a time. handle
 * looks at the insert name and the current command, item type, design and runtime environment, and
 * returns base, stylesheet-link, script-link and inline style or script elements. Resource paths
 * go into local lists through addCssInclude and addJsInclude, which add the resource folder and,
 * when forced reloading is on, a "?v=" counter; those lists become link elements at the end of
 * handle. Several helpers also append script to collectors owned by the ContextHandler, so part of
 * the output is emitted elsewhere in the page. The static field-type map, the cached base URI and
 * the include counter are shared by every instance.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.AppSpecific;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DecimalFormats;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.BrowserControl;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.constants.SessionConstantsWithJs;
import com.ralrebex.htmlclient.controls.CssLinkHtml;
import com.ralrebex.htmlclient.controls.JsLinkHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.support.SupportUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the context handler passed in, so one instance can serve several insertion
 * points of the same request; the static fields are shared across all requests.
 */
public class PageContentsHeader extends AbstractPageContents {

    /**
     * Maps JavaScript variable names to the string each variable holds in the page.
     * addEditDetailsConstants and addFieldTypeConstants turn every entry into one "var KEY =
     * 'Value';" line. Because it is a HashMap, those lines follow the map's iteration order, not
     * the order of the put calls.
     */
    private static Map<String, String> FIELD_TYPE_JS_CONSTANTS = new HashMap<>();

    /* JS constants */
	private static final String FIELD_TEXTFIELD = "FIELD_TEXTFIELD_TYPE";
    private static final String FIELD_TEXTAREA = "FIELD_TEXTAREA_TYPE";
    private static final String FIELD_DATEFIELD = "FIELD_DATEFIELD_TYPE";
	private static final String FIELD_CHECKBOX = "FIELD_BOOLEAN_TYPE";
	private static final String FIELD_LINK = "FIELD_LINK_TYPE";
	private static final String FIELD_SELECTION_DROPDOWN = "FIELD_SINGLE_SELECTION_LIST_TYPE";
    private static final String FIELD_RADIO_BUTTONS_SELECTION = "FIELD_RADIO_BUTTONS_SELECTION_TYPE";
    private static final String FIELD_BUTTONS_SELECTION = "FIELD_BUTTONS_SELECTION_TYPE";
    private static final String FIELD_POINTS_SELECTION = "FIELD_POINTS_SELECTION_TYPE";
	private static final String FIELD_REFERENCE = "FIELD_REFERENCE_TYPE";
    private static final String FIELD_ICON = "FIELD_ICON";
    private static final String FIELD_IMAGE_SELECT = "FIELD_IMAGE_SELECT_TYPE";
    private static final String FIELD_LABEL_SELECT = "FIELD_LABEL_SELECT_TYPE";
    private static final String FIELD_COLOR_SELECT = "FIELD_COLOR_SELECT_TYPE";
	private static final String FIELD_NUMBER = "FIELD_NUMBER_TYPE";
	private static final String FIELD_SLIDER = "FIELD_SLIDER_TYPE";
    private static final String FIELD_MULTI_SELECTION_LIST = "FIELD_MULTI_SELECTION_LIST_TYPE";
    private static final String FIELD_MULTI_SELECTION_CHECKBOXES = "FIELD_MULTI_SELECTION_CHECKBOXES_TYPE";
	private static final String FIELD_FILE_LIST = "FIELD_FILE_LIST_TYPE";
	
    /**
     * Installation directory as a URI string, computed on the first rich-client "headBase" request
     * and reused afterwards; null until then and in web mode.
     */
    private static String BASE_URI = null;

    /**
     * Counts how often "css_includes_basic" has been handled. addInclude reads it as the "?v="
     * value, so each new page render changes the include URLs and the browser fetches them again.
     * For example, after the third render forms.css is linked as "resources/css/forms.css?v=3".
     * Before the first render it is 0.
     */
    private static int includeCounter = 0;

    public static double zoomFactorWebkit = 1.0;

    static {
        // Filled once when the class loads. Some keys are literals rather than the named constants
        // above, but both kinds end up in the same output.
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_TEXTFIELD, "TextField");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_TEXTAREA, "TextArea");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_DATEFIELD, "DateField");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_TIMEFIELD_TYPE", "TimeField");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_DATETIMEFIELD_TYPE", "DatetimeField");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_CHECKBOX, "BooleanField");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_LINK, "LinkField");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_SELECTION_DROPDOWN, "SingleSelectionList");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_RADIO_BUTTONS_SELECTION, "SingleSelectionRadioButtons");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_BUTTONS_SELECTION, "SingleSelectionButtons");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_POINTS_SELECTION, "SingleSelectionPoints");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_REFERENCE, "ReferenceField");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_SLIDER, "Slider");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_ICON, "IconField");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_NUMBER, "NumberField");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_IMAGE_SELECT, "ImageSelect");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_LABEL_SELECT, "LabelSelect");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_COLOR_SELECT, "ColorSelect");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_MULTI_SELECTION_LIST, "MultiSelectionList");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_MULTI_SELECTION_CHECKBOXES, "MultiSelectionCheckboxes");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_VALUE_LIST_TYPE", "ValueList");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_FILE_TYPE", "File");
        FIELD_TYPE_JS_CONSTANTS.put(FIELD_FILE_LIST, "FileList");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_ID_DISPLAY_TYPE", "IDField");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_INSERT_DATE_TYPE", "InsertDate");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_UPDATE_DATE_TYPE", "UpdateDate");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_DELETE_DATE_TYPE", "DeleteDate");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_HIDDENFIELD_TYPE", "HiddenField");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_COMMENTS_TYPE", "Comments");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_CHANGE_HISTORY_TYPE", "ChangeHistory");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_TEXT_TYPE", "Text");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_EXTERNALS_TYPE", "Externals");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_VALUES_CONTROL_TYPE", "ValuesList");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_TEXT_LIST_TYPE", "TextList");
        FIELD_TYPE_JS_CONSTANTS.put("FIELD_TEXT_PATTERN_TYPE", "TextPattern");
    }

    /**
     * Source of the current command, design, language and session data, and owner of the shared
     * script collectors that addDefaultJs, addCopyContent and the js_includes block write into.
     */
    private ContextHandler contextHandler;

    public PageContentsHeader(ContextHandler contextBean) {
        this.contextHandler = contextBean;
    }

    /**
     * Returns the elements for one insert name. Most blocks are independent if statements; only
     * the "js_includes_frame_default", "js_includes" and "jsTree" blocks form an else-if chain.
     * Elements added inside a block come first, then the collected CSS links, then the JS links.
     * An insert name that matches no block gives an empty list. Blocks other than "headBase" call
     * methods on the command without a null check, so those names need a current command.
     */
    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        Command command = this.contextHandler.getCommand();
        // May be null; only the chart checks below read it, and they test for null first.
        ItemType effectiveItemType = ViewExtendedUtil.getEffectiveItemType(this.contextHandler);
        boolean isDesignResponsive = this.contextHandler.isDesignResponsive();

        // The base element is emitted only for the rich client. It points relative resource paths
        // at the installation directory, which is given as a file URI.
        if (insertName.equals("headBase")) {
            if (Environment.isRichClient()) {
                // Computed lazily and kept in the static field, so the directory is resolved once
                // per class load.
                if (BASE_URI == null) {
                    File applicationDir = Environment.getInstallationDir();
                    BASE_URI = applicationDir.toURI().toString();
                }
                XElement e = new XElement("base");
                e.setAttribute("href", BASE_URI);
                result.add(e);
            }
        }

        // Filled per call and emptied into link elements by applyJsLinks or the CSS loop. Entries
        // in jsIncludesUTF8 get an explicit UTF-8 charset on their link.
        List<String> cssIncludes = new ArrayList<String>();
        List<String> jsIncludes = new ArrayList<String>();
        List<String> jsIncludesUTF8 = new ArrayList<String>();

        // The counter is raised before the adds, so every link in this block already carries the
        // new "?v=" value.
        if (insertName.equals("css_includes_basic")) {
            includeCounter++;

            addCssInclude(cssIncludes, "forms.css");
            addCssInclude(cssIncludes, "style_min.css");
            addCssInclude(cssIncludes, "application.css");
            addCssInclude(cssIncludes, "app_info.css");
            // recent.css is needed both on the recent-items page and on the start page.
            if (CmdInfo.isRecentPage(command) || CmdInfo.isShowStart(command)) {
                addCssInclude(cssIncludes, "recent.css");
            }
            if (CmdInfo.isHistoryPage(command)) {
                addCssInclude(cssIncludes, "history.css");
            }
            if (command.equalsPath(CommandPath.MANAGE_PROJECT)) {
                addCssInclude(cssIncludes, "project_info.css", true);
            }
            if (command.equalsPath(CommandPath.SHOW_INFO_APPLICATION)) {
                addCssInclude(cssIncludes, "interaction.css");
            }
            if (CmdInfo.isFindForm(command)) {
                addCssInclude(cssIncludes, "features/find.css");
            }

            // Passing false drops the "?v=" suffix, so the URL of this library stylesheet stays
            // the same between renders.
            addCssInclude(cssIncludes, "jquery/jquery-ui.min.css", false);
            addCssInclude(cssIncludes, "jquery/timepicker.css", true);
            addCssInclude(cssIncludes, "contextmenu/jquery.contextmenu.css");
        }

        // The inline CSS element is added to result immediately, so it precedes the link elements
        // that are appended at the end of handle.
        if (insertName.equals("css_includes")) {
            addDefaultCssIncludes(command, cssIncludes, effectiveItemType);

            addCssInlines(result);
        }

        if (insertName.equals("css_includes_dialogs")) {

            // Filter and grouping dialogs share fields.css. Only the filter dialog needs the
            // colour picker styles and interaction.css.
            if (command.equalsPath(CommandPath.CONFIGURE_FILTER)) {
                addCssInclude(cssIncludes, "filter.css");
                addCssInclude(cssIncludes, "interaction.css");
                addCssInclude(cssIncludes, "fields.css");
                addCssInclude(cssIncludes, "jquery/wheelcolorpicker.css", false);
            } else if (command.equalsPath(CommandPath.CONFIGURE_GROUPING)) {
                addCssInclude(cssIncludes, "grouping.css");
                addCssInclude(cssIncludes, "fields.css");
            }

            // The responsive dialog sheet is added after the dialog-specific sheets, so its rules
            // come later in the cascade.
            if (isDesignResponsive) {
                addCssInclude(cssIncludes, "design_responsive/dialogs.css");
            }
        }

        // In the lobby the inline CSS comes first, followed by six linked sheets.
        if (insertName.equals("css_includes_lobby")) {
            addCssInlines(result);

            addCssInclude(cssIncludes, "block_view.css");
            addCssInclude(cssIncludes, "interaction.css");
            addCssInclude(cssIncludes, "lobby.css");
            addCssInclude(cssIncludes, "lobby_configuration.css", true);
            addCssInclude(cssIncludes, "sidebar.css");
            addCssInclude(cssIncludes, "common.css");
        }

        // Menu and base styles always come from design_default; only design.css follows the
        // current design. A null design falls back to "design_default". A design named "x" yields
        // "resources/css/x/design.css".
        if (insertName.equals("css_design_includes")) {
            addCssInclude(cssIncludes, "design_default/menu.css");
            addCssInclude(cssIncludes, "design_default/base.css");
            String design = this.contextHandler.getCurrentDesign();
            if (design == null) {
                design = "design_default";
            }
            addCssInclude(cssIncludes, design + "/design.css");
        }

        if (insertName.equals("css_includes_configuration")) {
            addCssInclude(cssIncludes, "configuration.css", true);
            addCssInclude(cssIncludes, "lobby_configuration.css", true);
        }

        // The inline fill_field.js element goes into result first. The next three paths are added
        // directly with their folder prefix instead of through addJsInclude, so they never get a
        // "?v=" suffix.
        if (insertName.equals("js_includes_header")) {
        	
        	JsCollector jsCollector = new JsCollector();
        	jsCollector.addFileContent("misc/fill_field.js");
    		XElement element = jsCollector.getElement();
        	result.add(element);
        	
            jsIncludes.add("resources/js/forms.js");
            jsIncludes.add("resources/js/fields.js");
            jsIncludes.add("resources/js/jquery/jquery.wheelcolorpicker.js");
            addJsInclude(jsIncludes, "misc/sortable.js", true);

            if (effectiveItemType != null) {
                // Chart pages load chart_more.js, then the chart library and its datalabels
                // plugin, then chart_more_end.js, in that order around the library files.
                if (effectiveItemType.isChart()) {
                    addJsInclude(jsIncludes, "misc/chart_more.js", true);
                    jsIncludes.add("resources/js/misc/chart.min.js");
                    jsIncludes.add("resources/js/misc/chartjs-plugin-datalabels.min.js");
                    addJsInclude(jsIncludes, "misc/chart_more_end.js", true);
                }
            }

            if (command.equalsPath(CommandPath.EDIT_SCRIPT)) {
                addJsInclude(jsIncludes, "ace/ace.js", true);
            }
        }

        // Builds the basic script set: library links, then one inline element holding language
        // strings, constants, utilities and rights.
        if (insertName.equals("js_includes_basic")) {
        	
        	L.Ln ln = this.contextHandler.getLn();
        	boolean isDesignSidemenu = this.contextHandler.isDesignSidemenu();
            boolean isMobileDevice = this.contextHandler.getSessionData().getIsMobileDevice();

            // File links are turned off on Mac and Linux desktops; external links only on Mac
            // desktop. Both values end up as "true" or "false" in the global script.
            boolean fileLinks = true;
            if (Environment.isMacDesktop() || Environment.isLinuxDesktop()) {
                fileLinks = false;
            }
            boolean externalLinks = true;
            if (Environment.isMacDesktop()) {
                externalLinks = false;
            }

            // jQuery is listed first because jQuery UI and the jQuery plugins after it need it to
            // be loaded already.
            addJsInclude(jsIncludes, "jquery/jquery-1.12.1.min.js", false);
            addJsInclude(jsIncludes, "jquery/jquery-ui.min.js", false);
            addJsInclude(jsIncludes, "jquery/timepicker.js", true);
            addJsInclude(jsIncludes, "jquery/jquery.mobile.custom.min.js", false);
            addJsInclude(jsIncludes, "jquery/jquery.hotkeys.js", false);

        	// No locale file is linked for English. For other languages the file is chosen by
        	// language key, for example key "de" gives "jquery/datepicker/datepicker-de.js".
        	if (ln != L.Ln.en) {
        		addJsInclude(jsIncludes, "jquery/datepicker/datepicker-" + this.contextHandler.getCurrentLanguageKey() + ".js", false);
        	}

        	addJsInclude(jsIncludes, "show_records.js");

            // Flushing the lists here puts these links before the inline element added at the end
            // of this block. Because the lists are cleared, the final flush at the end of handle
            // does not emit them again.
            applyJsLinks(jsIncludes, jsIncludesUTF8, result);

            JsCollector jsCollector = new JsCollector();

            // These commands carry placeholder tokens such as "__TERM__" and "__ID__" instead of
            // real values, so their written strings act as templates inside the global script.
            Command copyApplyQuickAccessCommand = new Command(CommandPath.APPLY_QUICK_ACCESS);
            copyApplyQuickAccessCommand.setId(this.contextHandler.getCurrentType(), this.contextHandler.getCurrentId());
            copyApplyQuickAccessCommand.setData("term", "__TERM__");

            Command copyOpenRecordCommand = new Command(CommandPath.SHOW_RECORD);
            copyOpenRecordCommand.setType(this.contextHandler.getCurrentType());
            copyOpenRecordCommand.setId("__ID__");

            Command copyApplyNavigationCommand = new Command(CommandPath.APPLY_NAV_ITEMS);
            copyApplyNavigationCommand.setData("before", "__BEFORE__");
            copyApplyNavigationCommand.setData("after", "__AFTER__");
            copyApplyNavigationCommand.setData("item", "__ITEM__");

            Command openSystemInformationCommand = new Command(CommandPath.MANAGE_SYSTEM_BASICS);
            Command openLobbyCommand = new Command(CommandPath.SHOW_START);

            // Each "%KEY%" is replaced in start_of_body_global.js. Booleans are turned into
            // strings by "" + value, which gives "true" or "false". %IS_MOBILE% takes the
            // responsive-design flag, and %IS_MOBILE_DEVICE% takes the session's device flag.
            Map<String, String> replacementsGlobal = new HashMap<String, String>();
            replacementsGlobal.put("%IS_RICH_CLIENT%", "" + Environment.isRichClient());
            replacementsGlobal.put("%IS_MACOS_SANDBOX%", "" + Environment.isMacDesktopSandbox());
            replacementsGlobal.put("%IS_WEB%", "" + Environment.isWeb());
            replacementsGlobal.put("%IS_PROJECT_CONTENT%", "" + !CmdInfo.isLobbyOrConfigurationPage(command));
            replacementsGlobal.put("%IS_MOBILE%", "" + isDesignResponsive);
            replacementsGlobal.put("%IS_MOBILE_DEVICE%", "" + isMobileDevice);
            replacementsGlobal.put("%IS_DESIGN_SIDEMENU%", "" + isDesignSidemenu);
            replacementsGlobal.put("%FILE_LINKS%", "" + fileLinks);
            replacementsGlobal.put("%EXTERNAL_LINKS%", "" + externalLinks);
            replacementsGlobal.put("%OPEN_RECORD_COMMAND%", this.contextHandler.writeCommand(copyOpenRecordCommand));
            replacementsGlobal.put("%APPLY_QUICK_ACCESS_COMMAND%", this.contextHandler.writeCommand(copyApplyQuickAccessCommand));
            replacementsGlobal.put("%APPLY_NAVIGATION_COMMAND%", this.contextHandler.writeCommand(copyApplyNavigationCommand));
            replacementsGlobal.put("%OPEN_SYSTEM_INFORMATION_COMMAND%", this.contextHandler.writeCommand(openSystemInformationCommand));
            replacementsGlobal.put("%OPEN_LOBBY_COMMAND%", this.contextHandler.writeCommand(openLobbyCommand));
            replacementsGlobal.put("%SERVER_PATH%", Environment.SERVER_PATH);
            replacementsGlobal.put("%SERVLET_PATH%", Environment.URI_PATH);

            // The language file is chosen by the current language key, in the same way as the
            // datepicker locale above.
            jsCollector.addFileContent("lang/" + this.contextHandler.getCurrentLanguageKey() + ".js");
            jsCollector.addFileContent("constants/constants_application.js");
            jsCollector.addFileContent("frame/start_of_body_global.js", replacementsGlobal);
            jsCollector.addFileContent("frame/start_of_body_util.js");
            jsCollector.addFileContent("frame/start_of_body_form.js");
            jsCollector.addSnippet(JsConstants.GLOBAL_JS_CONSTANTS.getJsDeclaration());
            jsCollector.addSnippet(SessionConstantsWithJs.CONSTANTS.getJsDeclaration());

    		jsCollector.addFileContent("frame/util_misc.js");
    		jsCollector.addFileContent("frame/util_components.js");
    		jsCollector.addFileContent("frame/util_system.js");
    		jsCollector.addFileContent("frame/util_arrays.js");
    		jsCollector.addFileContent("frame/util_images.js");
			jsCollector.addFileContent("frame/util_position.js");
        	jsCollector.addFileContent("frame/util_position_ext.js");
        	jsCollector.addFileContent("frame/util_locale.js");
            jsCollector.addFileContent("frame/util_text.js");
            jsCollector.addFileContent("frame/util_keys.js");
            jsCollector.addFileContent("frame/util_names.js");
            jsCollector.addFileContent("frame/util_js_code.js");
            jsCollector.addFileContent("frame/util_html.js");

            jsCollector.addFileContent("frame/messages.js");

            addUserRights(this.contextHandler, jsCollector);

            // The header stays visible unless a project instance is current and the user's stored
            // "page_header_visible" value equals "false".
            boolean headerVisible = true;
            if (ProjectsManager.hasCurrentInstance()) {
                headerVisible = !UserDataAccess.getInstance().getUserValueEquals(null, this.contextHandler.getUsername(), "page_header_visible", "false");
            }
    		// The separators come from DecimalFormats for the current language, so number
    		// formatting in the page matches the server side.
    		jsCollector.addFileContent("frame/application_variables.js", "%PAGE_HEADER_VISIBLE%", headerVisible + "",
    				"%DECIMAL_SEPARATOR%", DecimalFormats.getDecimalSeparator(ln),
    				"%GROUPS_SEPARATOR%", DecimalFormats.getGroupsSeparator(ln));

            // Adds the inline script only when at least one snippet or file made it into the
            // collector.
            if (jsCollector.hasContent()) {
                XElement element = jsCollector.getElement();
                result.add(element);
            }
        }

        // Writes the back, forward and reload commands into start_of_body.js and returns the
        // script at once as an element rather than as a link.
        if (insertName.equals("js_includes_frame_default")) {

            Map<String, String> replacements = new HashMap<String, String>();
            replacements.put("%GO_BACK%", this.contextHandler.writeCommand(new Command(CommandPath.GO_BACK)));
            replacements.put("%GO_FORWARD%", this.contextHandler.writeCommand(new Command(CommandPath.GO_FORWARD)));
            replacements.put("%RELOAD_PAGE%", this.contextHandler.writeCommand(new Command(CommandPath.RELOAD)));
            XElement js = JsCollector.getJs("frame/start_of_body.js", replacements);
            result.add(js);

        } else if (insertName.equals("js_includes")) {
            // Must run before the start-of-page collector is read below, because addDefaultJs
            // appends the field-type or edit constants and the rights file to that collector.
            addDefaultJs(command, jsIncludes);

            if (this.contextHandler.getJsCollectorStartOfPage().hasContent()) {
                result.add(this.contextHandler.getJsCollectorStartOfPage().getElement());
            }

            JsCollector collector = new JsCollector();

            UserState userState = this.contextHandler.getSessionBean().getUserState();
            // The first-page flag is cleared after the first "js_includes" render, so this branch
            // runs once per user state.
            if (userState.getIsFirstPage()) {
                if (AppSpecific.INIT_COOKIES_ON_FIRST_PAGE) {
                }

                if (AppSpecific.INIT_SESSION_ON_FIRST_PAGE) {
                }

                userState.setIsFirstPage(false);
            }

            if (collector.hasContent()) {
                result.add(collector.getElement());
            }

        } else if (insertName.equals("jsTree")) {
            // Goes through addJsInclude, so it gets the "?v=" suffix when forced reloading is on.
            addJsInclude(jsIncludes, "dist/jstree.min.js");
        }

        if (insertName.equals("js_includes_lobby")) {
            JsCollector jsCollector = new JsCollector();
            // The lobby gets only the floatover GUI script, as an inline element.
            jsCollector.addGui().addFloatoverJs();
            XElement jsElementDefault = jsCollector.getElement();
            result.add(jsElementDefault);
        }

        if (insertName.equals("js_includes_dialogs")) {
        	// Adds its own elements to result straight away and may add a path to jsIncludes,
        	// which is flushed further down.
        	addDialogsJs(command, result, jsIncludes);
        }

        if (insertName.equals("js_includes_configuration")) {
        }

        if (command != null && command.equalsPath(CommandPath.EDIT_IN_GRID)) {
        }

        // add includes
        for (String css : cssIncludes) {
            // Each path gives one link, in the order it was collected. Duplicates are kept: on a
            // record page that also shows items, table_view_common.css is listed twice.
            CssLinkHtml cssLink = new CssLinkHtml(css);
            result.add(cssLink.getElement());
        }

        // Emits whatever script paths the blocks above collected. For "js_includes_basic" the
        // lists are already empty at this point.
        applyJsLinks(jsIncludes, jsIncludesUTF8, result);

        // Appended after the links have been built. The context menu body script is skipped in web
        // mode and when the debug configuration disables the context menu. dialog_tool.js is added
        // in every case.
        if (insertName.equals("js_includes")) {
            if (!Environment.isWeb()) {
                if (!AppStateSystem.get().getSystemConfiguration().getDebugConf().getDisableContextMenu()) {
                    this.contextHandler.getJsCollectorPageInit().addFileContent("contextmenu/context_menu_body.js");
                }
            }

            this.contextHandler.getJsCollectorPageInit().addFileContent("dialog/dialog_tool.js");
        }

        return result;
    }

    /**
     * Adds script paths to jsIncludes and fills the handler's tools, top, store-submit,
     * end-of-file, start-of-page and page-content collectors. It reads the command without a null
     * check, so it needs a current command.
     */
    private void addDefaultJs(Command command, List<String> jsIncludes) {
        boolean isEditDetails = CmdInfo.isEditDetails(command);

        addCopyContent(command, jsIncludes);

        addJsInclude(jsIncludes, "display/apply_xml.js");
        addJsInclude(jsIncludes, "controls_interaction.js");
        addJsInclude(jsIncludes, "jquery/sumoselect/jquery.sumoselect.min.js", false);
        addJsInclude(jsIncludes, "contextmenu/jquery.contextmenu.js");

        this.contextHandler.getJsCollectorTools().addFileContent("misc/cookies_functions.js");
        this.contextHandler.getJsCollectorTools().addFileContent("frame/start_of_body_common.js");
        this.contextHandler.getJsCollectorTools().addFileContent("save/store_ajax.js");
        this.contextHandler.getJsCollectorTools().addGui().addFloatoverJs();
        this.contextHandler.getJsCollectorTools().addFileContent("frame/toolbar.js");

        this.contextHandler.getJsCollectorEndOfFile().addFileContent("frame/shortcuts_global.js");

        // The user's multi-selection setting is forced off on the user configuration pages. It
        // then reaches start_settings_values.js as "true" or "false".
        boolean multiselection = this.contextHandler.getUserStateReader().isListMultiSelection();
        if (CmdInfo.isConfigurationUsers(command)) {
            multiselection = false;
        }

        this.contextHandler.getJsCollectorTop().addFileContent("frame/start_settings_values.js", "%LIST_MULTI_SELECTION_ENABLED%", multiselection + "");

        // Each addSubmit() call chains one submit feature: store by post, submit page and save to
        // URL.
        this.contextHandler.getJsCollectorStoreSubmit().addSubmit().addStorePost(Environment.isWeb());
        this.contextHandler.getJsCollectorStoreSubmit().addSubmit().addSubmitPage();
        this.contextHandler.getJsCollectorStoreSubmit().addSubmit().addSaveToUrl();
        this.contextHandler.getJsCollectorEndOfFile().addFileContent("controls/slider.js");
        this.contextHandler.getJsCollectorEndOfFile().addFileContent("interaction/tab_support.js");

        // Record-showing pages get selection support. Multi-selection is off on the user
        // configuration pages, and type-related configuration pages apply the selection per type;
        // the same flag fills both of the last two parameters.
        if (CmdInfo.isShowingRecords(command)) {
            boolean multiselectionInPage = true;
            boolean applyForType = false;

            if (CmdInfo.isConfigurationUsers(command)) {
                multiselectionInPage = false;
            }

            if (CmdInfo.isTypeRelatedConfig(command)) {
                applyForType = true;
            }

            SupportUtil.addSelectionSupport(this.contextHandler, multiselectionInPage, applyForType, applyForType);
        }

        if (isEditDetails) {
            this.contextHandler.getJsCollectorEndOfFile().addFileContent("misc/validate.js");
        }

        // Exactly one form of the field-type constants reaches the start-of-page collector:
        // wrapped in the edit-details template on edit pages, or as a bare snippet elsewhere.
        if (isEditDetails) {
            addEditDetailsConstants(this.contextHandler.getJsCollectorStartOfPage());
        } else {
            addFieldTypeConstants(FIELD_TYPE_JS_CONSTANTS, this.contextHandler.getJsCollectorStartOfPage());
        }

        if (CmdInfo.isFindValue(command)) {
            this.contextHandler.getJsCollectorStartOfPage().addFileContent("frame/start_of_body_rights.js");
        }

        ViewConfig viewConfig = this.contextHandler.getCurrentView();
        // A view is optional; only canvas views add the canvas scripts.
        if (viewConfig != null) {
            if (viewConfig.isCanvas()) {
                addJsInclude(jsIncludes, "canvas.js");
                addJsInclude(jsIncludes, "canvas_misc.js");
                addJsInclude(jsIncludes, "additions.js");
            }
        }

        // Both this branch and a canvas view can add additions.js, in which case it is linked
        // twice.
        if (command.equalsPath(CommandPath.SHOW_VIEWS_AREA)) {
            addJsInclude(jsIncludes, "views_area.js");
            addJsInclude(jsIncludes, "views_area_misc.js");
            addJsInclude(jsIncludes, "additions.js");
        }
    }

    /**
     * The inline submit, read and validation script is added to result first. Grouping dialogs
     * also get the field-type constants inside it.
     */
    private void addDialogsJs(Command command, List<XElement> result, List<String> jsIncludes) {
		JsCollector jsCollector = new JsCollector();
		jsCollector.addSubmit().addStorePost(Environment.isWeb());
		jsCollector.addRead().addReadValuesJs();
        jsCollector.addValidation().addValidate();

        if (command.equalsPath(CommandPath.CONFIGURE_GROUPING)) {
            addFieldTypeConstants(FIELD_TYPE_JS_CONSTANTS, jsCollector);
        }

		XElement jsElement = jsCollector.getElement();
		result.add(jsElement);

		// apply_xml.js goes into jsIncludes, so its link comes after the two dialog links added
		// below.
		if (command.equalsPath(CommandPath.CONFIGURE_FILTER)) {
            this.contextHandler.getJsCollectorEndOfFile().addFileContent("controls/slider.js");
            addJsInclude(jsIncludes, "display/apply_xml.js");
		}

        // These two paths are turned into links right here without a "?v=" suffix, so they come
        // before any path still in jsIncludes.
        List<String> jsIncludesDialog = new ArrayList<String>();
        jsIncludesDialog.add("resources/js/fields.js");
        jsIncludesDialog.add("resources/js/jquery/jquery.wheelcolorpicker.js");
        for (String js : jsIncludesDialog) {
            JsLinkHtml jsLink = new JsLinkHtml(js);
            result.add(jsLink.getElement());
        }
    }

	/**
	 * showItems adds the whole set of item-layout sheets, plus the chart sheet when the item type
	 * is a chart. The sheets after that block are added for every command.
	 */
	private void addDefaultCssIncludes(Command command, List<String> cssIncludes, ItemType itemType) {
		
		boolean showItems = CmdInfo.isShowingItems(command);
	
		if (command.equalsPath(CommandPath.EDIT_IN_GRID)) {
            addCssInclude(cssIncludes, "table_editable.css");
        }

		// Record display and detail editing share details.css and table_view_common.css.
		if (CmdInfo.isShowRecord(command) || command.equalsPath(CommandPath.EDIT_DETAILS)) {
            addCssInclude(cssIncludes, "details.css");
            addCssInclude(cssIncludes, "table_view_common.css");
		}

		if (command.equalsPath(CommandPath.SHOW_VIEW)) {
            addCssInclude(cssIncludes, "table_common.css");
		}

		if (command.equalsPath(CommandPath.SHOW_VIEW) || command.equalsPath(CommandPath.SHOW_TABLE_VIEW)) {
            addCssInclude(cssIncludes, "duplicates.css");
		}

		if (showItems) {
            addCssInclude(cssIncludes, "table_view.css");
            addCssInclude(cssIncludes, "table_view_common.css");
            addCssInclude(cssIncludes, "table_common.css");
            addCssInclude(cssIncludes, "block_view.css");
            addCssInclude(cssIncludes, "items_vertical.css");
            addCssInclude(cssIncludes, "items_brick.css");
            addCssInclude(cssIncludes, "items_square.css");
            addCssInclude(cssIncludes, "items_card.css");
            addCssInclude(cssIncludes, "items_line.css");
            addCssInclude(cssIncludes, "items_flex.css");
			if (itemType != null) {
				if (itemType.isChart()) {
                    addCssInclude(cssIncludes, "items_chart.css");
                }
			}
            addCssInclude(cssIncludes, "view_calendar.css");
            addCssInclude(cssIncludes, "view_timeline.css");
		}

        if (command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)) {
            addCssInclude(cssIncludes, "columns_view.css");
        }

        addCssInclude(cssIncludes, "table_create.css");
        addCssInclude(cssIncludes, "tab_support.css");

        addCssInclude(cssIncludes, "interaction.css");
        addCssInclude(cssIncludes, "filter.css");
        addCssInclude(cssIncludes, "fields.css");
        addCssInclude(cssIncludes, "jquery/wheelcolorpicker.css", false);
        addCssInclude(cssIncludes, "jquery/sumoselect/sumoselect.css", false);

        addCssInclude(cssIncludes, "show_records.css");
    }

	/**
	 * Builds one inline style element from the floating-div controls and two CSS files, and
	 * appends it to result.
	 */
	private void addCssInlines(List<XElement> result) {

        CssCollector cssCollector = new CssCollector();
        cssCollector.addCssControls().addFloatingDivs();
        cssCollector.includeFile("misc/dragdrop_common.css");
        cssCollector.includeFile("controls/floatarea.css");

        XElement element = cssCollector.getElement();
		result.add(element);
	}

	/**
	 * Apply javascript link controls
	 * 
	 * @param jsIncludes
	 * @param jsIncludesUTF8
	 * @param result
	 */
	private void applyJsLinks(List<String> jsIncludes, List<String> jsIncludesUTF8, List<XElement> result) {

		// Turns plain paths into links first, then UTF-8 paths with an explicit charset. Both
		// lists are cleared afterwards, so calling this again on the same lists emits nothing
		// twice.
		for (String js : jsIncludes) {

			JsLinkHtml jsLink = new JsLinkHtml(js);

			result.add(jsLink.getElement());
		}
		jsIncludes.clear();

		for (String js : jsIncludesUTF8) {

			JsLinkHtml jsLink = new JsLinkHtml(js, "UTF-8");

			result.add(jsLink.getElement());
		}
		jsIncludesUTF8.clear();
	}

    /**
     * Reads the stored "extended_menu_visible" value and adds a browser call that sets it as a
     * session value in the given collector.
     */
    @Deprecated
    private void initSessionOnFirstPage(JsCollector jsCollector) {
        String valueExtendedMenuVisible = UserDataAccess.getInstance().getUserValue(null, null, "extended_menu_visible");
        String call = BrowserControl.browserControl.getSetSessionCall("extended_menu_visible", valueExtendedMenuVisible);
        jsCollector.addSnippet(call);
    }

	/**
	 * Uses the same "var" format as addFieldTypeConstants, but inserts the lines into
	 * edit_details_constants.js at %EDIT_DETAILS_CONSTANTS%. For example, the FIELD_NUMBER_TYPE
	 * entry becomes "var FIELD_NUMBER_TYPE = 'NumberField';\n".
	 */
	private void addEditDetailsConstants(JsCollector collector) {

		StringBuilder sb = new StringBuilder();

		for (Map.Entry<String, String> entry : FIELD_TYPE_JS_CONSTANTS.entrySet()) {
			sb.append("var " + entry.getKey() + " = '" + entry.getValue() + "';\n");
		}

		collector.addFileContent("edit/edit_details_constants.js", "%EDIT_DETAILS_CONSTANTS%", sb.toString());
	}

	/**
	 * Emits the constants of the given map as a bare snippet, one "var" line per entry, in the
	 * map's iteration order.
	 */
	private void addFieldTypeConstants(Map<String, String> constants, JsCollector collector) {

		StringBuilder sb = new StringBuilder();

		for (Map.Entry<String, String> entry : constants.entrySet()) {
			sb.append("var " + entry.getKey() + " = '" + entry.getValue() + "';\n");
		}

        collector.addSnippet(sb.toString());
	}

    /**
     * Runs only on record or view pages. The copy command always carries the current type; view
     * pages add the view name, and record pages add the current id.
     */
    private void addCopyContent(Command command, List<String> jsIncludes) {
        boolean isShowRecord = CmdInfo.isShowRecord(command);
        boolean isShowView = CmdInfo.isShowingView(command);

        if (isShowRecord || isShowView) {
            addJsInclude(jsIncludes, "display/copy_content.js", false);

            Command copyRowValuesCommand;
            String typeName = this.contextHandler.getCurrentType();
            String viewName = null;
            if (isShowView) {
                viewName = this.contextHandler.getCurrentViewName();
            }
            copyRowValuesCommand = new Command(CommandPath.COPY_ROW_VALUES).setType(typeName).setView(viewName);
            if (isShowRecord) {
                copyRowValuesCommand.setId(typeName, this.contextHandler.getCurrentId());
            }
            String copyRowValuesString = this.contextHandler.writeCommand(copyRowValuesCommand);

            // Becomes the %PARAM_VIEW_NAME% query fragment: view "v1" gives "&view=v1". With no
            // view name, for example on a record page, it stays empty.
            String paramViewName = "";
            if (StringUtils.isValue(viewName)) {
                paramViewName = "&view=" + viewName;
            }

            Map<String, String> replacementsCommon = new HashMap<String, String>();
            replacementsCommon.put("%COPY_ROW_VALUES%", copyRowValuesString);
            replacementsCommon.put("%PARAM_VIEW_NAME%", paramViewName);
            this.contextHandler.getJsCollectorPageContent().addFileContent("frame/copy_page_content.js", replacementsCommon);
        }
    }

    /**
	 * Add javascript constants for user rights
	 * 
	 * @param contextHandler
	 * @param jsCollector
	 */
	private static void addUserRights(ContextHandler contextHandler, JsCollector jsCollector) {

		// Tells the page whether the logged-in user may write to the current type. The result
		// reaches user_rights.js as "true" or "false".
		boolean userWriteType = UserRights.hasRightWriteForType(contextHandler.getUserLogin(), contextHandler.getCurrentType());
		jsCollector.addFileContent("rights/user_rights.js", "%USER_WRITE_TYPE%", userWriteType + "");
	}

	/**
	 * The two-argument forms allow forced reloading, so they behave like passing true.
	 */
	private static void addCssInclude(List<String> list, String filename) {
		addCssInclude(list, filename, true);
	}

	private static void addJsInclude(List<String> list, String filename) {
		addJsInclude(list, filename, true);
	}

	private static void addCssInclude(List<String> list, String filename, boolean allowForceReload) {
		addInclude(list, "resources/css/", filename, allowForceReload);
	}

	private static void addJsInclude(List<String> list, String filename, boolean allowForceReload) {
		addInclude(list, "resources/js/", filename, allowForceReload);
	}

	/**
	 * Builds the final path: the folder prefix plus the file name, and a "?v=" suffix only when
	 * the caller allows it and SystemInst.FORCE_RELOAD_LINKED_INCLUDES is set. For example,
	 * "resources/js/" + "canvas.js" with counter 4 gives "resources/js/canvas.js?v=4". With forced
	 * reloading off it gives "resources/js/canvas.js".
	 */
	private static void addInclude(List<String> list, String prefixPath, String filename, boolean allowForceReload) {

		String path = null;

		if (allowForceReload && SystemInst.FORCE_RELOAD_LINKED_INCLUDES) {

			// do not cache css and js files that might have changed
			int v = includeCounter;
			path = prefixPath + filename + "?v=" + v;

		} else {

			path = prefixPath + filename;
		}

		list.add(path);
	}
	
}
