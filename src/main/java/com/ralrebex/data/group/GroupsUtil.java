/*
 * Walks and orders a tree of RecordGroup objects and renders group settings as readable text.
 * getAllGroupsOfLevel collects the groups found at one depth by recursing through subgroups.
 * sortGroups reorders the direct subgroups of one node in place, following the value order of a
 * selection field. getAsDisplayableText writes one line per grouping setting and takes the mode
 * label from GroupsInfo.
 */
package com.ralrebex.data.group;

import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DateUtils.TimeRange;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.intf.ISelectionField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Utility for grouping data
 *
 */
public class GroupsUtil implements IUtil {

	/**
	 * Example: called on the root with currentLevelOfGroup 0 and levelToRead 2, it recurses into
	 * each child with level 1, where nextLevel equals 2, so all grandchildren are returned in tree
	 * order. Recursion stops only where nextLevel equals levelToRead or a node has no subgroups.
	 */
	public static List<RecordGroup> getAllGroupsOfLevel(int currentLevelOfGroup, RecordGroup recordGroup,
			int levelToRead) {

		List<RecordGroup> allGroups = new ArrayList<RecordGroup>();

		List<RecordGroup> subgroups = recordGroup.getSubgroups();

		if (levelToRead == 0) {
			// Arrays.asList returns a fixed-size list, so in this case callers cannot add to the
			// result.
			allGroups = Arrays.asList(recordGroup);
		} else {
			int nextLevel = currentLevelOfGroup + 1;
			if (levelToRead == nextLevel) {
				allGroups.addAll(subgroups);
			} else {
				for (RecordGroup subgroup : subgroups) {
					List<RecordGroup> deepGroups = getAllGroupsOfLevel(nextLevel, subgroup, levelToRead);
					if (deepGroups != null) {
						allGroups.addAll(deepGroups);
					}
				}
			}
		}

		return allGroups;
	}

	/**
	 * Only the direct subgroups of this node are sorted, in place; if the field is not a selection
	 * field, their order stays unchanged.
	 */
	public static void sortGroups(RecordGroup recordGroup, TypeAttribute baseAttribute, GroupBySetting groupSetting) {
		FieldDefinition fieldDefinition = baseAttribute.getFieldDefinition();

		List<RecordGroup> subgroups = recordGroup.getSubgroups();

		if (fieldDefinition instanceof ISelectionField) {
			ISelectionField selectionField = (ISelectionField) fieldDefinition;

			List<Pair<String, String>> values = selectionField.getValues(null);

			// The rank of a group is the position of its name among the selection keys.
			List<String> groupsOrderedList = PairUtil.getKeysAsList(values);

			GroupsComparator comparator = new GroupsComparator(groupsOrderedList, groupSetting.getAscendingPrim());

			Collections.sort(subgroups, comparator);
		}

	}

	private static class GroupsComparator implements Comparator<RecordGroup> {

		private List<String> groupsOrder;
		private boolean ascending;

		public GroupsComparator(List<String> groupsOrderedList, boolean ascending) {
			this.groupsOrder = groupsOrderedList;
			this.ascending = ascending;
		}

		@Override
		public int compare(RecordGroup o1, RecordGroup o2) {
			String value1 = o1.getName();
			String value2 = o2.getName();

			// A null name keeps index 0 and ties with the first key, while a name missing from the
			// list gets -1. Example: with keys [A, B, C] and names C, null, X, the indexes are 2,
			// 0, -1, so ascending order is X, null, C.
			int index1 = 0;
			int index2 = 0;

			if (value1 != null) {
				index1 = groupsOrder.indexOf(value1);
			}

			if (value2 != null) {
				index2 = groupsOrder.indexOf(value2);
			}

			int multiplicator = 1;

			if (!ascending) {
				multiplicator = -1;
			}

			// A multiplier of -1 reverses the order for descending sorting.
			return multiplicator * Integer.valueOf(index1).compareTo(index2);
		}

	}

	/**
	 * Produces one line per setting, each holding the display name, an optional mode label and an
	 * optional Descending word. Settings without an attribute name are skipped, and a newline goes
	 * in only once text exists, so the result has no leading newline.
	 */
	public static String getAsDisplayableText(Ln ln, String typeName, GroupSettings groupSettings) {

		StringBuilder sb = new StringBuilder();

		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		for (GroupBySetting groupBySetting : groupSettings.getSettings()) {
			String attributeName = groupBySetting.getAttributeName();
            if (attributeName == null) {
                continue;
            }

			if (sb.length() > 0) {
				sb.append("\n");
			}

			String displayName = typeDef.getAttributeDisplayName(attributeName);

			sb.append(displayName);

			// Check for mode
			String modeStr = groupBySetting.getMode();
			// A mode label is added only when the mode string maps to a time range; modes that do
			// not map add nothing.
			TimeRange timeRange = DateUtils.getTimeRangeForConfig(modeStr);
			if (timeRange != null) {
				sb.append(", ");
				sb.append(GroupsInfo.getGroupByModeText(ln, timeRange));
			}

			if (!groupBySetting.getAscendingPrim()) {
				sb.append(" ");
				sb.append(L.get(ln, "Descending"));
			}
		}

		return sb.toString();
	}

}
