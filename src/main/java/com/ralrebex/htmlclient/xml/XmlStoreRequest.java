/*
 * Applies a client store command to server-side state. A SAVE_RECORD_VALUE command is handled
 * first. It saves the edited attribute values into the record named by the command's type and id,
 * whether or not session data exists. Every other command needs session data and is routed by its
 * "key" value. Edit-group index, export settings, tab selection and allowed session values go into
 * the session, while canvas, views-area and page-addition positions go to persistent config for
 * the session's most recent view. The result is false only when a non-save command arrives without
 * session data.
 */
package com.ralrebex.htmlclient.xml;

import com.ralrebex.application.SessionConstants;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.htmlclient.operations.operators.RecordSaveOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Update data with data sent from client
 */
public class XmlStoreRequest {

	/**
	 * @return false if there is no session data to store into, otherwise true
	 */
	public static boolean store(ContextHandler contextHandler, Command command, SessionData sessionData) throws Exception {
		if (command.equalsPath(CommandPath.SAVE_RECORD_VALUE)) {
			Map<String, String> requestData = command.getDataReduced();
			requestData = N.removeFormFieldMarker(requestData);

			List<String> attributesEdited = new ArrayList<String>();
			// The "attributesEdited" entry is a comma-separated list of attribute names, e.g.
			// "name,city" gives [name, city], passed to the save step alongside the full request
			// map.
			attributesEdited.addAll(StringUtils.splitByComma(requestData.get("attributesEdited")));

			RecordSaveOperations.saveRecordValues(contextHandler, RecordId.create(command.getType(),
					command.getIdFromString()), attributesEdited, requestData);

			return true;
		}

		// Every branch below writes into sessionData, so without it nothing can be stored and the
		// caller is told so by false.
		if (sessionData == null) {
			return false;
		}

		// immediately store values in session
		String key = command.getStringValue("key");
		if ("fieldGroupSelection".equals(key)) {
			String indexStr = command.getStringValue("index");
			// 0L is passed as the parseLong default, so an absent or unreadable index selects
			// group 0.
			sessionData.getUserState().getEditDetailsRecord()
					.setLongValue("edit_details_group_index", LongUtil.parseLong(indexStr, 0L));
		} else if ("data".equals(key)) {
			String content = command.getStringValue("content");
			// Any other content value under the "data" key is ignored without error.
			if ("exportSettings".equals(content)) {
				ExportSettings settings = ExportUtil.getSettings(contextHandler.getLn(), command);
				sessionData.getUserState().setExportRecord(settings.asRecord());
			} else if ("tabSelection".equals(content)) {
				String typeName = command.getStringValue("type");
				String value = command.getStringValue("value");
				sessionData.getUserState().setTabSelection(typeName, value);
			}
		}

		// The key checks from here on are separate ifs rather than else-ifs, but key is a single
		// string, so at most one of them matches.
		if ("storeInSession".equals(key)) {
			String name = command.getStringValue("name");
			String value = command.getStringValue("value");
			// Only names listed in VALUES_STORED_IN_SESSION are accepted; any other name is
			// dropped silently and the method still returns true.
			if (SessionConstants.VALUES_STORED_IN_SESSION.contains(name)) {
				sessionData.setValue(name, value);
			}
		}

		if ("canvas_positions".equals(key)) {
			applyCanvasStorePositions(contextHandler.createContext(), command, sessionData);
		}

		if ("views_area_positions".equals(key)) {
			applyViewsAreaStorePositions(contextHandler.createContext(), command, sessionData);
		}

		if ("addition_positions".equals(key)) {
			applyAdditionsStorePositions(contextHandler.createContext(), command, sessionData);
		}

		// Also reached when key matched no branch, so an unknown key still counts as stored.
		return true;
	}

	/**
	 * Each of the three position helpers reads one JSON string from the command and writes it
	 * under the "view_options" config section with its own entry name, scoped to the session's
	 * most recent view, so positions saved in one view do not overwrite another view's.
	 */
	private static void applyCanvasStorePositions(IDataContext context, Command command, SessionData sessionData) {
		String itemPositionsJson = command.getStringValue("_canvas_positions");
		String viewName = sessionData.getMostRecentView();
		ConfigPersistence.writeConfig(context, "view_options", "item_positions", viewName, itemPositionsJson);
	}

	private static void applyViewsAreaStorePositions(IDataContext context, Command command, SessionData sessionData) {
		String itemPositionsJson = command.getStringValue("_views_area_positions");
		String viewName = sessionData.getMostRecentView();
		ConfigPersistence.writeConfig(context, "view_options", "views_area", viewName, itemPositionsJson);
	}

	private static void applyAdditionsStorePositions(IDataContext context, Command command, SessionData sessionData) {
		String additionsJson = command.getStringValue("_page_additions");
		String viewName = sessionData.getMostRecentView();
		ConfigPersistence.writeConfig(context, "view_options", "page_additions", viewName, additionsJson);
	}
}
