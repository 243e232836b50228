/*
 * Holds the settings for one group-by level: the attribute, mode and sort direction, display
 * flags, prefix and suffix options, the data type, and an optional map of key to display value. It
 * can be copied with getClone and reduced to a "group" record that carries only the column and
 * mode.
 */
package com.ralrebex.data.group;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.ICloneable;
import com.ralrebex.common.misc.ValuesRenderUtil;
import com.ralrebex.data.DataConstants;

import java.io.Serializable;
import java.util.Map;

/**
 * Settings for a group by condition
 * 
 */
public class GroupBySetting implements Serializable, ICloneable<GroupBySetting> {

	private static final long serialVersionUID = 7535096861624572467L;


	//
	// members
	//

	private String attributeName;

	private String mode;

	/**
	 * A null value counts as ascending in both getAscendingPrim and getAscendingString.
	 */
	private Boolean ascending;

	/**
	 * Filled in from the attribute's key-based values; when it is null, group values are shown as
	 * they are.
	 */
	private Map<String, String> groupDisplayValues;

	private boolean showAllGroups;

	private boolean showGraphical;

	private boolean showCount;

	private DataConstants.JavaDataType dataType;

	private String prefix;

	private String suffix;

	private boolean prefixSuffixWithValue;

	private String groupOrder;


	//
	// constructor
	//

	public GroupBySetting() {
		super();
	}

	public GroupBySetting(String attributeName, String mode, Boolean ascending) {
		super();
		this.attributeName = attributeName;
		this.mode = mode;
		this.ascending = ascending;
	}

	/**
	 * @param attributeName
	 * @param mode
	 * @param ascending
	 * @param prefix
	 * @param suffix
	 * @param prefixSuffixWithValue
	 * @param javaDataType
	 */
	public GroupBySetting(String attributeName, String mode, Boolean ascending, String prefix, String suffix,
			boolean prefixSuffixWithValue, DataConstants.JavaDataType javaDataType) {
		this(attributeName, mode, ascending);
		this.prefix = prefix;
		this.suffix = suffix;
		this.prefixSuffixWithValue = prefixSuffixWithValue;
		this.dataType = javaDataType;
	}


	//
	// getters/setters
	//

	public String getGroupBy() {
		return attributeName;
	}

	public String getMode() {
		return mode;
	}

	public Boolean getAscending() {
		return ascending;
	}

	public void setAscending(Boolean ascending) {
		this.ascending = ascending;
	}

	public boolean getAscendingPrim() {
		// Null maps to true, so an unset direction sorts ascending.
		if (ascending != null) {
			return ascending;
		}

		return true;
	}

	public String getAscendingString() {
		// Only an explicit false yields "desc"; both null and true yield "asc".
		if (ascending != null && !ascending) {
			return "desc";
		}

		return "asc";
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public boolean getPrefixSuffixWithValue() {
		return prefixSuffixWithValue;
	}

	public void setDataType(DataConstants.JavaDataType dataType) {
		this.dataType = dataType;
	}

	public DataConstants.JavaDataType getDataType() {
		return dataType;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setGroupOrder(String groupOrder) {
		this.groupOrder = groupOrder;
	}

	public String getGroupOrder() {
		return groupOrder;
	}

	public void setShowAllGroups(boolean showAllGroups) {
		this.showAllGroups = showAllGroups;
	}

	public boolean getShowAllGroups() {
		return showAllGroups;
	}

	public boolean hasPrefixSetting() {
		// True when the flag is set or when prefix or suffix is non-null, even if that string is
		// empty.
		if (prefixSuffixWithValue) {
			return true;
		}
		if (prefix != null) {
			return true;
		}
		if (suffix != null) {
			return true;
		}

		return false;
	}

	public boolean getShowGraphical() {
		return showGraphical;
	}

	public void setShowGraphical(boolean showGraphical) {
		this.showGraphical = showGraphical;
	}

	public boolean getShowCount() {
		return showCount;
	}

	public void setShowCount(boolean showCount) {
		this.showCount = showCount;
	}

	public String getGroupDisplayValue(String groupValue) {
		// Null stays null; when there is no display map the raw value is returned, and otherwise
		// ValuesRenderUtil maps it.
		if (groupValue == null) {
			return null;
		}

		if (groupDisplayValues == null) {
			return groupValue;
		}

		return ValuesRenderUtil.getMultiselectDisplayValue(groupValue, null, groupDisplayValues);
	}

	public void setGroupDisplayValues(Map<String, String> groupDisplayValues) {
		this.groupDisplayValues = groupDisplayValues;
	}


	//
	// public methods
	//

	@Override
	public GroupBySetting getClone() {
		// All fields except groupDisplayValues are copied, so a clone shows raw group values until
		// display values are set again.
		GroupBySetting setting = new GroupBySetting();

		setting.attributeName = this.attributeName;
		setting.mode = this.mode;
		setting.ascending = this.ascending;
		setting.showAllGroups = this.showAllGroups;
		setting.showGraphical = this.showGraphical;
		setting.showCount = this.showCount;
		setting.dataType = this.dataType;
		setting.prefix = this.prefix;
		setting.suffix = this.suffix;
		setting.prefixSuffixWithValue = this.prefixSuffixWithValue;
		setting.groupOrder = this.groupOrder;

		return setting;
	}

	public Record asRecord() {
		// Only the attribute and mode are stored; the direction and display options are not part
		// of this record.
		Record rec = new Record("group");
		rec.setStringValue("column", attributeName);
		rec.setStringValue("by", mode);

		return rec;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GroupBySetting [attributeName=");
		sb.append(attributeName);
		sb.append(",\n mode=");
		sb.append(mode);
		sb.append(",\n ascending=");
		sb.append(ascending);
		sb.append(",\n showAllGroups=");
		sb.append(showAllGroups);
		sb.append(",\n showGraphical=");
		sb.append(showGraphical);
		sb.append(",\n showCount=");
		sb.append(showCount);
		sb.append(",\n dataType=");
		sb.append(dataType);
		sb.append(",\n prefix=");
		sb.append(prefix);
		sb.append(",\n suffix=");
		sb.append(suffix);
		sb.append(",\n prefixSuffixWithValue=");
		sb.append(prefixSuffixWithValue);
		sb.append(",\n groupOrder=");
		sb.append(groupOrder);
		sb.append(",\n groupDisplayValues=");
		sb.append(groupDisplayValues);
		sb.append("]");
		return sb.toString();
	}
}
