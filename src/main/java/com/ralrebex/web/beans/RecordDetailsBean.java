/*
 * Backs the record details page. getFullPage must run first, because it calls init. init builds
 * the ShowDetailsCommon and SubtypeReader that getPageTitle, getTableRowGroups and getSubtypeParts
 * use. The page itself comes from a show-record command that carries the request data. Sort
 * parameters in the request are stored as user settings and remembered per sort type for
 * getCurrentSorting.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.read.SubtypeReader;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.UserSettingsUtil;
import com.ralrebex.data.process.HandleInst;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.frontend.pages.ShowDetailsCommon;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.HashMap;
import java.util.List;

public class RecordDetailsBean extends BaseBean {

	public RecordDetailsBean(ContextBean contextBean) {
		super(contextBean);
	}

	/**
	 * Maps a sort type to its (column, order) pair. It stays null until a complete sort request is
	 * stored, so getCurrentSorting returns null until then.
	 */
	private HashMap<String, Pair<String, String>> currentSorting = null;

	private ShowDetailsCommon detailsBeanCommon;

	private SubtypeReader subtypeReader;
	private List<SubtypePart> subtypeParts;

	/**
	 * Must run before the getters that use detailsBeanCommon or subtypeReader, or they find those
	 * fields null. Both are built for the same record id, taken from the request or the session.
	 */
	private void init() {
		L.Ln ln = contextHandler.getLn();

		RecordId recordId = contextHandler.createRecordIdFromRequestSession();

		// The session flag show_deleted_subtype is passed to the subtype reader.
		boolean showDeletedSubtype = contextHandler.getSessionValueBoolean("show_deleted_subtype");

		HandleInst handleInst = HandleInst.get(contextHandler.getCurrentContext());
		this.detailsBeanCommon = new ShowDetailsCommon(ln, recordId, contextHandler.getCurrentContext());
		this.subtypeReader = new SubtypeReader(ln, handleInst, recordId, contextHandler.getUsername(), showDeletedSubtype);
	}

	@Override
	public String getFullPage() throws Exception {
		init();

		RequestData requestData = getDefaultRequestData();
		// The parent and ids parameters travel with the default request data.
		addParameters(requestData, "parenttype", "parentid", "ids");

		Command command = new Command(CommandConstants.Action.show, CommandConstants.Subject.record);
		// If the base class already handled a command, nothing is rendered here.
		if (checkAndExecuteCommand(command)) { return null; }

		// The request data is stored in the context and is also attached to the command before the
		// page is requested.
		contextHandler.storeRequestData(requestData);
		command.addData(requestData.getData());

		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

	public String getPageTitle() throws Exception {
		return detailsBeanCommon.getPageTitle();
	}

	public String getParameterString() {
		Long id = getRequestId();
		String typeName = getRequestTypeName();

		// For example, type "person" and id 42 give "type=person&id=42".
		return "type=" + typeName + "&id=" + id;
	}

	public String getId() {
		return getStringParameter("id");
	}

	public List<FieldsGroup> getTableRowGroups() throws Exception {
		return detailsBeanCommon.getTableRowGroups();
	}

	/**
	 * Any sort request is stored on every call, but the parts are read only once and then returned
	 * from the cache.
	 */
	public List<SubtypePart> getSubtypeParts() throws Exception {
		storeSubtypeUserSettings();

		if (subtypeParts == null) {
			subtypeParts = subtypeReader.getSubtypeParts();
		}

		return subtypeParts;
	}

	public Pair<String, String> getCurrentSorting(String subtypeName) {
		if (currentSorting == null) { return null; }

		return currentSorting.get(subtypeName);
	}

	private void storeSubtypeUserSettings() throws Exception {
		String typeName = getRequestTypeName();
		if (typeName == null) { return; }

		String sortType = getStringParameter("sortType");
		String sortColumn = getStringParameter("sortColumn");
		String sortOrder = getStringParameter("sortOrder");

		SessionHandler sessionBean = getSessionBean();
		// A session and all three sort parameters are required; a partial set is ignored. For
		// example, sortType "items", sortColumn "name" and sortOrder "asc" store items → (name,
		// asc).
		if (sessionBean != null && sortType != null && sortColumn != null && sortOrder != null) {
			UserSettingsUtil.storeSorting(sessionBean.getUsername(), typeName, sortType, sortColumn, sortOrder);
			if (currentSorting == null) { currentSorting = new HashMap<>(); }
			currentSorting.put(sortType, new Pair<>(sortColumn, sortOrder));
		}
	}

}
