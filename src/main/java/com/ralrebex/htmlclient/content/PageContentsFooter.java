/*
 * Builds the footer parts of an HTML page, returning for each insert name a list of elements
 * (script links, inline script and CSS snippets, hidden drag-and-drop containers) and also queuing
 * JavaScript file contents and snippets into the collectors held by the ContextHandler. The
 * "js_includes_footer" insert does most of the work and calls the private helpers for shortcuts,
 * drag and drop, group context menus, one-shot session actions and lock warnings. The
 * "js_includes_footer_output" insert emits the per-category collectors. A static counter shared by
 * every instance versions linked include URLs.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.system.shortcut.Shortcut;
import com.ralrebex.application.system.shortcut.ShortcutManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.lock.LockFailedStatus;
import com.ralrebex.data.process.DataHandlePerformer;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.application.IncludeInfo;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.frontend.messages.PageMessage;
import com.ralrebex.htmlclient.controls.JsLinkHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page content fillers to include things in footer
 */
public class PageContentsFooter extends AbstractPageContents {

	/**
	 * All page state is read from and written to this context: the current command, type, view,
	 * session values and the JavaScript and CSS collectors.
	 */
	private ContextHandler contextBean;
	/**
	 * Shared by all instances and threads. It is incremented once per "js_includes_footer" render
	 * and read by addInclude as the "?v=" value, so the third render yields
	 * "resources/js/interaction.js?v=3" when forced reloads are on.
	 */
	private static int includeCounter = 0;

