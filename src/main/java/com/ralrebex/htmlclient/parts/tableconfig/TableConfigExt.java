/*
 * Renders a configuration bar above a table as a one-row table. The row holds four section areas
 * (views, behavior, look, export) followed by a fixed-width buttons div. Each section starts
 * visible or hidden according to a per-user stored value read through isOpened. Its element id is
 * the section name, so jQuery selectors can find it. Rendering also registers menu_extended_top.js
 * and a jQuery UI buttonset call with the context's top script collector.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.LabelHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.navigation.NavigationTool;

import java.util.HashSet;
import java.util.Set;

/**
 * @deprecated
 */
@Deprecated
public class TableConfigExt implements IHasElement {

	/**
	 * Defines a configuration menu above the table header
	 */

	private static final String AREA_VIEW = "area_view";
	private static final String AREA_BEHAVIOR = "area_behavior";
	private static final String AREA_EXPORT = "area_export";
	private static final String AREA_LOOK = "area_look";

	private static final String BUTTON_NOT_SELECTED_STYLE = "opacity:0.5; filter:alpha(opacity=50);";

	/**
	 * Public, mutable set holding the four section names, filled once when the class loads.
	 */
	public static Set<String> sections = new HashSet<String>();
	static {
		sections.add(AREA_VIEW);
		sections.add(AREA_BEHAVIOR);
		sections.add(AREA_EXPORT);
		sections.add(AREA_LOOK);
	}

	private ContextHandler contextBean;

	public TableConfigExt(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public XElement getElement() {

		XTable table = new XTable();
		RowHtml row = table.addRow();

		Div buttonsDiv = new Div();
		buttonsDiv.setStyle("width:78px;");

		// opened state of the sections is stored as user value
		boolean openedView = this.isOpened(AREA_VIEW);
		boolean openedBehavior = this.isOpened(AREA_BEHAVIOR);
		boolean openedLook = this.isOpened(AREA_LOOK);
		boolean openedExport = this.isOpened(AREA_EXPORT);

		String hideAll = "$('#" + AREA_BEHAVIOR + "').hide(); $('#" + AREA_VIEW + "').hide(); $('#" + AREA_EXPORT
				+ "').hide(); $('#" + AREA_LOOK + "').hide();";
		String hideOnStart = "$('#" + AREA_BEHAVIOR + "').hide(); $('#" + AREA_EXPORT + "').hide(); $('#" + AREA_LOOK
				+ "').hide();";

		XTable contentTable = new XTable();
		RowHtml contentRow = contentTable.addRow();
		// The order of these calls fixes the left-to-right order of the sections: views, behavior,
		// look, export.
		contentRow.addValue(this.addAreaViews(openedView));
		contentRow.addValue(this.addAreaBehavior(openedBehavior));
		contentRow.addValue(this.addAreaConfig(openedLook));
		contentRow.addValue(this.addAreaExport(openedExport));
		row.addValue(contentTable.getElement());

		row.addValue(buttonsDiv);

		// The client script for this bar goes through the context's top collector rather than into
		// the returned element.
		this.contextBean.getJsCollectorTop().addFileContent("frame/menu_extended_top.js");

		return table.getElement();
	}
	
	private Div addAreaViews(boolean opened) {
		String style = "margin-left:3px; width: 140px;";
		// A closed section is still rendered but styled display none, so it stays in the page and
		// script can show it.
		if (!opened) {
			style += "display: none;";
		}
		// The section name serves as the element id matched by $('#...') selectors such as those
		// built in getElement.
		Div area = new Div(null, AREA_VIEW);
		area.setStyle(style);
		
		String viewName = this.contextBean.getCurrentViewName();
		
		Div buttonsDiv = new Div();
		buttonsDiv.setAttribute("id", "views_radio_buttons");
		
		Command command = contextBean.getCommand();
		
		Command commandTableView = MenuExtNavigation.getTableViewCommand(viewName);
		// The radio is preselected when the context command already shows the table view; it
		// belongs to the group named radio.
		buttonsDiv.addElements(createRadioOption(commandTableView, "radio_views_1", "table.png", "radio",
				NavigationTool.isTableView(command)));

		buttonsDiv.addElement(new SpaceHtml(10,-1));
		
		area.addElement(buttonsDiv);

		// Turns the radios inside views_radio_buttons into a jQuery UI button set; this id must
		// match the one set on buttonsDiv above.
		contextBean.getJsCollectorTop().addSnippet("$('#views_radio_buttons').buttonset();");

		return area;
	}
	
	/**
	 * Returns the radio and its label as a pair. The label is created with the same name as the
	 * radio and carries the icon image, and clicking the radio navigates to the written command
	 * URL.
	 */
	private IHasElement[] createRadioOption(Command command, String name, String imgName, String group, boolean selected) {
		RadioButtonHtml radio = new RadioButtonHtml(null, name, null, group);
		radio.setSelected(selected);

		LabelHtml label = new LabelHtml(name, null);

		ImgHtml img = new ImgHtml("img/views/inverse/" + imgName);
		
		XElement labelElement = label.getElement();
		labelElement.addElement(img);

		radio.setOnclickTarget(contextBean.writeCommand(command));
		
		return new IHasElement[] { radio, labelElement };
	}


	private Div addAreaBehavior(boolean opened) {
		String style = "margin-left:3px; width: 10em;";
		if (!opened) {
			style += "display: none;";
		}
		Div area = new Div(null, AREA_BEHAVIOR);
		area.setStyle(style);

		return area;
	}

	private Div addAreaExport(boolean opened) {
		String style = "margin-left:3px; width: 12em;";
		if (!opened) {
			style += "display: none;";
		}
		Div area = new Div(null, AREA_EXPORT);
		area.setStyle(style);

		return area;
	}

	private Div addAreaConfig(boolean opened) {
		String style = "margin-left:3px; width: 116px;";
		if (!opened) {
			style += "display: none;";
		}
		Div area = new Div(null, AREA_LOOK);
		area.setStyle(style);

		String viewName = this.contextBean.getCurrentViewName();

		if (MenuExtState.isProjectConfigurationEditable()) {
			Command command = new Command(CommandPath.SAVE_VIEW_CHANGES)
					.setView(viewName);

			JsUtil.getOnclickJs(contextBean.writeCommand(command),
					"Damit werden die Anzeigeeinstellungen überspeichert. Fortfahren?");
		}

		area.addElement(new Br());

		if (Environment.isWeb() && MenuExtState.isProjectConfigurationEditable()) {
		}

		return area;
	}

	private boolean isOpened(String sectionName) {
		// Reads the per-user value menu_ext_top_state_ plus the section name, e.g.
		// menu_ext_top_state_area_view; only the exact string opened counts, so null or any other
		// value means closed.
		String userValue = UserDataAccess.getInstance().getUserValue(null, null, "menu_ext_top_state_" + sectionName);
		return "opened".equals(userValue);
	}

}
