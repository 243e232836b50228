/*
 * Builds the page for arranging one user's navigation views. The page holds stylesheets, a posting
 * form with a button bar and icons for the selected row, an empty four-column table and a script.
 * getElements assembles the parts in order: createData reads the user's nav configurations and
 * writes one itemRows.push({...}) statement per group, separator or item into arrange_views.js.
 * Nested views follow their parent at level 1. The toggles library and createFinishJs's
 * drawState() call come after that data. When a view name was given, a last snippet preselects
 * that view's row.
 */
package com.ralrebex.htmlclient.parts.views;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controlsext.ButtonBarSeparator;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCalls;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.DialogToolHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

public class ArrangeViewsContent {

	/**
	 * Ends each generated JavaScript statement and property line so that every itemRows entry
	 * spans several readable lines.
	 */
	private static final String NEWLINE = "\n";

	private L.Ln ln;

	/**
	 * Selects whose navigation configurations createData and addSecondaryItems read.
	 */
	private String username;

	/**
	 * May be null; only a non-null value adds the preselection call at the end of getElements.
	 */
	private String viewName;

	public ArrangeViewsContent(L.Ln ln, String username, String selectView) {
		this.ln = ln;
		this.username = username;
		this.viewName = selectView;
	}

	/**
	 * Order matters here: the itemRows data script comes before the toggles library and before
	 * drawState(), and the optional preselection snippet comes after drawState().
	 */
	public List<XElement> getElements() {
		List<XElement> result = new ArrayList<>();

		result.add(CssCollector.getFileLinked("arrange_views.css", true));
		result.add(CssCollector.getFileLinked("jquery/toggles.css"));
		result.add(CssCollector.getFileLinked("jquery/toggles-light.css"));

		result.addAll(createButtons());
		result.addAll(createContent());
		result.add(createData().getElement());
		result.add(JsCollector.getFileLinked("resources/js/jquery/toggles.min.js"));
		result.add(createFinishJs());

		if (viewName != null) {
			result.add(JsCollector.getSnippedWrapped(Js.getCall("navConfigSetSelectionByViewName", viewName)));
		}

		return result;
	}