	public PageContentsFooter(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * Each insert name is tested independently with equals, so an unknown name returns an empty
	 * list. A null name throws a NullPointerException at the first comparison.
	 */
	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		Command command = contextBean.getCommand();

		// optional include resource information
		List<String> jsIncludes = new ArrayList<String>();

		boolean isResponsive = contextBean.isDesignResponsive();

		// The grid-edit scripts are collected before the insert name is checked. They only become
		// link elements under "js_includes_footer"; for any other insert the list is discarded.
		if (command != null && command.equalsPath(CommandPath.EDIT_IN_GRID)) {
			jsIncludes.add("resources/js/gridedit/table_operations_basic.js");
			jsIncludes.add("resources/js/gridedit/table_editable_basic.js");
			jsIncludes.add("resources/js/gridedit/table_editable_adjust_columns.js");
			jsIncludes.add("resources/js/gridedit/table_editable_save.js");
			jsIncludes.add("resources/js/gridedit/table_editable_select.js");
			jsIncludes.add("resources/js/gridedit/table_editable_select_with_click.js");
			jsIncludes.add("resources/js/gridedit/table_editable_select_with_dragging.js");
			jsIncludes.add("resources/js/gridedit/table_editable_display.js");
		}

		// Showing a table view needs only the save and select scripts from the grid-edit set.
		if (command != null && command.equalsPath(CommandPath.SHOW_TABLE_VIEW)) {
			jsIncludes.add("resources/js/gridedit/table_editable_save.js");
			jsIncludes.add("resources/js/gridedit/table_editable_select.js");
		}

		if (insertName.equals("js_includes_footer")) {

			// The preference counts as enabled only when the stored value equals the string
			// "true".
			boolean imagePreviews = UserDataAccess.getInstance().getUserValueEquals(
				null, contextBean.getUsername(), "image_previews", "true");

			// The class lock makes the increment and the reads of includeCounter inside addInclude
			// one step, so all includes of one page carry the same version number.
			synchronized (PageContentsFooter.class) {
			includeCounter++;

			jsIncludes.add("resources/js/shortcuts.js");
			addInclude(jsIncludes, "resources/js/interaction.js", true);
			addInclude(jsIncludes, "resources/js/control_annotations.js", true);
			addInclude(jsIncludes, "resources/js/navigation.js", true);

			if (imagePreviews) {
				addInclude(jsIncludes, "resources/js/interaction_show.js", true);
			}
			addInclude(jsIncludes, "resources/js/menu_ext.js", true);
			}

			// Queues the shortcutInformation array into the end-of-file collector. It is not
			// returned as an element.
			addShortcutInformation();

			// Link elements follow list order: grid-edit scripts first, then shortcuts.js and the
			// common scripts.
			for (String js : jsIncludes) {
				JsLinkHtml jsLink = new JsLinkHtml(js);
				result.add(jsLink.getElement());
			}

			// Non-responsive designs additionally get the update and resize scripts.
			if (!isResponsive) {
				contextBean.getJsCollectorEndOfFile().addFileContent("frame/end_of_body_update.js");
				contextBean.getJsCollectorEndOfFile().addFileContent("frame/end_of_body_resize.js");
			}

			contextBean.getJsCollectorEndOfFile().addFileContent("frame/end_of_body_changes.js");

			// For a rich client, the toolbar state stored in the session is baked into the script
			// as %OPEN%. The value is then cleared so it applies to this page only. On the web the
			// script reads from the session itself and %OPEN% is fixed to false. In any other
			// environment no restore script is added.
			if (Environment.isRichClient()) {
				contextBean.getJsCollectorEndOfFile().addFileContent("frame/end_of_body_restore_page.js",
					"%READ_FROM_SESSION%", "false", "%OPEN%", "" + contextBean.getSessionValueBoolean("toolbarAppearance"));
				contextBean.setSessionValue("toolbarAppearance", null);
			} else if (Environment.isWeb()) {
				contextBean.getJsCollectorEndOfFile().addFileContent("frame/end_of_body_restore_page.js",
					"%READ_FROM_SESSION%", "true", "%OPEN%", "false");
			}

			if (Environment.isWeb()) {
				contextBean.getJsCollectorEndOfFile().addFileContent("frame/end_of_body_restore_state_web.js");
			}

			contextBean.getJsCollectorEndOfFile().addFileContent("frame/end_of_body_find.js");

			if (Environment.isWeb()) {
				contextBean.getJsCollectorEndOfFile().addFileContent("frame/disable_browser_context_menu.js");
			}

			// Drag and drop is only considered when a current project instance exists.
			if (ProjectsManager.hasCurrentInstance()) {
				addDragDropJS(contextBean.getJsCollectorEndOfFile());
			}

			addContextMenues();

			addSessionActions();

			handleLockPresent();

			// add page messages
			List<PageMessage> pageMessages = contextBean.getPageMessages();
			if (!pageMessages.isEmpty()) {
				StringBuilder messagesJs = new StringBuilder();
				for (PageMessage message : pageMessages) {
					// escape the text for use inside a single-quoted JavaScript string
					String text = String.valueOf(message.getText()).replace("\\", "\\\\").replace("'", "\\'")
						.replace("\n", "\\n").replace("\r", "\\r").replace("</", "<\\/");
					// Each message becomes its own alert, in list order. For example, the text
					// It's produces alert('It\'s');.
					messagesJs.append("alert('" + text + "');");
				}

				// All alerts are wrapped into a single script element.
				result.add(JsCollector.getSnippedWrapped(messagesJs.toString()));

				pageMessages.clear();
			}

			// add user css modifications
			String cssModifications = null;
			// User CSS is looked up only with a current project. Without one, or when no value is
			// stored, nothing is added.
			if (ProjectsManager.hasCurrentInstance()) {
				cssModifications = UserDataAccess.getInstance().getUserValue(null, null,
					"css_modifications");
			}
			if (cssModifications != null) {
				result.add(CssCollector.getSnippedWrapped(cssModifications));
			}

		}

		if (insertName.equals("js_includes_footer_dialogs")) {
		}

		// These scripts go into the end-of-file collector rather than the returned list.
		if (insertName.equals("js_includes_footer_common")) {
			// add common includes
			contextBean.getJsCollectorEndOfFile().addFileContent("controls/controls_misc.js");
			contextBean.getJsCollectorEndOfFile().addFileContent("controls/progressbar.js");
		}

		if (insertName.equals("js_includes_footer_output")) {
			// add output of included js, smart includes
			for (IncludeInfo.Category category : IncludeInfo.Category.values()) {
				// The start-of-page category is excluded from this output, and categories without
				// a collector are skipped.
				if (category == IncludeInfo.Category.START_OF_PAGE) {
					continue;
				}
				JsCollector js = contextBean.getJsCollector(category);
				if (js != null) {
					result.add(js.getElement());
				}
			}
		}

		// optional css includes
		if (insertName.equals("css_includes_footer") && contextBean.hasCssIncludes()) {
			result.add(contextBean.getCssCollector().getElement());
		}

		// Two containers start hidden: a drag area with head and body parts, and an info box for
		// dragged items.
		if (insertName.equals("html_includes_footer")) {
			Div div = new Div();
			div.setClassName("dragarea");
			div.setDisplayNone();
			Div divHead = new Div();
			divHead.setClassName("dragarea_head");
			Div divBody = new Div();
			divBody.setClassName("dragarea_body");
			div.addElement(divHead);
			div.addElement(divBody);
			result.add(div);
			div = new Div();
			div.setClassName("items_dragged_info");
			div.setDisplayNone();
			result.add(div);
		}

		return result;
	}

