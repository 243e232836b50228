/*
 * Creates navigation controls that switch the current view to table or grid display. Each control
 * wraps a Command. In big mode it becomes a clickable div with an icon and a caption from
 * getFloatButtonArea; otherwise it becomes a compact CmdButton. Icons are loaded from the
 * img/views/inverse/ folder.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;

public class MenuExtNavigation {

	/**
	 * Navigation tabs
	 */
	
	public static Command getTableViewCommand(String viewName) {
		return new Command(CommandPath.SHOW_TABLE_VIEW)
			.setView(viewName);
	}

	@Deprecated
	public static XElement getTableView(ContextHandler contextBean, boolean big) {
		String viewName = contextBean.getCurrentViewName();
	
		String img = "table.png";

		Command command = getTableViewCommand(viewName);
		// big selects the large clickable area with a caption; otherwise a small button with the
		// same icon and command is returned.
		if (big) {
			return getFloatButtonArea(contextBean, img, "Tabelle", command);
		} else {
			CmdButton button = new CmdButton(null, "Tabellenansicht", null, "img/views/inverse/" + img, command);
			return button.getElement();
		}
	}
	
	@Deprecated
	public static XElement getTableGrid(ContextHandler contextBean, boolean big) {
		String viewName = contextBean.getCurrentViewName();
	
		String img = "week_view-50.png";
		// Grid display is a normal show-view command with view_mode set to grid, not a separate
		// command path.
		Command command = new Command(CommandPath.SHOW_VIEW)
			.setView(viewName)
			.setData().view_mode("grid");
		if (big) {
			return getFloatButtonArea(contextBean, img, "Grid", command);
		} else {
			CmdButton button = new CmdButton(null, null, null, "img/views/inverse/" + img, command);
			return button.getElement();
		}
	}

	public static Div getFloatButtonArea(ContextHandler contextBean, String imageName, String text, Command command) {
		// The command is first written as a target URL, then wired into an onclick handler on the
		// whole div, so a click on either the image or the caption triggers it.
		String target = contextBean.writeCommand(command);
		String filePath = "img/views/inverse/";
		
		Div div = new Div();
		div.setClassName("misc_button-area");
		div.setOnclick(JsUtil.getOnclickJs(target));
		
		ImgHtml imgBlocks = new ImgHtml(filePath + imageName);
		
		Span textSpan = new Span();
		textSpan.setText(text);
		
		div.addElement(imgBlocks);
		div.addElement(textSpan);
		
		return div;
	}

}
