/*
 * Builds form element names by joining a prefix, a kind marker and a name. A subgroup extends the
 * prefix, so with prefix "form" and group "a", the button "ok" becomes "form_a_btn_ok".
 */
package com.ralrebex.htmlclient.util;

/**
 * Names for client page form elements
 */
@Deprecated
public class Names {

	private String prefix;

	public Names(String prefix)
	{
		this.prefix = prefix;
	}

	public Names getSubgroup(String group)
	{
		return new Names(prefix + "_" + group);
	}

	public String getFloatName(String buttonName)
	{
		return prefix + "_float-" + buttonName;
	}

	public String getButtonName(String buttonName)
	{
		return prefix + "_btn_" + buttonName;
	}

	public String getFieldName(String fieldName)
	{
		return prefix + "_field_" + fieldName;
	}

}
