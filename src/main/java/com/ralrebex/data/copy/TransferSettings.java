/*
 * Holds the options for a copy run: one flag per kind of content to copy, the data type names to
 * transfer, the views already copied with their labels, and an L.Ln value. Three factories build
 * it. create() keeps every field default, create(List) also copies in the given type names, and
 * create(IValueSource) reads ten of the flags from a command using the PARAM_ keys. The getters
 * hand out the internal lists and map, so callers add to them directly.
 */
package com.ralrebex.data.copy;

import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.lang.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferSettings {

	/**
	 * Every copy flag starts true here; only create(IValueSource) turns some of them off when the
	 * command lacks a value.
	 */
	private boolean copyData = true;
	private boolean copyHistory = true;
	private boolean copyAnnotations = true;
	private boolean copyOrder = true;
	private boolean copyDisplay = true;
	private boolean copyAccessHistory = true;
	private boolean copyUserActions = true;
	private boolean copyCondColors = true;
	private boolean copyUsers = true;
	private boolean copyViews = true;
	private boolean copyFiles = true;
	/**
	 * The only flag that starts false. Like copyFiles, it changes only through its setter and is
	 * never read from a command.
	 */
	private boolean storeFilenames = false;

	/**
	 * Stays null unless setLn is called.
	 */
	private L.Ln ln = null;

	private List<String> datatypes = new ArrayList<String>();
	private List<String> viewsCopied = new ArrayList<String>();
	/**
	 * Keyed by view name, so adding a label for the same view again replaces the earlier one.
	 */
	private Map<String, String> viewLabels = new HashMap<String, String>();

	public List<String> getDatatypes() {
		return datatypes;
	}

	public void setDatatypes(List<String> datatypesInModules) {
		// Stores the caller's list itself, so later changes to that list show up here.
		// create(List), by contrast, copies the names into this object's own list.
		this.datatypes = datatypesInModules;
	}

	public void setCopyData(boolean copyData) {
		this.copyData = copyData;
	}

	public void setCopyHistory(boolean copyHistory) {
		this.copyHistory = copyHistory;
	}

	public void setCopyAccessHistory(boolean copyAccessHistory) {
		this.copyAccessHistory = copyAccessHistory;
	}

	public void setCopyFiles(boolean copyFiles) {
		this.copyFiles = copyFiles;
	}

	public void setStoreFilenames(boolean storeFilenames) {
		this.storeFilenames = storeFilenames;
	}

	public boolean getCopyData() {
		return copyData;
	}

	public boolean getCopyHistory() {
		return copyHistory;
	}

	public boolean getCopyAnnotations() {
		return copyAnnotations;
	}

	public boolean getCopyOrder() {
		return copyOrder;
	}

	public boolean getCopyDisplay() {
		return copyDisplay;
	}

	public boolean getCopyAccessHistory() {
		return copyAccessHistory;
	}

	public boolean getCopyUserActions() {
		return copyUserActions;
	}

	public boolean getCopyCondColors() {
		return copyCondColors;
	}

	public boolean getCopyUsers() {
		return copyUsers;
	}

	public boolean getCopyViews() {
		return copyViews;
	}

	public boolean getCopyFiles() {
		return copyFiles;
	}

	public boolean getStoreFilenames() {
		return storeFilenames;
	}

	/**
	 * Duplicates are kept, unlike TransferResults.addFilenameAffected.
	 */
	public void addViewCopied(String viewName) {
		viewsCopied.add(viewName);
	}

	public void addViewLabel(String viewName, String viewLabel) {
		viewLabels.put(viewName, viewLabel);
	}

	public List<String> getViewsCopied() {
		return viewsCopied;
	}

	public Map<String, String> getViewLabels() {
		return viewLabels;
	}

	public void setLn(L.Ln ln) {
		this.ln = ln;
	}

	public L.Ln getLn() {
		return ln;
	}

	@Override
	public String toString() {
		// Prints each field on its own line, with datatypes printed under the label
		// datatypesInModules.
		StringBuilder builder = new StringBuilder();
		builder.append("TransferSettings [copyData=");
		builder.append(copyData);
		builder.append(",\n copyHistory=");
		builder.append(copyHistory);
		builder.append(",\n copyAnnotations=");
		builder.append(copyAnnotations);
		builder.append(",\n copyOrder=");
		builder.append(copyOrder);
		builder.append(",\n copyDisplay=");
		builder.append(copyDisplay);
		builder.append(",\n copyAccessHistory=");
		builder.append(copyAccessHistory);
		builder.append(",\n copyUserActions=");
		builder.append(copyUserActions);
		builder.append(",\n copyCondColors=");
		builder.append(copyCondColors);
		builder.append(",\n copyUsers=");
		builder.append(copyUsers);
		builder.append(",\n copyViews=");
		builder.append(copyViews);
		builder.append(",\n copyFiles=");
		builder.append(copyFiles);
		builder.append(",\n storeFilenames=");
		builder.append(storeFilenames);
		builder.append(",\n ln=");
		builder.append(ln);
		builder.append(",\n datatypesInModules=");
		builder.append(datatypes);
		builder.append(",\n viewsCopied=");
		builder.append(viewsCopied);
		builder.append(",\n viewLabels=");
		builder.append(viewLabels);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Keys read by create(IValueSource). copyFiles and storeFilenames have no key and keep their
	 * field defaults there.
	 */
	public static final String PARAM_COPY_DATA = "_copy_data";
	public static final String PARAM_COPY_HISTORY = "_copy_history";
	public static final String PARAM_COPY_ANNOTATIONS = "_copy_annotations";
	public static final String PARAM_COPY_ORDER = "_copy_order";
	public static final String PARAM_COPY_ACCESS_HISTORY = "_copy_access_history";
	public static final String PARAM_COPY_DISPLAY = "_copy_display";
	public static final String PARAM_COPY_USER_ACTIONS = "_copy_user_actions";
	public static final String PARAM_COPY_COND_COLORS = "_copy_conditioned_colors";
	public static final String PARAM_COPY_USERS = "_copy_users";
	public static final String PARAM_COPY_VIEWS = "_copy_views";

	/**
	 * @return settings for copy, with all copy-settings = true, without any data types
	 */
	public static TransferSettings create() {
		TransferSettings scope = new TransferSettings();
		return scope;
	}

	/**
	 * @param datatypes
	 * @return settings for copy, with all copy-settings = true, with the given data types
	 */
	public static TransferSettings create(List<String> datatypes) {
		// A null list is rejected. An empty list is accepted and gives the same settings as
		// create().
		if (datatypes == null) {
			throw new IllegalArgumentException("No datatypes");
		}
		TransferSettings scope = new TransferSettings();
		scope.datatypes.addAll(datatypes);
		return scope;
	}

	/**
	 * return transfer scope with settings from the command
	 * 
	 * @param command
	 * @return
	 */
	public static TransferSettings create(IValueSource command) {
		TransferSettings scope = new TransferSettings();
		// These fallbacks differ from the field defaults: copyData, copyHistory, copyAccessHistory
		// and copyUsers fall back to false. So a command with no "_copy_data" value gives copyData
		// false, while create() gives true. The other six flags fall back to true.
		scope.copyData = command.getValueAsBoolean(PARAM_COPY_DATA, false);
		scope.copyHistory = command.getValueAsBoolean(PARAM_COPY_HISTORY, false);
		scope.copyAnnotations = command.getValueAsBoolean(PARAM_COPY_ANNOTATIONS, true);
		scope.copyOrder = command.getValueAsBoolean(PARAM_COPY_ORDER, true);
		scope.copyAccessHistory = command.getValueAsBoolean(PARAM_COPY_ACCESS_HISTORY, false);
		scope.copyDisplay = command.getValueAsBoolean(PARAM_COPY_DISPLAY, true);
		scope.copyUserActions = command.getValueAsBoolean(PARAM_COPY_USER_ACTIONS, true);
		scope.copyCondColors = command.getValueAsBoolean(PARAM_COPY_COND_COLORS, true);
		scope.copyUsers = command.getValueAsBoolean(PARAM_COPY_USERS, false);
		scope.copyViews = command.getValueAsBoolean(PARAM_COPY_VIEWS, true);
		return scope;
	}

}