	/**
	 * Add session actions
	 */
	private void addSessionActions() {

		// flashing
		String flashInfo = contextBean.getSessionValue("flashing");
		// Each session value is consumed once. It is cleared before its script is queued, so the
		// action runs on one page only.
		if (flashInfo != null) {
			contextBean.setSessionValue("flashing", null);
			// The comma-separated ids become highlightChanged calls, wrapped by JsUtil in a
			// timeout.
			contextBean.getJsCollectorEndOfFile().addSnippet(JsUtil.wrapInTimout(getFlashingJs(flashInfo)));
		}

		// next page JS
		String nextPageJs = contextBean.getSessionValue("next_page_js");
		if (nextPageJs != null) {
			contextBean.setSessionValue("next_page_js", null);
			contextBean.getJsCollectorEndOfFile().addSnippet(JsUtil.wrapInTimout(nextPageJs));
		}
	}

	/**
	 * Add drag and drop javascript and info
	 */
	private void addDragDropJS(JsCollector jsCollector) {

		// Without a current type, no drag-and-drop scripts are added at all.
		String typeName = contextBean.getCurrentType();
		if (typeName == null) {
			return;
		}

		// whether to add D&D options
		boolean dragDropSupport = true;

		// Each check below can only clear the flag. Support stays on only if none of the
		// conditions (dialog, configuration, recent page, start, single-page login, views area,
		// missing write right) matches.
		Command command = contextBean.getCommand();
		if (CmdInfo.isDialogConfigCommand(command) ||
			CmdInfo.isDialogMiscCommand(command)) {
			dragDropSupport = false;
		}
		if (CmdInfo.isConfiguration(command) || CmdInfo.isRecentPage(command)) {
			dragDropSupport = false;
		}
		if (command.equalsPath(CommandPath.SHOW_START) || command.equalsPath(CommandPath.SHOW_LOGIN_SINGLE_PAGE)) {
			dragDropSupport = false;
		}
		if (command.equalsPath(CommandPath.SHOW_VIEWS_AREA)) {
			dragDropSupport = false;
		}

		if (UserRights.missingRightWrite(contextBean.getUserLogin(), typeName)) {
			dragDropSupport = false;
		}

		// The view is looked up only while support is still on. A canvas view disables drag and
		// drop.
		if (dragDropSupport) {
			ViewConfig viewConfig = contextBean.getCurrentView();
			if (viewConfig != null) {
				if (viewConfig.isCanvas()) {
					dragDropSupport = false;
				}
			}
		}

		// The common scripts are queued before the group, order and target scripts that follow.
		if (dragDropSupport) {
			jsCollector.addFileContent("misc/dragdrop_order_common.js");
			jsCollector.addFileContent("misc/dragdrop_common.js");

			// The written ARRANGE_GROUP command replaces %ARRANGE_GROUP% in the groups script.
			Command commandArrangeGroup = new Command(CommandPath.ARRANGE_GROUP);
			jsCollector.addFileContent("misc/dragdrop_groups.js", "%ARRANGE_GROUP%",
				contextBean.writeCommand(commandArrangeGroup));

			addDropForOrder(jsCollector);
			addDropTargets(jsCollector);
		}
	}

