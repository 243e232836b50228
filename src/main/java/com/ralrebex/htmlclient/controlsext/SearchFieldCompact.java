/*
 * Adds a compact search control: a search icon button and a flyout holding a text field and a Find
 * button. The icon is bound to the flyout with opening script that focuses the field and, on the
 * web, first selects its text. Enter in the field is bound to the Find button, whose target
 * attribute holds the serialized find-value command. getFlyoutSearch builds the flyout that add
 * places in the same div as the icon.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.helpers.PageTool;

import java.util.List;

public class SearchFieldCompact {

	/**
	 * The Find button in the flyout and the Enter binding in add both use this name, so they must
	 * match.
	 */
	private static final String BUTTON_NAME_PERFORM_SEARCH = "_icon_perform_search";
	/**
	 * This names the flyout, and the icon binding opens the flyout by this name.
	 */
	private static final String FLOAT_NAME_SEARCH = "_floatover_search";

	public void add(ContextHandler contextHandler, L.Ln ln, String text, List<XElement> result) {

		Div div = new Div();
		div.setClassName("search_field_compact_area");

		ButtonDef icon = new ButtonDef(0, "_icon_search", PageTool.getIcon(contextHandler, "icon-search.svg"),
				L.get(ln, "Search") + " " + L.getShortcut(ln, true, true, false, "f"));
		icon.setStyle("margin-right: 5px;");
		icon.setExtraClassName("icon_search button_system_area");

		div.addElement(icon);

		div.addElement(getFlyoutSearch(contextHandler, FLOAT_NAME_SEARCH, BUTTON_NAME_PERFORM_SEARCH, "_search_field_text", text));

		// On the web the script selects all the text and then focuses the field; elsewhere it only
		// focuses.
		String onOpenJs = "";
		if (Environment.isWeb()) {
			onOpenJs += Js.getCall("selectAllInField", "#_search_field_text");
		}
		onOpenJs += JsUtil.getFocusFieldById("_search_field_text");
		contextHandler.getJsCollectorTop().addBinding().bindButtonToFloat(
				"_icon_search", 
				FLOAT_NAME_SEARCH, 
				onOpenJs, 
				JsConstants.Position.BOTTOM_LEFT,
				true);

		// Enter in the search field is bound to the Find button inside the flyout.
		contextHandler.getJsCollectorTop().addBinding().bindEnterKey("_search_field_text", BUTTON_NAME_PERFORM_SEARCH);

		result.add(div);
	}

	private Flyout getFlyoutSearch(ContextHandler contextHandler, String floatName, String searchButtonName,
			String searchFieldName, String searchTextValue) {

		Flyout flyout = new Flyout(null, floatName);

		flyout.setContentStyle("padding: 0.3em 0.5em 0.3em 0.5em;");

		// The field width is fixed at 14em through an inline style.
		TextFieldHtml fieldSearchType = new TextFieldHtml(searchFieldName, searchTextValue, -1);
		fieldSearchType.setStyle("width: 14em;");

		Command targetCommand = new Command(CommandPath.FIND_VALUE);
		// The button's click calls saveForField for the search field and then returns false; the
		// button name is passed twice.
		ButtonInputHtml buttonHtml = new ButtonInputHtml(new CmdButton(
				L.get(contextHandler.getLn(), "Find"),
				searchButtonName,
				searchButtonName,
				"saveForField(this, '" + searchFieldName + "', null);" + "return false;"));
		XElement buttonSearchType = buttonHtml.getElement();
		// The target attribute is set on the built element and holds the command written by the
		// context handler.
		buttonSearchType.setAttribute("target", contextHandler.writeCommand(targetCommand));
		buttonSearchType.setStyle("margin-left: 2em;");

		// This two-column grid holds only the button and is then placed in the second column of
		// the outer grid.
		TableLayout gridSettings = new TableLayout(2);
		gridSettings.setWidth("100%");
		gridSettings.addElement(buttonSearchType, true);

		TableLayout grid = new TableLayout(2);
		grid.setPadding(4);

		grid.add(new Span(L.get(contextHandler.getLn(), "Search") + ":"));
		grid.add(fieldSearchType);

		// An empty span fills the label column, so the button row lines up under the search field.
		grid.add(new Span(""));
		grid.add(gridSettings.getElement());

		flyout.setContentElement(grid);
		return flyout;
	}

}
