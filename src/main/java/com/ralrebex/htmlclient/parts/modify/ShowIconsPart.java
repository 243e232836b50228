/*
 * Builds the setup screens for icons shown in a table's list view, kept in the display
 * configuration under list, then icons, then icon entries. Without an id it renders a table of
 * those entries whose rows and create button reload the "show_icons_form" content with an id. With
 * an id it renders an edit form whose save command is a save-setting command of kind "field_icon".
 * Entry ids assigned by the list must match what the form looks up.
 */
package com.ralrebex.htmlclient.parts.modify;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.htmlclient.html.js.JsFunctions;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.parts.tables.DataTableTool;

import java.util.ArrayList;
import java.util.List;

public class ShowIconsPart {

	/**
	 * A null id string shows the list. An unparsable id returns null. Any parsed id, including -1
	 * for a new entry, shows the edit form.
	 */
	@Deprecated
	public static XElement getForm(L.Ln ln, String tablename, String idString) throws Exception {

		if (idString == null) {
			return getTable(ln, tablename);
		}

		Long id = LongUtil.parseLong(idString);
		if (id == null) {
			return null;
		}

		return getAddForm(tablename, id);
	}

	private static XElement getTable(L.Ln ln, String tablename) {

		Record displayConfigRecord = getDisplayConfigRecord(tablename);

		List<Record> records = new ArrayList<>();

		Record listRecord = displayConfigRecord.getSubRecord("list");
		if (listRecord != null) {
			// colorsRecord here holds the icons section. If it or the list section is missing, the
			// table has no rows.
			Record colorsRecord = listRecord.getSubRecord("icons");
			if (colorsRecord != null) {
				records = colorsRecord.getSubRecords("icon");
			}
		}

		// records without an id get their position as id
		long id = 1;
		// Each entry without an id gets its 1-based position, and the counter also advances past
		// entries that have one. For example, entries with ids none, "4" and none become 1, 4 and
		// 3. A non-numeric stored id makes Long.parseLong throw.
		for (Record record : records) {
			String stringId = record.getStringValue("id");
			if (stringId == null) {
				stringId = "" + id;
			}
			record.setId(Long.parseLong(stringId));
			// The "id" value set here is what getAddForm later matches with getSubRecordWithValue.
			record.setStringValue("id", stringId);
			id++;
		}

		String contentUrl = ContentTool.getContentRequestString("show_icons_form", tablename, "id", "%id%");
		String onclickPattern = JsFunctions.getApplyXml(contentUrl, "generic_content", false);

		// The create button passes "-1", the marker getAddForm uses for a new icon entry.
		String contentUrlCreate = ContentTool.getContentRequestString("show_icons_form", tablename, "id", "-1");
		String createJs = "applyXml(" + contentUrlCreate + ", 'generic_content', false, null)";

		return DataTableTool.getDataTableSimple(ln, "_show-icons", null, records, onclickPattern, createJs);
	}

	private static Record getDisplayConfigRecord(String tablename) {
		ContentInst contentInst = ProjectsManager.getCurrentContent();
		IModuleConfigurationUpdater configUpdater = contentInst.getConfigurationUpdater();
		return configUpdater.getDisplayConfiguration(tablename);
	}

	private static XElement getAddForm(String tablename, Long id) throws Exception {

		Command baseCommand = new Command(CommandPath.SAVE_SETTING);
		baseCommand.setData().setting("field_icon");

		Record record = new Record();
		CommandParameters saveParameters = new CommandParameters();

		// For -1, or an id with no matching icon entry, the form edits an empty record and the
		// command gets no id.
		if (id != -1) {
			Record displayConfigRecord = getDisplayConfigRecord(tablename);

			Record listRecord = displayConfigRecord.getSubRecord("list");
			if (listRecord != null) {
				Record colorsRecord = listRecord.getSubRecord("icons");
				if (colorsRecord != null) {
					Record found = colorsRecord.getSubRecordWithValue("icon", "id", "" + id);
					if (found != null) {
						record = found;
						saveParameters = saveParameters.addData("id", "" + id);
					}
				}
			}
		}

		// The id parameter must be applied before EditRecordTool builds the buttons from this
		// command.
		baseCommand.applyCommandParameters(saveParameters);

		Div div = new Div();

		List<XElement> content =
				EditRecordTool.getEditSystemTypeWithButtons(null, baseCommand, null, record, "_show-icons");

		div.addContent(content);

		return div;
	}

}