	/**
	 * Add the drop for order
	 */
	private void addDropForOrder(JsCollector jsCollector) {
		// The data values are placeholders written into the command string. The script replaces
		// _IDS_, _DROPPED_AT_ID_ and _ABOVE_ with the actual values at drop time.
		Command commandOrder = new Command(CommandPath.REORDER_RECORDS);
		commandOrder.addData("ids", "_IDS_");
		commandOrder.addData("droppedAtId", "_DROPPED_AT_ID_");
		commandOrder.addData("above", "_ABOVE_");

		jsCollector.addFileContent("misc/dragdrop_order.js",
			"%REORDER_COMMAND%", contextBean.writeCommand(commandOrder));
	}

	/**
	 * Add the drop targets
	 */
	private void addDropTargets(JsCollector jsCollector) {
		// Mode names passed to the target script as %MODE%.
		String ADD_TO_VIEW = "ADD_TO_VIEW";
		String ADD_TO_GROUP = "ADD_TO_GROUP";
		String CREATE_CONTAINER = "CREATE_CONTAINER";

		// to navigation
		Command commandMoveToNavigation = new Command(CommandPath.MODIFY_RECORD);
		// Dropping rows on a navigation item sends a "move-to-view" modification with URL_*
		// placeholders for the item, the rows and the ids.
		commandMoveToNavigation.setData("modification", "move-to-view");

		commandMoveToNavigation.setData("itemname", "URL_ITEM_NAME");
		commandMoveToNavigation.setData("selectedRows", "URL_SELECTED_ROWS");
		commandMoveToNavigation.setData("draggedRow", "URL_DRAG_ITEM_ID");
		commandMoveToNavigation.setData("ids", "URL_IDS");

		// Navigation targets use no overlay, and the type name is not fixed in the template.
		addDropTarget(jsCollector, "nav-item", commandMoveToNavigation,
			ADD_TO_VIEW, "L_DRAG_DROP_ADD_TO_VIEW", null, false, false);

		// to group
		Command commandMoveToGroup = new Command(CommandPath.MODIFY_RECORD);
		commandMoveToGroup.setData("modification", "move-to-group");
		commandMoveToGroup.setData("itemname", "URL_ITEM_NAME");
		commandMoveToGroup.setType(contextBean.getCurrentType());
		commandMoveToGroup.setData("selectedRows", "URL_SELECTED_ROWS");
		commandMoveToGroup.setData("draggedRow", "URL_DRAG_ITEM_ID");
		commandMoveToGroup.setData("dropOptions", "URL_DROP_OPTIONS");

		// The columns view registers three group targets (heading cells, content cells and group
		// area). Every other view registers only the group area.
		if (contextBean.getCommand().equalsPath(CommandPath.SHOW_COLUMNS_VIEW)) {
			addDropTarget(jsCollector, "group-heading-th", commandMoveToGroup,
				ADD_TO_GROUP, "L_DRAG_DROP_ADD_TO_GROUP", null, false, true);

			addDropTarget(jsCollector, "column_content_td", commandMoveToGroup,
				ADD_TO_GROUP, "L_DRAG_DROP_ADD_TO_GROUP", null, false, true);

			addDropTarget(jsCollector, "group_area", commandMoveToGroup,
				ADD_TO_GROUP, "L_DRAG_DROP_ADD_TO_GROUP", null, false, true);
		} else {
			addDropTarget(jsCollector, "group_area", commandMoveToGroup,
				ADD_TO_GROUP, "L_DRAG_DROP_ADD_TO_GROUP", null, false, true);
		}

		ViewConfig currentView = contextBean.getCurrentView();
		if (currentView != null) {
			// Table-mode views add row targets with a null command, so %COMMAND% is passed as
			// null.
			ViewMode viewMode = ViewMode.getFromPersistenceString(currentView.getViewMode());
			if (viewMode.isTable()) {
				addDropTarget(jsCollector, "table-view-row", null,
					ADD_TO_GROUP, "L_DRAG_DROP_ADD_TO_GROUP", null, false, true);
			}
		}

		// to create container
		Command commandAddContainer = new Command(CommandPath.MODIFY_RECORD);
		// Container creation is the only target here with a %SPECIAL% value ("add-container") and
		// an overlay.
		commandAddContainer.setData("modification", "add-container");

		commandAddContainer.setData("selectedRows", "URL_SELECTED_ROWS");
		commandAddContainer.setData("draggedRow", "URL_DRAG_ITEM_ID");
		commandAddContainer.setData("ids", "URL_IDS");

		addDropTarget(jsCollector, "droparea_container", commandAddContainer,
			CREATE_CONTAINER, "L_DRAG_DROP_CREATE_CONTAINER", "add-container", true, false);
	}

