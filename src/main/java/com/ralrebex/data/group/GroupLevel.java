/*
 * A value holder for one grouping level: the attribute, group name, title info, a date-time or
 * double form of the group value, the record count and whether the level can be applied.
 * Everything is set in the constructor, and the class has no setters.
 */
package com.ralrebex.data.group;

import com.ralrebex.common.info.TitleInfo;

import org.joda.time.DateTime;

/**
 * A group level
 * 
 */
public class GroupLevel {

	//
	// members
	//

	private String attributeName;

	private String groupName;

	private boolean isApplyable;

	/**
	 * GroupStack stores -1 here when a level is added through its DateTime overload, which has no
	 * count.
	 */
	private int recordCount;

	/**
	 * Null when the group value has no date-time form.
	 */
	private DateTime groupValueDateTime;

	/**
	 * Null when the group value has no numeric form.
	 */
	private Double groupValueDouble;

	/**
	 * Null for levels added through GroupStack's DateTime overload.
	 */
	private TitleInfo titleInfo;


	//
	// constructor
	//

	/**
	 * @param attributeName
	 * @param groupName
	 * @param titleInfo
	 * @param groupValue
	 * @param groupValueDouble
	 * @param recordCount
	 * @param isApplyable
	 */
	public GroupLevel(String attributeName, String groupName, TitleInfo titleInfo, DateTime groupValue,
			Double groupValueDouble, int recordCount, boolean isApplyable) {
		super();
		this.attributeName = attributeName;
		this.groupName = groupName;
		this.titleInfo = titleInfo;
		this.groupValueDateTime = groupValue;
		this.groupValueDouble = groupValueDouble;
		this.recordCount = recordCount;
		this.isApplyable = isApplyable;
	}


	//
	// getter / setter
	//

	public String getAttributeName() {
		return attributeName;
	}

	public String getGroupName() {
		return groupName;
	}

	public boolean getIsApplyable() {
		return isApplyable;
	}

	public DateTime getGroupValueDateTime() {
		return groupValueDateTime;
	}

	public Double getGroupValueDouble() {
		return groupValueDouble;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public TitleInfo getTitleInfo() {
		return titleInfo;
	}


	//
	// public methods
	//

	@Override
	public String toString() {
		// titleInfo is not part of this text.
		StringBuilder builder = new StringBuilder();
		builder.append("GroupLevel [attributeName=");
		builder.append(attributeName);
		builder.append("\ngroupName=");
		builder.append(groupName);
		builder.append("\nisApplyable=");
		builder.append(isApplyable);
		builder.append("\nrecordCount=");
		builder.append(recordCount);
		builder.append("\ngroupValueDateTime=");
		builder.append(groupValueDateTime);
		builder.append("\ngroupValueDouble=");
		builder.append(groupValueDouble);
		builder.append("]");
		return builder.toString();
	}
}
