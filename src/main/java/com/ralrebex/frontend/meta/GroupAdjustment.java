/*
 * Holds one set of colors for an attribute and group value pair, set only in the constructor.
 * Callers find the right adjustment with matches and then read the color getters; the stored
 * attribute and group value themselves have no getters.
 */
package com.ralrebex.frontend.meta;

import com.ralrebex.common.misc.EqualsUtil;

public class GroupAdjustment {

	private String attribute;
	private String groupvalue;
	private String color;
	private String colorHeader; 
	private String colorContent;
	private String colorText;

	/**
	 * All six values are stored as given, without null checks, so any getter may return null.
	 */
	public GroupAdjustment(String attribute, String groupvalue, String color, 
			String colorHeader, String colorContent, String colorText) {		
		this.attribute = attribute;
		this.groupvalue = groupvalue;
		this.color = color;
		this.colorHeader = colorHeader;
		this.colorContent = colorContent;
		this.colorText = colorText;
	}

	public String getColor() {
		return color;
	}

	public String getColorHeader() {
		return colorHeader;
	}

	public String getColorContent() {
		return colorContent;
	}

	public String getColorText() {
		return colorText;
	}

	/**
	 * The attribute must match before the group value is compared.
	 */
	public boolean matches(String attributeNeedle, String groupvalueNeedle) {
		boolean attributeMatch = EqualsUtil.isEqual(attribute, attributeNeedle);
		if (!attributeMatch) {
			return false;
		}

		// An empty needle is compared as null, so "" and null find the same adjustment.
		if (groupvalueNeedle != null && groupvalueNeedle.isEmpty()) {
			// Reassigning the parameter changes only this call's local copy, never the caller's
			// string.
			groupvalueNeedle = null;
		}
		return EqualsUtil.isEqual(groupvalue, groupvalueNeedle);
	}

}
