/*
 * Builds the edit form for a view's description. The form has a text area prefilled from the view
 * configuration, a preview area and a checkbox for adding a sum, in that order after their labels.
 * An inline script for the preview follows them.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;

import org.joda.time.DateTime;

/**
 * All about the edit description
 */
public class EditTableDescriptionPart {

	public static final String TITLE_ADD_SUM = "_title_add_sum";

	public static XElement getEditDescription(L.Ln ln, String viewName) {

		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

		Div div = new Div();
		div.setStyle("padding: 0.4em;");

		// The text area is 45 columns by 3 rows and shows the stored description of the view.
		TextAreaHtml textarea = new TextAreaHtml("description_text", viewConfig.getDescription(), 45, 3);

		CheckboxFieldHtml addSum = new CheckboxFieldHtml(TITLE_ADD_SUM, L.get(ln, "TitleAddSum"), true);
		addSum.setChecked(viewConfig.getAddSum());

		Div preview = new Div();
		preview.setAttribute("id", "preview_area");

		div.addContent(new Div(L.getColon(ln, "TitleDescriptionInfo")));
		div.addContent(textarea.getElement());
		div.addContent(new Div(L.getColon(ln, "Preview")));
		div.addContent(preview);
		div.addContent(addSum.getElement());

		JsCollector jsCollector = new JsCollector();
		// The current date and date-time, rendered for the given language, replace the #datelocal#
		// and #datetimelocal# tokens in the script file.
		jsCollector.addFileContent("list/table_description_preview.js", "#datelocal#", DateUtils.renderDate(ln, DateTime.now()),
				"#datetimelocal#", DateUtils.renderDatetime(ln, DateTime.now()));
		div.addContent(jsCollector.getElement());

		return div;
	}

}
