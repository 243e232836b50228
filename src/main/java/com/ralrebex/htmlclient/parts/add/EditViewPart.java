/*
 * Builds the dialog contents for view handling: creating or editing a view, its appearance, adding
 * a separator, editing a canvas heading, adjusting a group's colors and reordering groups. Most
 * methods follow one pattern: fill a fresh Record with the starting values, have EditRecordTool
 * render the matching system edit form (chosen by a suffix such as "_edit_view"), then append
 * JavaScript whose "%NAME%" markers are replaced with values from the server. Values read from the
 * request are either placed in the record or escaped before they enter a script.
 */
package com.ralrebex.htmlclient.parts.add;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.helper.AdjustColorConstants;
import com.ralrebex.common.helper.SeparatorColorConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.frontend.util.GroupingExtendedUtil;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.RearrangeControlHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom2.Element;
import org.json.JSONArray;

/**
 * Editing a view including its display configuration
 *
 */
public class EditViewPart {

	/**
	 * Prefills the view form; a null viewName means a new view, and then only the type is taken
	 * from the current view, if there is one.
	 */
	public static Element getEditView(ContextHandler contextHandler, String viewName) throws Exception {

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
		// Copying the view configuration is switched on by default for every form built here.
		record.setBooleanValue(ViewConstants.COPY_VIEW_CONFIGURATION, true);

		String typeName = contextHandler.getCurrentType();

		// An existing view supplies its label, name and type, and three radio-style choices
		// derived from flags: "special" when it is a view area (otherwise "entries"), container
		// selection when it is a container view (otherwise "filtered"), and "manual" arrangement
		// when it is a canvas (otherwise "auto").
		if (viewName != null) {

			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);
			record.setStringValue("title", viewConfig.getItemLabel());
			record.setStringValue("name", viewConfig.getName());
			record.setStringValue(ViewConstants.TYPE_NAME, viewConfig.getTypeName());

			// used for copying
			record.setStringValue("type_name_org", viewConfig.getTypeName());
			record.setStringValue("link_mode", viewConfig.getLinkModeString());

			String viewCategory = "entries";
			if (viewConfig.isViewArea()) {
				viewCategory = "special";
			}

			String selectionType = "filtered";
			if (viewConfig.isContainerView()) {
				selectionType = ViewConstants.VIEW_SPECIAL_TYPE_CONTAINER;
			}

			String arrangeType = "auto";
			if (viewConfig.isCanvas()) {
				arrangeType = "manual";
			}

			record.setStringValue(ViewConstants.VIEW_CATEGORY, viewCategory);
			record.setStringValue(ViewConstants.VIEW_SELECTION_TYPE, selectionType);
			record.setStringValue(ViewConstants.VIEW_ARRANGE_TYPE, arrangeType);
			record.setStringValue("view", viewName);

		} else {
			ViewConfig currentView = contextHandler.getCurrentView();
			if (currentView != null) {
				record.setStringValue(ViewConstants.TYPE_NAME, currentView.getTypeName());

				// used for copying
				record.setStringValue("type_name_org", currentView.getTypeName());

			}
		}

		Command command = new Command(CommandPath.SAVE_VIEW).setView(viewName);

		List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
		Set<String> viewNamesExisting = new HashSet<>();
		for (ViewConfig viewConfig : viewConfigs) {
			viewNamesExisting.add(viewConfig.getName());
		}
		// The edited view's own name is taken out so that saving it under its current name does
		// not count as a duplicate; for a new view (null) nothing is removed.
		viewNamesExisting.remove(viewName);
		String titleFieldName = N.getFormFieldName("title");
		String nameFieldName = N.getFormFieldName("name");

		JsCollector js = new JsCollector();
		addCheckExistsJs(viewNamesExisting, contextHandler.getLn(), js);
		js.addValidation().addValidate();
		// The original type name comes from the context's current type, not from the edited view's
		// configuration.
		js.addFileContent("views/edit_view.js",
				"%TITLE_FIELD_NAME%", titleFieldName,
				"%NAME_FIELD_NAME%", nameFieldName,
				"%ORIGINAL_TYPE_NAME%", typeName);
		js.addSnippet(Js.getCall("editViewDialogUpdateContent"));
		js.addSnippet("$getFormField('view_category').parent().find('button').css('margin-bottom', '0.5em');");
		js.addSnippet("$('input[type=radio][name=fld_view_selection_type][value=container]').parent().parent().css('margin-bottom', '0.4em');");

