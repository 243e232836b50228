/*
 * Base of the filter tree, whose nodes are single settings or groups; the enums name comparison
 * modes and how group members combine.
 */
package com.ralrebex.data.filter;

import java.util.List;

public abstract class AbstractFilterDef implements IFilterDef
{

	public enum FilterMode
	{
		contains,
		equals,
		notEquals,
		equalGreater,
		equalSmaller,
		greater,
		smaller,
		containsNone,
		containsOne,
		range,
		none,
		startsWith,
		endsWith,
		disabled,
		in
	}

	public enum FilterConnector
	{
		and,
		or
	}



	public boolean isSetting()
	{
		return false;
	}

	public boolean isGroup()
	{
		return false;
	}

	public FilterGroupDef getAsGroup()
	{
		// Throws ClassCastException unless this is a FilterGroupDef, so check isGroup first.
		return (FilterGroupDef) this;
	}



	public abstract boolean isEqual(AbstractFilterDef setting);

	public abstract List<FilterSettingDef> getSettingsCasted();
	public abstract List<AbstractFilterDef> getSettings();

}
