/*
 * Collects display details per type, namely multiline column names and an image height string,
 * both kept in maps keyed by type name.
 */
package com.ralrebex.data.config;

import com.ralrebex.common.misc.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowDetails {

	private String typeName;
	private Map<String, List<String>> subtypeMultilineColumns = new HashMap<>();
	private Map<String, String> imageHeights = new HashMap<>();

	/**
	 * @param forTypeName
	 * @param imageHeight
	 */
	public void addImageHeights(String forTypeName, String imageHeight) {
		// A later call for the same type replaces the earlier height.
		imageHeights.put(forTypeName, imageHeight);
	}

	/**
	 * @param forTypeName
	 * @param columns
	 */
	public void addColumns(String forTypeName, List<String> columns) {
		for (String column : columns) {
			MapUtils.addToLinkedList(subtypeMultilineColumns, forTypeName, column);
		}
	}

	/**
	 * @param forTypeName
	 * @return multiline colums
	 */
	public List<String> getMultilineColumns(String forTypeName) {
		// A missing type gives a new empty list that is not stored, so adding to it changes
		// nothing, while a known type gives the stored list itself.
		List<String> list = subtypeMultilineColumns.get(forTypeName);
		if (list == null) {
			return new ArrayList<String>();
		}
		return list;
	}

	public String getImageHeight(String forTypeName) {
		// Returns null when no height was added for the type.
		return imageHeights.get(forTypeName);
	}

	public String getTypeName() {
		return typeName;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ShowDetails [");
		builder.append("subtypeMultilineColumns=").append(subtypeMultilineColumns);
		builder.append(", imageHeights=").append(imageHeights);
		builder.append("]");
		return builder.toString();
	}
}