		Div div = new Div();
		div.addElement(
				EditRecordTool.getEditSystemTypeContentOnly(
						contextHandler.getLn(), command, record, "_edit_view")
				);
		div.addElement(js);
		return div;
	}

	public static Element getEditViewAppearance(ContextHandler contextHandler, String viewName) throws Exception {

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();

		if (viewName != null) {

			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);
			record.setStringValue("view_color", viewConfig.getViewItemColor());
			record.setStringValue("view_icon", viewConfig.getViewItemIcon());
			record.setStringValue("view", viewName);
		}

		Div div = new Div();
		div.addElement(
				EditRecordTool.getEditSystemTypeContentOnly(
						contextHandler.getLn(),
						null,
						record,
						"_edit_view_appearance")
				);
		return div;
	}

	public static Element getAddSeparator(ContextHandler contextHandler, String viewName) throws Exception {

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();

		// Replaces "%ADD_SEPARATOR_COLORS%" in add_separator.js with a JSON array of the available
		// separator colors.
		Map<String, String> parameters = new HashMap<>();

		String jsonStr = SeparatorColorConstants.getJsonArr();
		parameters.put("%ADD_SEPARATOR_COLORS%", jsonStr);

		Div div = new Div();
		div.addElement(EditRecordTool.getEditSystemTypeContentOnly(contextHandler.getLn(), null, record, "_add_separator"));
		div.addElement(JsCollector.getJs("views/add_separator.js", parameters));
		return div;
	}

	public static Element getEditCanvasHeading(L.Ln ln, RequestData data) throws Exception {

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
		// The heading text comes straight from the request value "title" and prefills the form.
		record.setStringValue("title", data.getValue("title"));

		String colorsJson = AdjustColorConstants.getJsonArr();

		Div div = new Div();
		div.addElement(EditRecordTool.getEditSystemTypeContentOnly(ln, null, record, "_canvas_edit_addition"));
		div.addElement(JsCollector.getSnippedWrapped(Js.getCall("canvasEditAdditionOnReady")));
		div.addElement(JsCollector.getJsWithParameters("views/canvas_edit_addition.js", "%COLORS%", colorsJson));
		return div;
	}

	/**
	 * Adjustment of view groups
	 */
	public static Element getAdjustGroups(L.Ln ln, RequestData data, String viewName) throws Exception {

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();

		// "groups" arrives URL-encoded and holds a JSON array of at least the attribute name and
		// the group value.
		String groupSteps = data.getValue("groups");
		groupSteps = UrlUtils.decodeUrlUTF8(groupSteps);

		JSONArray steps = JsonUtils.parseArray(groupSteps);
		// With fewer than two entries the record stays empty; for ["status", null] the attribute
		// becomes "status" and the group value stays null, because org.json stores a JSON null as
		// a marker object that is not Java null.
		if (steps.toList().size() > 1) {
			String stringValue = null;
			Object value = steps.get(1);
			if (value != null && !steps.isNull(1)) {
				stringValue = "" + value;
			}
			record.setStringValue("attribute", "" + steps.get(0));
			record.setStringValue("groupvalue", stringValue);
		}

		String colorHeader = data.getValue("colorheader");
		String colorContent = data.getValue("colorcontent");

		String colorsJson = AdjustColorConstants.getJsonArr();

		Map<String, String> parameters = new HashMap<>();
		parameters.put("%COLORS%", colorsJson);
		// Request colors are escaped before they replace the script markers, and a null color
		// stays null.
		parameters.put("%COLOR_HEADER%", escapeJsStringValue(colorHeader));
		parameters.put("%COLOR_CONTENT%", escapeJsStringValue(colorContent));

		Div div = new Div();
		div.addElement(EditRecordTool.getEditSystemTypeContentOnly(ln, null, record, "_view_group_adjustment"));
		div.addElement(JsCollector.getJs("group/adjust_group.js", parameters));
		return div;
	}

	private static String escapeJsStringValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder result = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if (Character.isLetterOrDigit(c) || c == '#' || c == ' ' || c == ',' || c == '.' || c == '-' || c == '_' || c == '(' || c == ')') {
				result.append(c);
			} else {
				result.append(String.format("\\u%04x", (int) c));
			}
		}
		return result.toString();
	}

	/**
	 * Joins the other views' names with commas, e.g. {"a","b"} gives "a,b" and an empty set gives
	 * ""; the script checks the "name" field against this list and reports the localized
	 * "ViewExistsError" message.
	 */
	private static void addCheckExistsJs(Set<String> viewNamesExisting, L.Ln ln, JsCollector js) {

		StringBuilder sb = new StringBuilder();
		for (String viewName : viewNamesExisting) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(viewName);
		}
		js.addFileContent(
				"misc/exists_validation.js",
				"%METHOD_NAME%", "checkViewAlreadyExists",
				"%FIELD_ID%", N.getFormFieldName("name"),
				"%EXISTING_NAMES%", sb.toString(),
				"%EXISTING_MESSAGE%", L.get(ln, "ViewExistsError"));
	}

	/**
	 * Builds the reorder control for the groups shown on the page at one grouping level; the group
	 * values come from the "group_<level>" sub-records of the page data "view-groups".
	 */
	public static Element getArrangeGroups(ContextHandler contextHandler, String viewName, String groupLevelStr) throws Exception {

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
		L.Ln ln = contextHandler.getLn();

		// 0 is passed as the fallback level, so a missing or unparsable level uses the first
		// grouping setting.
		int groupLevel = IntegerUtil.parseInteger(groupLevelStr, 0);

		GroupSettings grouping = GroupingExtendedUtil.getEffectiveGrouping(contextHandler);

		GroupBySetting groupBySetting = grouping.getSetting(groupLevel);
		TypeDefinition typeDefinition = contextHandler.getTypeDefinition();
		TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(groupBySetting.getAttributeName());

		String typeName = typeDefinition.getName();
		com.ralrebex.common.data.Record pageMetainfo = contextHandler.getPageData("view-groups");

		StringBuilder sb = new StringBuilder();

		List<com.ralrebex.common.data.Record> groupsOfPage = pageMetainfo.getSubRecords("group_" + groupLevel);

		RearrangeControlHtml control = new RearrangeControlHtml(contextHandler.getLn(), N.getFormFieldName("groups"), null);
		boolean graphical = GroupHtmlTool.renderGraphical(attribute);

		// graphical only if set in group by setting / not by automatic decision
		if (!groupBySetting.getShowGraphical()) {
			graphical = false;
		}

		for (com.ralrebex.common.data.Record groupRecord : groupsOfPage) {
			if (sb.length() > 0) {
				sb.append("\n");
			}

			String value = groupRecord.getStringValue();
			if (value == null) {
				// A missing value becomes a non-breaking space, so the empty group still gets a
				// visible entry and key.
				value = "\u00a0";
			}

			// When no display value can be rendered, the raw value is shown instead.
			String displayValue = RenderFieldShow.getDisplayValue(attribute.getFieldDefinition(), value, ln, null, true);
			if (displayValue == null) {
				displayValue = value;
			}

			// Backslashes are escaped in both parts before they are joined into "value=display"
			// lines separated by newlines.
			String valueEscaped = EscapeUtils.escapeBackslashes(value);
			String displayValueEscaped = EscapeUtils.escapeBackslashes(displayValue);

			Pair<String,String> nameAndDisplayName = StringUtils.getWithParagraphSigns(valueEscaped, displayValueEscaped);
			sb.append(nameAndDisplayName.getFirst());
			sb.append("=");
			sb.append(nameAndDisplayName.getSecond());

			String entryStoredValue = nameAndDisplayName.getFirst();
			String entryDisplayValue = nameAndDisplayName.getSecond();

			if (graphical) {

				XElement rendered = GroupHtmlTool.getGroupRendered(
						ln, typeName, attribute, entryStoredValue);

				// If a picture cannot be rendered for a value, that entry falls back to its text.
				if (rendered != null) {
					control.addEntry(entryStoredValue, rendered);
				}

				else {
					control.addEntry(entryStoredValue, entryDisplayValue);
				}
			} else {
				control.addEntry(entryStoredValue, entryDisplayValue);
			}
		}

		record.setStringValue("groups", sb.toString());

		Command command = new Command(CommandPath.ARRANGE_GROUPS).setView(viewName);
		command.setData("grouplevel", groupLevelStr);

		Div div = new Div();
		div.setStyle("padding: 0.8em;");

		// The group level travels with the form as a hidden field, unchanged from the request
		// string.
		HiddenFieldHtml hiddenFieldGrouplevel = new HiddenFieldHtml(N.getFormFieldName("grouplevel"), groupLevelStr);

		div.addElement(control);
		div.addElement(hiddenFieldGrouplevel);
		return div;
	}

	/**
	 * @deprecated
	 */
	@Deprecated()
	public static Element getEditTableSettings(ContextHandler contextHandler, String typeName, String viewName, L.Ln language) throws Exception {
		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();

		Command command = new Command(CommandPath.EDIT_TABLE_SETTINGS).setView(viewName);
		return EditRecordTool.getEditSystemTypeContentOnly(
				contextHandler.getLn(), command, record, "_edit_table_settings");
	}


}