	private List<XElement> createButtons() {
		List<XElement> result = new ArrayList<>();

		String targetUrl = CommandWriterSimple.writeCommand(new Command(CommandPath.ARRANGE_VIEWS));

		FormHtml form = new FormHtml("form_view_order", targetUrl);
		// The order field starts with no value; this class never fills it on the server.
		form.addContent(new HiddenFieldHtml("view_order", null));

		String hideDialogJs = JsUtil.getHideDialog("generic");

		JsCalls applyCalls = new JsCalls();
		// If the client-side writeState() returns a falsy value, the handler returns false and the
		// post below never runs.
		applyCalls.addJs("if (!writeState()) return false;");
		applyCalls.addJs(JsSubmit.getSubmitWithPost(null));

		CmdButton buttonApply = new CmdButton(L.get(ln, "Apply"), "configure", "resources/img/common/icon-tick-white.svg", false);
		buttonApply.setJavascriptBefore(applyCalls.getJsCodeTrue());
		buttonApply.setSubmitButton(true);
		buttonApply.setImageSvg14();

		buttonApply.setTextInRowWithImage(true);

		JsCalls addGroupCalls = new JsCalls();
		addGroupCalls.addJs(JsSubmit.getValidateJs());
		// The dialog's group_name field value is passed to addGroup as a JavaScript expression
		// rather than a quoted literal, so it is evaluated in the browser when the OK code runs.
		addGroupCalls.addJs(Js.getCall("addGroup", Js.JsString.get("$getFormFieldValue('group_name')")));
		addGroupCalls.addJs(hideDialogJs);

		JsCalls addSeparatorCalls = new JsCalls();
		addSeparatorCalls.addJs(JsSubmit.getValidateJs());
		// The count field is passed through toInt, so addSeparator receives a number while color
		// and title stay strings.
		addSeparatorCalls.addJs(Js.getCall("addSeparator", Js.JsString.get("$getFormFieldValue('color')"),
				Js.JsString.get("$getFormFieldValue('title')"), Js.JsString.get("toInt($getFormFieldValue('count'))")));
		addSeparatorCalls.addJs(hideDialogJs);

		// Each dialog loads its form by a content request and runs the matching JsCalls (validate,
		// add, hide the generic dialog) as its confirm code.
		String openDialogGroupJs = DialogToolHtml.getOpenDialogWithContentJS(
				ContentTool.getContentRequestString("add_view_group", (String) null), addGroupCalls.getJsCode(),
				DialogSettings.get(L.get(ln, "AddGroup"), 500, -1));
		String openDialogSeparatorJs = DialogToolHtml.getOpenDialogWithContentJS(
				ContentTool.getContentRequestString("add_view_separator", (String) null), addSeparatorCalls.getJsCode(),
				DialogSettings.get(L.get(ln, "AddSeparator"), 500, -1));

		CmdButton buttonAddGroup = new CmdButton(L.get(ln, "AddGroup"), null, "addGroup", null);
		// Returning false after opening the dialog stops the button's default action, so nothing
		// is submitted.
		buttonAddGroup.setJavascript(openDialogGroupJs + "return false;");

		CmdButton buttonAddSeparator = new CmdButton(L.get(ln, "AddSeparator"), null, "addSeparator", null);
		buttonAddSeparator.setJavascript(openDialogSeparatorJs + "return false;");

		ButtonDef iconRemove = new ButtonDef(0, "_remove_selection", "resources/img/common/delete-black.svg",
				L.get(ln, "Remove"));
		iconRemove.setJavascript("removeItemSelected();return false;");
		iconRemove.setClassname("icon_container_icon icon_container_icon_background");

		ButtonDef iconUp = new ButtonDef(0, "_move_up_selection", "resources/img/edit/icon-arrow-up.svg",
				L.get(ln, "MoveUp"));
		// Up, down, left and right all act on the client variable navConfigRowSelectedIndex, so
		// they need a selected row to have an effect.
		iconUp.setJavascript("moveup(navConfigRowSelectedIndex);return false;");
		iconUp.setClassname("icon_container_icon icon_container_icon_background");

		ButtonDef iconDown = new ButtonDef(0, "_move_down_selection", "resources/img/edit/icon-arrow-down.svg",
				L.get(ln, "MoveDown"));
		iconDown.setJavascript("movedown(navConfigRowSelectedIndex);return false;");
		iconDown.setClassname("icon_container_icon icon_container_icon_background");

		// Left and right icons are built with a null label, unlike remove, up and down.
		ButtonDef iconLeft = new ButtonDef(0, "_move_left_selection", "resources/img/edit/icon-arrow-left.svg", null);
		iconLeft.setJavascript("moveleft(navConfigRowSelectedIndex);return false;");
		iconLeft.setClassname("icon_container_icon icon_container_icon_background");

		ButtonDef iconRight = new ButtonDef(0, "_move_right_selection", "resources/img/edit/icon-arrow-right.svg", null);
		iconRight.setJavascript("moveright(navConfigRowSelectedIndex);return false;");
		iconRight.setClassname("icon_container_icon icon_container_icon_background");

		// assemble

		ButtonBarHtml buttonBar = new ButtonBarHtml();
		buttonBar.addButton(buttonApply);

		buttonBar.addButton(new ButtonBarSeparator(0));

		buttonBar.addButton(buttonAddGroup);
		buttonBar.addButton(buttonAddSeparator);


		buttonBar.addButton(new ButtonBarSeparator(5));

		// The six elements added below match the 6 passed to TableLayout: the button bar and the
		// five selection icons.
		TableLayout layout = new TableLayout(6);
		layout.addElement(buttonBar);
		layout.addElement(iconRemove);
		layout.addElement(iconUp);
		layout.addElement(iconDown);
		layout.addElement(iconLeft);
		layout.addElement(iconRight);

		form.addContent(layout);

		result.add(form.getElement());

		JsCollector js = new JsCollector();
		js.addSubmit().addStorePost(Environment.isWeb());
		result.add(js.getElement());

		return result;
	}

