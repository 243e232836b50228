/*
 * Keeps the chain of group levels from the outermost level at index 0 to the innermost, which
 * callers push when going one level deeper and pop when coming back. Index-based getters read
 * single levels, isApplyableAll checks the whole chain, and getFiltertext turns the chain into
 * display text.
 */
package com.ralrebex.data.group;

import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Stack;

import org.joda.time.DateTime;

/**
 * A stack of groups for grouping records by group settings
 * 
 */
public class GroupStack {

	//
	// members
	//

	private Stack<GroupLevel> groupLevels = new Stack<>();


	//
	// constructor
	//

	public GroupStack() {
	}


	//
	// public methods
	//

	/**
	 * Add group level
	 * 
	 * @param attributeName
	 * @param groupName
	 * @param groupTitleInfo
	 * @param isApplyable
	 * @param recordCount
	 */
	public void add(String attributeName, String groupName, TitleInfo groupTitleInfo, boolean isApplyable,
			int recordCount) {
		// The double and date-time values are taken from the title info, so it must not be null
		// here.
		Double doubleValue = groupTitleInfo.getTitleDoubleValue();
		DateTime datetimeValue = groupTitleInfo.getTitleDateTime();
		groupLevels.push(new GroupLevel(attributeName, groupName, groupTitleInfo, datetimeValue, doubleValue,
				recordCount, isApplyable));
	}

	/**
	 * add group level
	 * 
	 * @param attribute
	 * @param groupName
	 * @param groupValue
	 * @param isApplyable
	 */
	public void add(String attribute, String groupName, DateTime groupValue, boolean isApplyable) {
		// This overload stores no title info and no double value, and uses -1 as the record count.
		groupLevels.push(new GroupLevel(attribute, groupName, null, groupValue, null, -1, isApplyable));
	}

	public void add(GroupLevel groupLevel) {
		this.groupLevels.push(groupLevel);
	}

	public void pop() {
		// Popping an empty stack throws EmptyStackException, so each pop must pair with an earlier
		// add.
		groupLevels.pop();
	}

	public int getDepth() {
		return groupLevels.size();
	}

	/**
	 * check that all group levels are applyable
	 * 
	 * @return true if all group levels are applyable, false otherwise
	 */
	public boolean isApplyableAll() {
		// An empty stack counts as applyable, since no level fails the check.
		for (GroupLevel groupLevel : groupLevels) {
			if (!groupLevel.getIsApplyable()) {
				return false;
			}
		}

		return true;
	}

	public String getGroupAttribute(int level) {
		// Unlike getGroupLevel, these getters throw for an index outside 0 to depth-1.
		return groupLevels.get(level).getAttributeName();
	}

	public String getGroupValue(int level) {
		return groupLevels.get(level).getGroupName();
	}

	public DateTime getGroupDateTime(int level) {
		return groupLevels.get(level).getGroupValueDateTime();
	}

	public Double getGroupDoubleValue(int level) {
		return groupLevels.get(level).getGroupValueDouble();
	}

	public GroupLevel getGroupLevel(int level) {
		if (level < 0) {
			return null;
		}
		if (level >= groupLevels.size()) {
			return null;
		}

		return groupLevels.get(level);
	}

	/**
	 * Builds "label=value" for each level, outermost first, with "<br/>" between levels; for
	 * example two levels Status/open and Owner/null give "Status=open<br/>Owner=".
	 */
	public String getFiltertext(TypeDefinition type) {
		StringBuilder sb = new StringBuilder();

		for (GroupLevel level : groupLevels) {
			if (sb.length() > 0) {
				sb.append("<br/>");
			}

			String attributeName = level.getAttributeName();
			String valuePrimary = level.getGroupName();

			String attributeLabel = type.getDisplayName(attributeName);
			if (valuePrimary == null) {
				valuePrimary = "";
			}

			sb.append(attributeLabel);
			sb.append("=");
			sb.append(valuePrimary);
		}

		return sb.toString();
	}

	public GroupStack getCopy(GroupStack source) {
		// The receiver is not used; the result copies only the source, and it shares the same
		// GroupLevel objects rather than cloning them.
		GroupStack copy = new GroupStack();

		for (GroupLevel groupLevel : source.groupLevels) {
			copy.add(groupLevel);
		}

		return copy;
	}

	public void applyAll(GroupStack source) {
		// Pushes the source's levels on top of this stack in their order, again sharing the level
		// objects.
		for (GroupLevel groupLevel : source.groupLevels) {
			this.add(groupLevel);
		}
	}


	//
	// public methods
	//

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("GroupStack: ");

		for (GroupLevel groupLevel : this.groupLevels) {
			s.append(groupLevel.getAttributeName() + "=" + groupLevel.getGroupName() + ", applyable="
					+ groupLevel.getIsApplyable());
		}

		// One newline ends the whole text, not each level.
		s.append("\n");

		return s.toString();
	}
}
