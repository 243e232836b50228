/*
 * Orders type attributes by their display names, leaving the string comparison, including null
 * names, to CompareUtil.compareNullSafe.
 */
package com.ralrebex.data.sort;

import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.data.types.TypeAttribute;

import java.util.Comparator;

/**
 * Comparator for type attributes by display name
 */
public class AttributeDisplayNameComparator implements Comparator<TypeAttribute> {

	@Override
	public int compare(TypeAttribute o1, TypeAttribute o2) {
		String displayName1 = o1.getDisplayName();
		String displayName2 = o2.getDisplayName();

		return CompareUtil.compareNullSafe(displayName1, displayName2);
	}

}
