/*
 * Builds flyout menu items that export the current table view or record to Word or Excel, plus an
 * older plain-text export item. Each public builder picks the command to inspect, from the
 * argument or from the context, and works out the view name. It then assembles an export command
 * and hands it to createExportItem, which turns it into a URL and a JavaScript navigation handler.
 * Whether each item is enabled depends on whether the inspected command shows a view or a record.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.misc.Js;

public class MenuExtExport {

	/**
	 * Export
	 */

	public static CmdItem getButtonWord(ContextHandler contextBean, Command currentCommand) {
		L.Ln ln = contextBean.getLn();

		// A null argument falls back to the context command; if no view name comes from it, the
		// most recently used view name is taken instead.
		if (currentCommand == null) {
			currentCommand = contextBean.getCommand();
		}

		String viewName = currentCommand != null ? currentCommand.getViewName() : null;
		if (viewName == null) {
			viewName = contextBean.getMostRecentViewName();
		}

		boolean isShowingView = CmdInfo.isShowingView(currentCommand);
		boolean isShowingRecord = CmdInfo.isShowRecord(currentCommand);

		// A view exports as export_word and a single record as export_word_details; when neither
		// applies the format stays null and the item is disabled below.
		String exportFormat = null;
		if (isShowingView) {
			exportFormat = "export_word";
		} else if (isShowingRecord) {
			exportFormat = "export_word_details";
		}

		Command command = new Command(CommandPath.EXPORT)
				.setData("exportFormat", exportFormat);
		// For a record, the export is narrowed to that one record, identified by the type and id
		// of the inspected command.
		if (isShowingRecord) {
			command.setSubject(CommandConstants.Subject.record);
			command.setRecordIdValues(RecordId.create(currentCommand.getType(), currentCommand.getIdFromString()));
		}
		command.setView(viewName);
		command.setType(contextBean.getCurrentType());
		command.setInWindow();

		CmdItem buttonExportWord = createExportItem(contextBean, command, L.get(ln, "ExportWord"), "resources/img/export/word.svg", "button_export_word", true);
		buttonExportWord.setEnabled(isShowingView || isShowingRecord);

		return buttonExportWord;
	}

	public static CmdItem getButtonExcel(ContextHandler contextBean, Command currentCommand) {
		L.Ln ln = contextBean.getLn();

		if (currentCommand == null) {
			currentCommand = contextBean.getCommand();
		}

		String viewName = currentCommand != null ? currentCommand.getViewName() : null;
		if (viewName == null) {
			viewName = contextBean.getMostRecentViewName();
		}

		// Excel export has no record variant, so this item is enabled only while a view is shown.
		boolean isShowingView = CmdInfo.isShowingView(currentCommand);

		Command command = new Command(CommandPath.EXPORT)
				.setData("exportFormat", "export_excel");
		command.setView(viewName);
		command.setType(contextBean.getCurrentType());
		command.setInWindow();

		CmdItem buttonExportExcel = createExportItem(contextBean, command, L.get(ln, "ExportExcel"), "resources/img/export/excel.svg", "button_export_excel", true);
		buttonExportExcel.setEnabled(isShowingView);

		return buttonExportExcel;
	}

	@Deprecated
	public static CmdItem getButtonText(ContextHandler contextBean) {
		L.Ln ln = contextBean.getLn();

		Command command = new Command(CommandPath.EXPORT_AS_TEXT)
				.setType(contextBean.getCurrentType());
		CmdItem button = createExportItem(contextBean, command, L.get(ln, "ExportAsText"), "resources/img/export/page_white_text.png", "button_export_as_text", false);
		button.setEnabled(MenuExtState.isShowViewNotRichClient(contextBean));

		return button;
	}

	private static CmdItem createExportItem(ContextHandler contextBean, Command command, String text, String imagePath, String nameAndId, boolean inWindow) {
		String targetUrl = contextBean.writeCommand(command);
		// The URL is closed and reopened with single quotes so that the generated JavaScript
		// string has the client-side result of getExportOptions() appended at click time; URL u
		// becomes u' + getExportOptions() + '.
		targetUrl = targetUrl + "' + getExportOptions() + '";

		CmdItem button = new CmdItem(text, text, nameAndId, imagePath,
				Js.newlocationWithSemicolon(targetUrl)
				);
		button.setImageClass("svg_icon_26");
		button.setTextStyle("float: left; padding-top: 0.4em;");

		return button;
	}

}
