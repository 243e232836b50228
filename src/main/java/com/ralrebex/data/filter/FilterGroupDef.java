/*
 * A filter group holds an ordered list of single settings and nested groups, joined by one
 * connector and carrying invert and no-result flags. The Record constructor reads the keys type,
 * invert, no_result and filter children, and asRecord writes the same keys, so the two must stay
 * in step. Queries split the list into settings or subgroups and recognise a two-setting range
 * group. isEqual, createCopy and asRecord recurse through nested groups.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.filter.info.FilterGroupInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterGroupDef extends AbstractFilterDef
{
	/**
	 * Defaults to and; the boolean constructor switches to or only when given false.
	 */
	private FilterConnector connector = FilterConnector.and;

	/**
	 * Insertion order matters to isEqual, isRangeSetting and output.
	 */
	private final List<AbstractFilterDef> settings = new ArrayList<AbstractFilterDef>();

	private boolean invert = false;

	private boolean noResult = false;



	public FilterGroupDef()
	{
	}

	public FilterGroupDef(boolean and)
	{
		if (!and)
		{
			this.connector = FilterConnector.or;
		}
	}

	public FilterGroupDef(Record record)
	{
		if (record == null)
		{
			return;
		}

		// note: not "mode" like in setting
		String modeStr = record.getStringValue("type");
		// An unknown or missing type keeps the and default.
		FilterConnector connectorFromStr = FilterGroupInfo.getConnector(modeStr);
		if (connectorFromStr != null)
		{
			this.connector = connectorFromStr;
		}

		this.invert = record.getStringAsBooleanValue("invert", false);
		this.noResult = record.getStringAsBooleanValue("no_result", false);

		// setting stored directly on the group record
		String modeString = record.getStringValue("mode");
		if (modeString != null)
		{
			this.settings.add(new FilterSettingDef(record));
		}
		else 
		{
			String value = record.getStringValue();
			if (value != null && !value.isEmpty())
			{
				// setting stored as compact value
				this.settings.add(new FilterSettingDef(value));
			}
		}

		// sub filters: settings or nested groups
		List<Record> items = record.getSubRecords("filter");
		for (Record item : items)
		{
			// A child with a mode is a full setting, one with any text, even empty, is a compact
			// setting, and otherwise it is parsed recursively as a nested group.
			String itemModeString = item.getStringValue("mode");
			String itemValue = item.getStringValue();
			if (itemModeString != null)
			{
				this.settings.add(new FilterSettingDef(item));
			}
			else if (itemValue != null)
			{
				this.settings.add(new FilterSettingDef(itemValue));
			}
			else
			{
				this.settings.add(new FilterGroupDef(item));
			}
		}
	}

	public FilterGroupDef(FilterConnector connector)
	{
		this.connector = connector;
	}



	public FilterGroupDef addFilterSetting(FilterSettingDef setting)
	{
		// Equal settings already present are dropped first, so adding the same setting again moves
		// it to the end instead of duplicating it.
		removeConflicting(setting);

		this.settings.add(setting);
		return this;
	}

	public void addFilterDef(AbstractFilterDef filterDef)
	{
		// No duplicate check here, unlike addFilterSetting.
		this.settings.add(filterDef);
	}

	public FilterGroupDef addFilterGroup(FilterGroupDef group)
	{
		this.settings.add(group);
		return this;
	}

	public void removeFilterSetting(FilterSettingDef setting)
	{
		removeConflicting(setting);
	}

	/**
	 * Only direct settings are compared; matches inside nested groups stay.
	 */
	private void removeConflicting(FilterSettingDef toRemove)
	{
		Iterator<AbstractFilterDef> it = this.settings.iterator();
		while (it.hasNext())
		{
			AbstractFilterDef next = it.next();
			if (!(next instanceof FilterSettingDef))
			{
				continue;
			}

			if (toRemove.isEqual(next))
			{
				it.remove();
			}
		}
	}

	/**
	 * @return connector for filter settings in this filter group
	 */
	public FilterConnector getConnector()
	{
		return this.connector;
	}

	public boolean getInvert()
	{
		return this.invert;
	}

	public boolean getNoResult()
	{
		return this.noResult;
	}

	/**
	 * @return {@code true} if the group contains no settings
	 */
	public boolean isEmpty()
	{
		return this.settings.isEmpty();
	}

	@Override
	public List<AbstractFilterDef> getSettings()
	{
		// Returns the live list, so a caller's changes alter the group.
		return this.settings;
	}

	public int getSettingsCount()
	{
		return this.settings.size();
	}

	@Override
	public List<FilterSettingDef> getSettingsCasted()
	{
		// Nested groups are left out; the returned list is new, as in getSettingsNoGroups.
		List<FilterSettingDef> list = new ArrayList<FilterSettingDef>();

		for (AbstractFilterDef def : this.settings)
		{
			if (def instanceof FilterSettingDef)
			{
				list.add((FilterSettingDef) def);
			}
		}

		return list;
	}

	public List<FilterSettingDef> getSettingsNoGroups()
	{
		List<FilterSettingDef> result = new ArrayList<FilterSettingDef>();

		for (AbstractFilterDef def : this.settings)
		{
			if (def instanceof FilterSettingDef)
			{
				result.add((FilterSettingDef) def);
			}
		}

		return result;
	}

	public List<FilterGroupDef> getSubgroupsOnly()
	{
		List<FilterGroupDef> result = new ArrayList<FilterGroupDef>();

		for (AbstractFilterDef def : this.settings)
		{
			if (def instanceof FilterGroupDef)
			{
				result.add((FilterGroupDef) def);
			}
		}

		return result;
	}

	/**
	 * Direct settings with the name win. Only if none exist is the first range subgroup whose
	 * first setting has the name used, and both its settings are returned. Example: with no direct
	 * price setting and a subgroup (price >= 10, price < 20), both bounds come back.
	 */
	public List<FilterSettingDef> getSettingsForAttributeName(String name)
	{
		List<FilterSettingDef> result = new ArrayList<>();

		List<FilterSettingDef> settingsNoGroups = getSettingsNoGroups();

		//
		// first search settings

		for (FilterSettingDef setting : settingsNoGroups)
		{
			if (name.equals(setting.getAttributeName()))
			{
				result.add(setting);
			}
		}

		if (!result.isEmpty())
		{
			return result;
		}

		//
		// then search range

		for (AbstractFilterDef def : this.settings)
		{
			if (!(def instanceof FilterGroupDef))
			{
				continue;
			}

			FilterGroupDef group = (FilterGroupDef) def;

			if (!group.isRangeSetting())
			{
				continue;
			}

			List<FilterSettingDef> settings = group.getSettingsCasted();

			// isRangeSetting ensures two settings, so index 0 exists.
			if (name.equals(settings.get(0).getAttributeName()))
			{
				result.addAll(group.getSettingsCasted());
				return result;
			}
		}

		return result;
	}

	public boolean hasSubgroups()
	{
		for (AbstractFilterDef setting : this.settings)
		{
			if (setting instanceof FilterGroupDef)
			{
				// at least one sub-group
				return true;
			}
		}

		return false;
	}

	public boolean hasContent()
	{
		return !this.settings.isEmpty();
	}

	public boolean hasMultipleSettings()
	{
		return this.settings.size() > 1;
	}

	/**
	 * True only for exactly two direct settings, subgroups ignored, where the first is greater or
	 * equalGreater and the second smaller or equalSmaller; the reversed order is not a range.
	 */
	public boolean isRangeSetting()
	{
		List<FilterSettingDef> allSettings = getSettingsCasted();

		boolean size = allSettings.size() == 2;
		if (size)
		{
			FilterSettingDef first = allSettings.get(0);
			FilterSettingDef second = allSettings.get(1);

			boolean validStart = first.getMode() == FilterMode.equalGreater
					|| first.getMode() == FilterMode.greater;

			boolean validEnd = second.getMode() == FilterMode.equalSmaller
					|| second.getMode() == FilterMode.smaller;

			return validStart && validEnd;
		}

		return false;
	}

	@Override
	public boolean isEqual(AbstractFilterDef setting)
	{
		// Compares connector, flags and members position by position, recursing into groups, so
		// the same members in another order are not equal.
		if (!(setting instanceof FilterGroupDef))
		{
			return false;
		}

		FilterGroupDef other = (FilterGroupDef) setting;

		if (this.connector != other.connector)
		{
			return false;
		}

		if (this.invert != other.invert)
		{
			return false;
		}

		if (this.noResult != other.noResult)
		{
			return false;
		}

		if (this.settings.size() != other.getSettings().size())
		{
			return false;
		}

		int i = 0;
		for (AbstractFilterDef filterDef : this.settings)
		{
			boolean result = filterDef.isEqual(other.getSettings().get(i));
			if (!result)
			{
				return false;
			}
			i++;
		}

		return true;
	}

	@Override
	public boolean isGroup()
	{
		return true;
	}

	public void setConnector(FilterConnector connector)
	{
		this.connector = connector;
	}


	public void setInvert(boolean invert)
	{
		this.invert = invert;
	}

	public void setNoResult(boolean noResult)
	{
		this.noResult = noResult;
	}

	@Override
	public FilterGroupDef createCopy()
	{
		FilterGroupDef copy = new FilterGroupDef();
		copy.connector = this.connector;
		copy.invert = this.invert;
		copy.noResult = this.noResult;

		for (AbstractFilterDef setting : this.settings)
		{
			// Each member copies itself, so nested groups are copied through this same method.
			copy.settings.add(setting.createCopy());
		}

		return copy;
	}

	@Override
	public Record asRecord()
	{
		Record record = new Record("filter");
		// Flags and connector go out as attributes, the keys the Record constructor reads back.
		record.setStringValue("no_result", "" + this.noResult).setWriteAsAttribute();
		record.setStringValue("invert", "" + this.invert).setWriteAsAttribute();
		record.setStringValue("type", FilterGroupInfo.getModeString(this.connector))
				.setWriteAsAttribute();

		for (IFilterDef item : this.settings)
		{
			record.addSubrecord(item.asRecord());
		}

		return record;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		// Example: an or group with invert set and no members prints "(or invert=true)"; members
		// follow with no separator.
		sb.append(this.connector + " ");
		if (this.invert)
		{
			sb.append("invert=");
			sb.append(this.invert);
		}
		if (this.noResult)
		{
			if (this.invert)
			{
				sb.append(", ");
			}
			sb.append("noResult=");
			sb.append(this.noResult);
		}

		for (AbstractFilterDef setting : this.settings)
		{
			sb.append(setting);
		}

		sb.append(")");

		return sb.toString();
	}


	@Deprecated
	public void reset()
	{
		// Leaves invert and noResult as they were.
		this.connector = FilterConnector.and;
		this.settings.clear();
	}

}
