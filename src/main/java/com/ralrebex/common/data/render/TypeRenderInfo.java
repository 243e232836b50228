/*
 * Collects per-attribute render settings keyed by attribute name: a render mode map, a set of
 * attributes shown as ids, and three sets that mark insert, update and delete timestamp
 * attributes. Callers fill it through setMode and the add methods, then query it through the
 * getters and checks. reset and resetSpecial clear separate groups, so clearing everything needs
 * both calls. The set getters return the live fields, so a caller that changes a returned set
 * changes this object.
 */
package com.ralrebex.common.data.render;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper class for rendering information that is not part of a type.
 */
public class TypeRenderInfo {

	/**
	 * A later setMode for the same name replaces the earlier mode.
	 */
	private Map<String, RenderMode> renderModes = new HashMap<String, RenderMode>();
	private Set<String> idDisplayAttributes = new HashSet<String>();
	private Set<String> insertAttributes = new HashSet<String>();
	private Set<String> updateAttributes = new HashSet<String>();
	private Set<String> deleteAttributes = new HashSet<String>();


	public void setMode(String name, RenderMode renderMode) {

		renderModes.put(name, renderMode);
	}

	public void addIdDisplayAttribute(String name) {

		idDisplayAttributes.add(name);
	}

	public void addInsertAttribute(String name) {

		insertAttributes.add(name);
	}

	public void addUpdateAttribute(String name) {

		updateAttributes.add(name);
	}

	public void addDeleteAttribute(String name) {

		deleteAttributes.add(name);
	}

	/**
	 * Returns null for a name that never got a mode.
	 */
	public RenderMode getRenderMode(String name) {

		return renderModes.get(name);
	}

	public boolean isIdDisplayAttribute(String name) {

		return idDisplayAttributes.contains(name);
	}

	public Set<String> getInsertAttributes() {

		return insertAttributes;
	}

	public Set<String> getUpdateAttributes() {

		return updateAttributes;
	}

	public Set<String> getDeleteAttributes() {

		return deleteAttributes;
	}

	private boolean isInsertAttribute(String attributeName) {

		return insertAttributes.contains(attributeName);
	}

	private boolean isUpdateAttribute(String attributeName) {

		return updateAttributes.contains(attributeName);
	}

	private boolean isDeleteAttribute(String attributeName) {

		return deleteAttributes.contains(attributeName);
	}

	/**
	 * The sets are checked in the order insert, update, delete, so a name in several sets gets the
	 * first match; for example, "created" added by addInsertAttribute maps to "cre", while an
	 * unmarked name comes back unchanged.
	 */
	public String getActualAttributeName(String attributeName) {

		if (isInsertAttribute(attributeName)) {
			return "cre";
		}
		else if (isUpdateAttribute(attributeName)) {
			return "upd";
		}
		else if (isDeleteAttribute(attributeName)) {
			return "del";
		}

		return attributeName;
	}

	/**
	 * True when the name is in any of the three sets; unlike getActualAttributeName, the order of
	 * the checks does not change the result.
	 */
	public boolean isAutoDateAttribute(String attributeName) {

		if (isInsertAttribute(attributeName)) {
			return true;
		}
		else if (isUpdateAttribute(attributeName)) {
			return true;
		}
		else if (isDeleteAttribute(attributeName)) {
			return true;
		}

		return false;
	}

	/**
	 * Leaves the insert, update and delete sets untouched; resetSpecial clears those.
	 */
	public void reset() {

		this.renderModes.clear();
		this.idDisplayAttributes.clear();
	}

	public void resetSpecial() {

		this.insertAttributes.clear();
		this.updateAttributes.clear();
		this.deleteAttributes.clear();
	}

	public Set<String> getIdDisplayAttributes() {

		return idDisplayAttributes;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName() + " [");
		sb.append(" renderModes: " + renderModes);
		sb.append("\n");
		sb.append(" idDisplayAttributes: " + idDisplayAttributes);
		sb.append("\n");
		sb.append(" insertAttributes: " + insertAttributes);
		sb.append("\n");
		sb.append(" updateAttributes: " + updateAttributes);
		sb.append("\n");
		sb.append(" deleteAttributes: " + deleteAttributes);
		sb.append("]");
		return sb.toString();
	}

}
