/*
 * Appends a search field with an icon to the result list. Clicking the icon refuses an empty
 * search text, otherwise it calls saveForField and returns false; the icon's target attribute
 * holds the find-value command. Enter in the text field is bound to the icon.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.custom.SearchFieldHtml;
import com.ralrebex.htmlclient.parts.helpers.PageTool;

import java.util.List;

public class SearchField {

	public void add(ContextHandler contextHandler, L.Ln ln, String userDesign, String text, List<XElement> result) {
		StringBuilder searchJs = new StringBuilder();
		// When the field is empty it only gets focus and the click returns false, so saveForField
		// is not reached.
		searchJs.append("if ($('#_search_field_text').val() == '') {setFocused($('#_search_field_text')); return false;}");
		searchJs.append("saveForField(this, '_search_field_text', null);");
		searchJs.append("return false;");
		SearchFieldHtml field = new SearchFieldHtml(
				L.get(ln, "Search") + " " + L.getShortcut(ln, true, true, false, "f"), 
				PageTool.getIcon(userDesign, "icon-search.svg"));
		field.setIconJavascript(searchJs.toString());

		Command targetCommand = new Command(CommandPath.FIND_VALUE);
		field.setIconTargetAttr(contextHandler.writeCommand(targetCommand));
		// This binding goes to the top script collector and links the text field to
		// "_icon_search".
		contextHandler.getJsCollectorTop().addBinding().bindEnterKey("_search_field_text", "_icon_search");

		result.add(field.getElement());
	}

}
