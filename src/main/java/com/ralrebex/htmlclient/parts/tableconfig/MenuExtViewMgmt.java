/*
 * Builds flyout menu items for managing views: creating, editing, restyling and deleting views and
 * separators, and changing a table title. Most items encode a Command as a URL and pass it to
 * DialogTool, which produces JavaScript that opens a dialog form for that URL. The two delete
 * items instead run their command directly on click. Several items are enabled only while the
 * context command shows a view, as reported by MenuExtState.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;

public class MenuExtViewMgmt {

	/**
	 * View management
	 */

	@Deprecated
	private static CmdItem saveFromSelection(ContextHandler contextBean) {
		L.Ln ln = contextBean.getLn();

		new Command(CommandPath.SAVE_VIEW).setData("add", "yes");

		return null;
	}

	public static CmdItem addView(ContextHandler contextBean, boolean addReturnFalse) {
		L.Ln ln = contextBean.getLn();

		// The add flag marks this save as creating a new view, and the current view name is set on
		// the command.
		Command command = new Command(CommandPath.SAVE_VIEW).setData("add", "yes").setView(contextBean.getCurrentViewName());

		String openDialogJs = DialogTool.getOpenDialogJsWithForm(
				"add_view_form", contextBean.writeCommand(command),
				null, null, DialogSettings.get(L.get(ln, "CreateViewTT"), 500, -1));
		// Appending return false to the handler stops the browser's default action for the click
		// after the dialog opens.
		if (addReturnFalse) {
			openDialogJs += "return false;";
		}
		return new CmdItem(L.getDots(ln, "NewViewH"), L.get(ln, "NewViewTT"), "button_create_view_from_state", null, openDialogJs);
	}

	public static CmdItem editView(ContextHandler contextBean, String viewName) {
		L.Ln ln = contextBean.getLn();
		
		String currentView = contextBean.getCurrentViewName();
		
		// A null view name means the view currently shown.
		if (viewName == null) {
			viewName = currentView;
		}
		Command command = new Command(CommandPath.SAVE_VIEW);
		
		// The view to edit is passed as a dialog parameter rather than set on the command, so the
		// same SAVE_VIEW URL serves any view.
		String parameters = ContentTool.getParametersString("view", viewName);
		String openDialogJs = DialogTool.getOpenDialogJsWithForm(
				"edit_view_form", contextBean.writeCommand(command),
				null, parameters, DialogSettings.get(L.get(ln, "EditViewSettingsTitle"), 500, -1));

		// The item has no caption or tooltip text, only an icon.
		return new CmdItem(null, null, "button_edit_view", "resources/img/menu/page_white_edit.png", openDialogJs);
	}

	public static CmdItem editViewAppearance(ContextHandler contextBean, String viewName) {
		L.Ln ln = contextBean.getLn();

		if (viewName == null) {
			viewName = contextBean.getCurrentViewName();
		}

		Command command = new Command(CommandPath.CONFIGURE_VIEW_APPEARANCE);
		
		String parameters = ContentTool.getParametersString("view", viewName);
		// Unlike the dialogs built with getOpenDialogJsWithForm, this one receives the context and
		// the command object itself instead of a written URL.
		String openDialogJs = DialogTool.getOpenDialogJsForTypeForm(contextBean, command,
				"edit_view_appearance",
				parameters,
				"_edit_view_appearance",
				null, DialogSettings.get(L.get(ln, "Customize"), 400, -1));

		return new CmdItem(null, null, "button_edit_view_appearance", "resources/img/menu/page_white_edit.png", openDialogJs);
	}

	public static CmdItem addSeparator(ContextHandler contextBean) {
		L.Ln ln = contextBean.getLn();

		Command command = new Command(CommandPath.ADD_SEPARATOR);
		
		// Same dialog mechanism as the appearance editor, but with no view parameter.
		String openDialogJs = DialogTool.getOpenDialogJsForTypeForm(contextBean, command,
				"add_separator",
				null,
				"_add_separator",
				null, DialogSettings.get(L.get(ln, "AddSeparator"), -1, -1));

		return new CmdItem(null, null, "button_view_add_separator", "resources/img/menu/page_white_edit.png", openDialogJs);
	}

	@Deprecated
	public static CmdItem editTableSettings(ContextHandler contextBean) {
		L.Ln ln = contextBean.getLn();

		Command command = new Command(CommandPath.EDIT_TABLE_SETTINGS)
				.setView(contextBean.getCurrentViewName());
		
		String parameters = ContentTool.getParametersString("view", contextBean.getCurrentViewName());
		
		String openDialogJs = DialogTool.getOpenDialogJsForTypeForm(contextBean, command,
				"edit_table_settings",
				parameters,
				"_edit_table_settings",
				null, DialogSettings.get(L.get(ln, "EditTableSettingsTitle"), 750, -1));

		return null;
	}
	
	public static CmdItem deleteView(ContextHandler contextBean, boolean currentView) {
		L.Ln ln = contextBean.getLn();

		Command command = new Command(CommandPath.DELETE_VIEW);
		// When currentView is false, the literal placeholder _VIEW_NAME_ is written into the URL
		// in place of a real view name.
		if (currentView) {
			command.setView(contextBean.getCurrentViewName());			
		} else {
			command.setView("_VIEW_NAME_");
		}

		CmdItem item = new CmdItem(L.get(ln, "DeleteView"), L.get(ln, "DeleteViewTT"), "button_delete_view",
				"resources/img/menu/page_white_delete.png",
				JsUtil.getOnclickJs(contextBean.writeCommand(command), L.get(ln, "ConfirmDeleteQuestion")));
		item.setEnabled(MenuExtState.isShowViewNotRichClient(contextBean));
		return item;
	}

	public static CmdItem deleteSeparator(ContextHandler contextBean) {
		L.Ln ln = contextBean.getLn();

		Command command = new Command(CommandPath.DELETE_VIEW_SEPARATOR);

		// The separator is named by the same placeholder, passed as the viewname data value rather
		// than set as the view.
		command.setData("viewname", "_VIEW_NAME_");

		// writeCommandOnclick yields the click handler directly, without the confirmation text
		// that deleteView passes.
		String onclickJs = contextBean.writeCommandOnclick(command);
		CmdItem item = new CmdItem(L.get(ln, "DeleteView"), L.get(ln, "DeleteViewTT"), "button_delete_view_separator",
				"resources/img/menu/page_white_delete.png", onclickJs);
		item.setEnabled(MenuExtState.isShowViewNotRichClient(contextBean));
		return item;
	}

	public static CmdItem changeTableTitle(ContextHandler contextBean) {
		L.Ln ln = contextBean.getLn();

		// The save targets the table_description setting of the current view, and the dialog form
		// edits that setting.
		Command command = new Command(CommandPath.SAVE_SETTING)
				.setData()
				.setting("table_description");
		command.setView(contextBean.getCurrentViewName());

		String parameters = ContentTool.getParametersString("view", contextBean.getCurrentViewName());
		
		String openDialogJs = DialogTool.getOpenDialogJsWithForm(
				"table_description_dialog", contextBean.writeCommand(command),
				null, parameters, DialogSettings.get(L.get(ln, "ChangeTableTitleTT"), 500, -1));

		CmdItem item = new CmdItem(L.getDots(ln, "ModifyTitleText"), L.get(ln, "ModifyTitleTextTT"), "button_change_table_title", null, openDialogJs);
		item.setEnabled(MenuExtState.isShowViewNotRichClient(contextBean));
		return item;
	}

}