	/**
	 * Fills the placeholders of misc/dragdrop_target.js for one CSS class and queues one copy of
	 * the script per call, so each target adds its own script content.
	 */
	private void addDropTarget(JsCollector jsCollector, String elementClass, Command command, String mode,
		String defaultAction, String special, boolean overlay, boolean setTypeName) {

		// Stays null when no command is given, and the HashMap stores that null for %COMMAND%.
		String commandStr = null;
		if (command != null) {
			commandStr = contextBean.writeCommand(command);
		}

		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("%ELEMENT_CLASS%", elementClass);
		parameters.put("%COMMAND%", commandStr);
		parameters.put("%MODE%", mode);
		parameters.put("%DEFAULT_ACTION%", defaultAction);
		parameters.put("%SPECIAL%", special);
		parameters.put("%OVERLAY%", "" + overlay);

		// With setTypeName true, the template receives %APPLY_TYPE_NAME% "false" together with the
		// current type. Otherwise it receives "true" and an empty type name.
		if (setTypeName) {
			parameters.put("%APPLY_TYPE_NAME%", "false");
			parameters.put("%TYPE_NAME%", contextBean.getCurrentType());
		} else {
			parameters.put("%APPLY_TYPE_NAME%", "true");
			parameters.put("%TYPE_NAME%", "");
		}

		jsCollector.addFileContent("misc/dragdrop_target.js", parameters);
	}

	/**
	 * Only when a view is shown, builds the JavaScript for the group-heading context menu (add
	 * record, reset, arrange and adjust groups) plus the two rights flags. The script goes into
	 * the page-content collector, not the end-of-file one.
	 */
	private void addContextMenues() {
		L.Ln ln = contextBean.getLn();

		if (CmdInfo.isShowingView(contextBean.getCommand())) {

			String typeName = contextBean.getCurrentType();

			Command commandSave = new Command(CommandPath.SAVE_RECORD).setType(typeName);
			// #GROUP_NAME# stays in the content URL as a placeholder for the clicked group.
			String contentUrl = ContentTool.getContentRequestString("edit_record", typeName,
				"group", "#GROUP_NAME#");
			String addDialogJs = DialogTool.getOpenGenericDialogWithContentJS(contentUrl,
				contextBean.writeCommand(commandSave), L.get(ln, "CreateButton"), false);

			String[] fieldnames = new String[] {
				N.getFormFieldName("groups"), N.getFormFieldName("grouplevel") };

			Command command = new Command(CommandPath.ARRANGE_GROUPS);
			// The value "\" + grouplevel + \"" splices the JavaScript variable grouplevel into the
			// generated string literal at run time.
			String parameters = ContentTool.getParametersString("view",
				contextBean.getCurrentViewName(), "grouplevel", "\" + grouplevel + \"");
			String openDialogJS = DialogTool.getOpenDialogJsForFields(contextBean,
				command, "arrange_groups", parameters, fieldnames,
				DialogSettings.get(L.get(ln, "L_ARRANGE_GROUPS"), 500, -1,
					L.get(ln, "Apply")));

			Command commandReset = new Command(CommandPath.RESET_GROUPS).setView(contextBean.getCurrentViewName());
			String commandResetString = contextBean.writeCommand(commandReset);

			Command commandAdjust = new Command(CommandPath.ADJUST_GROUPS);
			contentUrl = ContentTool.getContentRequestString("adjust_groups",
				"dummy", "groups", "#GROUP_NAME#", "colorheader", "#COLOR_HEADER#", "colorcontent", "#COLOR_CONTENT#");
			String adjustDialogJs = DialogTool.getOpenGenericDialogWithContentJS(contentUrl,
				contextBean.writeCommand(commandAdjust), L.get(ln, "L_ADJUST_GROUPS"), false);

			// Both rights are passed as "true" or "false" strings.
			boolean hasModifyNavigation = UserRights.hasRightModifyNavigation(contextBean.getUserLogin());
			boolean hasRightWrite = UserRights.hasRightWriteForType(contextBean.getUserLogin(), typeName);

			Map<String,String> parametersMap = new HashMap<String,String>();
			parametersMap.put("%ADD_COMMAND%", addDialogJs);
			parametersMap.put("%RESET_GROUPS_COMMAND%", commandResetString);
			parametersMap.put("%ARRANGE_GROUPS_COMMAND%", openDialogJS);
			parametersMap.put("%ADJUST_GROUPS_COMMAND%", adjustDialogJs);
			parametersMap.put("%HAS_RIGHT_NAVIGATION%", "" + hasModifyNavigation);
			parametersMap.put("%HAS_RIGHT_WRITE%", "" + hasRightWrite);

			contextBean.getJsCollectorPageContent().addFileContent("contextmenu/context_menu_group_head.js",
				parametersMap);
		}
	}

