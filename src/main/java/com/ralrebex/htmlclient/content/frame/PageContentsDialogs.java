/*
 * Builds HTML fragments for the named insert points of dialog pages. For "web_dialog_head" it may
 * add a header div with an icon and a localized title, both picked from the current command's
 * path. For "js_dialog_settings" it may add a wrapped script that hides the OK button when the
 * command carries a "_hide_button_ok" value. Both read the command from the context handler given
 * to the constructor, and any other insert name yields an empty list.
 */
package com.ralrebex.htmlclient.content.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of content blocks for dialogs (dialog head and dialog settings).
 */
public class PageContentsDialogs extends AbstractPageContents {

	private ContextHandler contextBean;

	public PageContentsDialogs(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * insertName must not be null, since equals is called on it. The two checks are separate ifs,
	 * but one string cannot equal both names, so at most one block runs.
	 */
	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<>();

		if (insertName.equals("web_dialog_head")) {
			applyWebDialogHead(result);
		}

		if (insertName.equals("js_dialog_settings")) {
			Command command = this.contextBean.getCommand();
			String okButtonHidden = command.getStringValue("_hide_button_ok");
			// The value of "_hide_button_ok" is only passed to StringUtils.isValue. Its content
			// decides nothing beyond that test.
			if (StringUtils.isValue(okButtonHidden)) {
				/* hide ok button */
				result.add(JsCollector.getSnippedWrapped("$('#dialog_button_ok').hide();"));
			}
		}

		return result;
	}

	/**
	 * Appends at most one header div to result. The icon and the title are chosen independently,
	 * so a command path can get one, both or neither.
	 */
	private void applyWebDialogHead(List<XElement> result) {
		Command command = this.contextBean.getCommand();
		L.Ln ln = this.contextBean.getLn();

		Div div = new Div();
		div.setId("_dialog_title_div");
		div.setClassName("web-dialog-head");

		Div divIcon = new Div();
		divIcon.setFloatLeft();

		Div divText = new Div();
		divText.setStyle("font-size: 1.8em; font-weight: bold; padding-top: 0.4em;");

		// Only RENAME_TYPE gets an icon. For other paths divIcon stays an empty float-left div.
		String filename = null;
		if (command.equalsPath(CommandPath.RENAME_TYPE)) {
			filename = "resources/img/application/rename_type.svg";
		}

		if (filename != null) {
			ImgHtml img = new ImgHtml(filename);
			img.setClassString("svg_icon_48");
			divIcon.addElement(img.getElement());
		}

		String textLangKey = null;
		if (command.equalsPath(CommandPath.CONFIGURE_SORTING)) {
			textLangKey = "SetSortConfiguration";
		} else if (command.equalsPath(CommandPath.CONFIGURE_GROUPING)) {
			textLangKey = "SetGroupConfiguration";
		} else if (command.equalsPath(CommandPath.CONFIGURE_FILTER)) {
			textLangKey = "SetFilterConfiguration";
		}

		if (command.equalsPath(CommandPath.RENAME_TYPE)) {
			textLangKey = "RenameType";
		}

		if (textLangKey != null) {
			divText.setText(L.get(ln, textLangKey));
		}

		// The header is added only if a title or an icon exists. For example, CONFIGURE_SORTING
		// gives the "SetSortConfiguration" title beside an empty icon div.
		if (textLangKey != null || filename != null) {

			div.addElement(divIcon);
			div.addElement(divText);

			result.add(div);
		}
	}
}