	private List<XElement> createContent() {
		List<XElement> result = new ArrayList<>();

		Div wrapper = new Div();
		wrapper.setClassName("nav-config-content");

		XTable table = new XTable();
		table.setClassString("nav-config-main-table");

		// Only the header row is built here; no body rows are added on the server.
		table.addHeader(L.get(ln, "NavigationStructure"), null);
		table.addHeader(L.get(ln, "NavigationAsPrimaryItem"), null);
		table.addHeader(L.get(ln, "NavigationAsMenuItem"), null);
		table.addHeader(L.get(ln, "NavigationAsSidemenu"), null);

		wrapper.addElement(table);

		result.add(wrapper.getElement());

		return result;
	}

	private JsCollector createData() {
		JsCollector js = new JsCollector();

		StringBuilder sb = new StringBuilder();

		// The list order of the user's nav configurations sets the order of the generated itemRows
		// entries.
		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(username);
		boolean isInGroup = false;
		String currentGroup = null;

		for (NavConfig navConfig : navConfigs) {
			String name = navConfig.getName();
			String groupName = null;

			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(name);

			if (navConfig.isView()) {

				// Views without a configuration are dropped, and views with a parent item are
				// skipped here because addSecondaryItems emits them under their parent.
				if (viewConfig == null || viewConfig.hasParentItem()) {
					continue;
				}

				groupName = viewConfig.getGroupName();
			}

			// Only views can carry a group name, so any separator, group view or other entry
			// leaves the group.
			if (groupName != null) {
				isInGroup = true;
			} else {
				isInGroup = false;
			}

			if (isInGroup) {
				// A group entry is emitted whenever the group name differs from the previous
				// entry's. Example: A(g1), B(g1), separator S, C(g1) yields group g1, A, B, S,
				// group g1, C, because S resets currentGroup to null.
				boolean isNewGroup = !EqualsUtil.equalsNullSafe(groupName, currentGroup);
				if (isNewGroup) {
					addGroupDef(sb, navConfig, groupName);
				}
			}

			if (navConfig.isSeparator()) {
				addSeparatorDef(sb, navConfig);
			} else if (navConfig.isGroupView()) {
				addGroupDef(sb, navConfig, name);
			}
			else {
				// Top-level items always get level 0; only addSecondaryItems writes level 1.
				addItemDef(sb, navConfig, viewConfig, 0);
			}

			// Runs for every top-level entry, including separators and groups, so any view naming
			// that entry as parent follows it directly.
			addSecondaryItems(sb, name);

			// Stored even when null, which is what makes a later view re-open its group in the
			// example above.
			currentGroup = groupName;
		}

		// The generated push statements are supplied for the %INIT_ITEM_ROWS% marker in
		// arrange_views.js, and the operations script is added after it.
		js.addFileContent("views/arrange_views.js", "%INIT_ITEM_ROWS%", sb.toString());
		js.addFileContent("views/arrange_views_operations.js");

		return js;
	}

	/**
	 * Re-reads the user's full nav configuration list for each call. It emits, in list order, each
	 * view whose configured parent item equals parentName. Views without a configuration or
	 * without a parent are ignored.
	 */
	private void addSecondaryItems(StringBuilder sb, String parentName) {
		List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(username);
		for (NavConfig navConfig : navConfigs) {

			if (!navConfig.isView()) {
				continue;
			}

			String name = navConfig.getName();
			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(name);

			if (viewConfig == null || !viewConfig.hasParentItem()) {
				continue;
			}

			String parentItem = viewConfig.getParentItem();
			if (EqualsUtil.equalsNullSafe(parentItem, parentName)) {
				addItemDef(sb, navConfig, viewConfig, 1);
			}
		}
	}

	private void startDef(StringBuilder sb) {
		sb.append("itemRows.push({").append(NEWLINE);
	}

	private void endDef(StringBuilder sb) {
		sb.append("});").append(NEWLINE);
	}

