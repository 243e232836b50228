/*
 * Reads and writes per-user settings through UserDataAccess, scoped to the current project, and
 * keeps two most-recently-used lists of icon values. Each list is stored as one comma-joined
 * string and capped at nine entries. The setters catch and log exceptions instead of passing them
 * on.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.IconFieldDefinition;

import java.util.ArrayList;
import java.util.List;

public class UserOperations {

	/**
	 * Cap shared by both recent lists; entries after the ninth are dropped.
	 */
	private static final int ICON_RECENT_LIST_LENGTH = 9;

	public static void setUserProjectValue(String username, String name, String value) {

		try {
			// With no project open, nothing is written and nothing is logged.
			if (ProjectsManager.hasCurrentInstance()) {
				UserDataAccess.getInstance().setProjectUserValue(null, ProjectsManager.getCurrentName(),
						username, name, value);
			}
		}
		catch (Exception e) {
			Log.error("Error setting user project value", e);
		}
	}

	/**
	 * Writes the plain user value, then the project-scoped one; the separate try blocks let the
	 * second write run even when the first fails.
	 */
	public static void setUserValueWithUserProjectValue(String username, String name, String value) {

		try {
			UserDataAccess.getInstance().setUserValue(username, name, value);
		}
		catch (Exception e) {
			Log.error("Error setting user value", e);
		}

		try {
			if (ProjectsManager.hasCurrentInstance()) {
				UserDataAccess.getInstance().setProjectUserValue(null, ProjectsManager.getCurrentName(),
						username, name, value);
			}
		}
		catch (Exception e) {
			Log.error("Error setting user value", e);
		}
	}

	public static String getUserProjectValue(String username, String name) {

		String projectName= ProjectsManager.getCurrentName();

		return UserDataAccess.getInstance().getProjectUserValue(null, projectName, username, name);
	}

	public static String getUserValueWithUserProjectValue(String username, String name) {

		String projectName= ProjectsManager.getCurrentName();

		return UserDataAccess.getInstance().getUserValueOrProjectUserValue(null, projectName, username, name);
	}

	/**
	 * A null attributeNames means every icon attribute of the type counts; otherwise only the
	 * listed ones do. The method returns without writing when no attribute qualifies or no record
	 * holds a non-empty value.
	 */
	public static void storeRecentlyUsed(DataHandle handle, TypeDefinition typeDefinition, List<Record> records, String username,
			List<String> attributeNames) {

		List<TypeAttribute> iconAttributes = new ArrayList<TypeAttribute>();
		for (TypeAttribute iconAttribute : TypeDefinitionInfo.getAttributes(typeDefinition, IconFieldDefinition.class)) {
			if (attributeNames != null) {
				if (!attributeNames.contains(iconAttribute.getName())) {
					continue;
				}
			}
			iconAttributes.add(iconAttribute);
		}
		if (iconAttributes.isEmpty()) {
			return;
		}

		String currentValue = UserDataAccess.getInstance().getUserValueOrProjectUserValue(handle, ProjectsManager.getCurrentName(), username,
				"recent_icons_used");
		// The list is read with the combined user-or-project lookup but written back only as a
		// project user value.
		List<String> list = StringUtils.splitByComma(currentValue);

		boolean hasChange = false;
		for (Record record : records) {
			for (TypeAttribute iconAttribute : iconAttributes) {
				String name = iconAttribute.getName();
				String value = record.getStringValue(name);
				if (value == null || value.isEmpty()) {
					continue;
				}

				// remove, so that it is added at beginning
				if (list.contains(value)) {
					list.remove(value);
				}
				list.add(0, value);

				hasChange = true;
			}
		}

		// Nothing is written unless at least one value was added.
		if (!hasChange) {
			return;
		}

		// Keeps the newest nine, e.g. ten entries after an insert drop the oldest one.
		if (list.size() > ICON_RECENT_LIST_LENGTH) {
			list = list.subList(0, ICON_RECENT_LIST_LENGTH);
		}
		try {
			UserDataAccess.getInstance().setProjectUserValue(handle, ProjectsManager.getCurrentName(),
					username,
					"recent_icons_used",
					StringUtils.joinWithComma(list));
		}
		catch (Exception e) {
			Log.error("Error setting user value", e);
		}
	}

	/**
	 * Same move-to-front as storeRecentlyUsed, but for one given value that is not checked for
	 * emptiness, and the list is always written back.
	 */
	public static void storeAnnotationRecentlyUsed(DataHandle handle,  String newValue, String username) {

		String currentValue = UserDataAccess.getInstance().getUserValueOrProjectUserValue(handle, ProjectsManager.getCurrentName(), username,
				"recent_icons_used_annotations");
		List<String> list = StringUtils.splitByComma(currentValue);

		if (list.contains(newValue)) {
			list.remove(newValue);
		}
		list.add(0, newValue);

		if (list.size() > ICON_RECENT_LIST_LENGTH) {
			list = list.subList(0, ICON_RECENT_LIST_LENGTH);
		}
		try {
			UserDataAccess.getInstance().setProjectUserValue(handle, ProjectsManager.getCurrentName(), username,
					"recent_icons_used_annotations", StringUtils.joinWithComma(list));
		}
		catch (Exception e) {
			Log.error("Error setting user value, recent icon annotations", e);
		}
	}
}
