/*
 * Helpers for ordering lists in place and for describing a sort order as text. sortToFront moves
 * chosen strings ahead of the rest, sortByDisplayName sorts attributes with a shared comparator,
 * and getAsDisplayableText renders a SortSettings as one line per sorted attribute.
 */
package com.ralrebex.data.sort;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.read.SortSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class, sorting
 */
public class SortUtils implements IUtil {

	private static AttributeDisplayNameComparator ATTIBUTE_DISPLAY_NAME_COMPARATOR
		= new AttributeDisplayNameComparator();

	/**
	 * @param values
	 * @param valuesToMoveToFront
	 */
	public static void sortToFront(List<String> values, List<String> valuesToMoveToFront) {

		// Collected in valuesToMoveToFront order, so for values [a, b, c] and front [c, x, a] the
		// result is [c, a, b]; x is skipped because it is absent.
		List<String> itemsToAdd = new ArrayList<String>();
		for (String value : valuesToMoveToFront) {
			if (values.contains(value)) {
				itemsToAdd.add(value);
			}
		}

		values.removeAll(itemsToAdd);
		values.addAll(0, itemsToAdd);

	}

	/**
	 * @param attributes
	 */
	public static void sortByDisplayName(List<TypeAttribute> attributes) {

		Collections.sort(attributes, ATTIBUTE_DISPLAY_NAME_COMPARATOR);
	}

	/**
	 * @param ln
	 * @param typeName
	 * @param settings
	 * @return
	 */
	public static String getAsDisplayableText(L.Ln ln, String typeName, SortSettings settings) {
		StringBuilder sb = new StringBuilder();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		for (SortSetting sortSetting : settings.getSettings()) {

			String attributeName = sortSetting.getAttributeName();
			// Settings without an attribute name add neither a line nor a separator.
			if (attributeName == null) {
				continue;
			}

			if (sb.length() > 0) {
				sb.append("\n");
			}
			String displayText = typeDefinition.getAttributeDisplayName(attributeName);
			sb.append(displayText);

			// Ascending is the unmarked default; only descending entries get the localized suffix.
			if (!sortSetting.isAsc()) {
				sb.append(" ");
				sb.append(L.get(ln, "Descending"));
			}
		}

		return sb.toString();
	}

}