	/**
	 * Splits the comma list and emits one call per entry. For example, "12,15" gives
	 * "highlightChanged(12);\nhighlightChanged(15);\n". Entries are inserted as they are, without
	 * quotes.
	 */
	private String getFlashingJs(String flashInfo) {
		StringBuilder sb = new StringBuilder();
		List<String> splitted = StringUtils.splitByComma(flashInfo);
		for (String idString : splitted) {
			sb.append("highlightChanged(" + idString + ")" + ";\n");
		}

		return sb.toString();
	}

	private void addShortcutInformation() {
		StringBuilder sb = new StringBuilder();
		// Holding the manager's lock while rereading keeps the shortcut list from being reloaded
		// by another thread that locks the same object during iteration.
		synchronized (ShortcutManager.get()) {
			// shortcuts
			ShortcutManager.readShortcuts();

			List<Shortcut> shortcuts = ShortcutManager.get().getShortcuts();
			// The array is declared even when no shortcut qualifies, so the script always defines
			// shortcutInformation.
			sb.append("var shortcutInformation = new Array();");
			sb.append("\n");
			for (Shortcut shortcut : shortcuts) {
				if (shortcut.getElement() == null) {
					// do not add elements that can not be found
					continue;
				}
				sb.append("shortcutInformation.push(");
				sb.append(shortcut.getJson());
				sb.append(");\n\n");
			}
		}

		// The snippet is queued after the lock is released.
		contextBean.getJsCollectorEndOfFile().addSnippet(sb.toString());
	}

	private void handleLockPresent() {
		LockFailedStatus lockFailedStatus = AppStateUsers.get().getLockFailedStatus();

		// The warning is shown only in the web environment and only while a failed lock is
		// recorded.
		if (Environment.isWeb() && lockFailedStatus.hasFailedLock()) {
			// add javascript which will indicate that the lock failed
			String lockFailedObject =
				DataHandlePerformer.getLockFailedObject(lockFailedStatus.getDataContextFailed());
			// Backslashes in the object description become forward slashes (a\b shows as a/b), and
			// newlines in the message become \n escapes.
			lockFailedObject = lockFailedObject.replace("\\", "/");
			String message = L.replaced(contextBean.getLn(), "LockIsPresent", lockFailedObject);
			message = message.replace("\n", "\\n");
			String lockPresentAlert = Js.getCall("alert", message);
			contextBean.getJsCollectorEndOfFile().addSnippet(lockPresentAlert);
			// The status is marked solved after the alert is queued.
			lockFailedStatus.lockSolved();
		}
	}

	/**
	 * The "?v=" suffix is added only when the caller allows it and
	 * SystemInst.FORCE_RELOAD_LINKED_INCLUDES is set. Entries added to the list directly, such as
	 * shortcuts.js, never get it.
	 */
	private static void addInclude(List<String> list, String filename, boolean allowForceReload) {
		// For example, with the flag set and includeCounter at 7, "resources/js/navigation.js"
		// becomes "resources/js/navigation.js?v=7".
		String path = null;
		if (allowForceReload && SystemInst.FORCE_RELOAD_LINKED_INCLUDES) {
			path = filename + "?v=" + includeCounter;
		} else {
			path = filename;
		}
		list.add(path);
	}

}