	/**
	 * The entry name is the passed group name, while the label comes from the passed nav config's
	 * title. expandMenu is always written as true.
	 */
	private void addGroupDef(StringBuilder sb, NavConfig navConfig, String groupName) {
		startDef(sb);

		boolean expandMenu = true;
		String label = navConfig.getTitle();

		sb.append("  type: TYPE_GROUP,").append(NEWLINE);
		// Names and labels are escaped for single-quoted JavaScript strings, so quotes in titles
		// cannot end the literal early.
		sb.append("  name: '" + EscapeUtils.escapeForJavascriptSinglequoted(groupName) + "',").append(NEWLINE);
		sb.append("  label: '" + EscapeUtils.escapeForJavascriptSinglequoted(label) + "',").append(NEWLINE);
		sb.append("  level: 0,").append(NEWLINE);
		sb.append("  expandMenu: " + expandMenu + ",").append(NEWLINE);

		addCommonSettings(sb, navConfig);

		endDef(sb);
	}

	/**
	 * Separators always have level 0 and expandMenu false. Their color and label are written after
	 * the common visibility flags.
	 */
	private void addSeparatorDef(StringBuilder sb, NavConfig navConfig) {
		startDef(sb);

		sb.append("  type: TYPE_SEPARATOR,").append(NEWLINE);
		sb.append("  name: '" + EscapeUtils.escapeForJavascriptSinglequoted(navConfig.getName()) + "',").append(NEWLINE);
		sb.append("  level: 0,").append(NEWLINE);
		sb.append("  expandMenu: false,").append(NEWLINE);

		addCommonSettings(sb, navConfig);

		sb.append("  color: '" + EscapeUtils.escapeForJavascriptSinglequoted(navConfig.getColor()) + "',").append(NEWLINE);
		sb.append("  label: '" + EscapeUtils.escapeForJavascriptSinglequoted(navConfig.getTitle()) + "',").append(NEWLINE);

		endDef(sb);
	}

	/**
	 * Name, label and expandMenu come from the view configuration, while the visibility flags come
	 * from the nav config. The level is 0 for top-level items and 1 under a parent.
	 */
	private void addItemDef(StringBuilder sb, NavConfig navConfig, ViewConfig viewConfig, int level) {
		startDef(sb);

		String name = viewConfig.getName();
		String label = viewConfig.getItemLabel();
		boolean expandMenu = viewConfig.isExpandMenuPresent();

		sb.append("  type: TYPE_ITEM,").append(NEWLINE);
		sb.append("  name: '" + EscapeUtils.escapeForJavascriptSinglequoted(name) + "',").append(NEWLINE);
		sb.append("  label: '" + EscapeUtils.escapeForJavascriptSinglequoted(label) + "',").append(NEWLINE);
		sb.append("  level: " + level + ",").append(NEWLINE);
		sb.append("  expandMenu: " + expandMenu + ",").append(NEWLINE);

		addCommonSettings(sb, navConfig);

		endDef(sb);
	}

	/**
	 * Maps the three nav config flags to the client property names: navigation, menu ("more") and
	 * sidemenu become visibleInNavigation, visibleInMenu and visibleInExtMenu.
	 */
	private void addCommonSettings(StringBuilder sb, NavConfig navConfig) {
		boolean visibleInNavigation = navConfig.isVisibleInNavigation();
		boolean visibleInMenu = navConfig.isVisibleInNavigationMore();
		boolean visibleInExtMenu = navConfig.isVisibleInSidemenu();

		sb.append("  visibleInNavigation: " + visibleInNavigation + ",").append(NEWLINE);
		sb.append("  visibleInMenu: " + visibleInMenu + ",").append(NEWLINE);
		sb.append("  visibleInExtMenu: " + visibleInExtMenu + ",").append(NEWLINE);
	}

	/**
	 * Added after the data script and toggles library in getElements, so drawState() runs once
	 * itemRows is filled.
	 */
	private XElement createFinishJs() {
		return JsCollector.getSnippedWrapped("drawState();");
	}

}
