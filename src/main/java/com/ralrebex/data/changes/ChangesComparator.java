/*
 * Orders change entries by creation date, which getCreatedDate takes from whichever source object
 * the entry wraps.
 */
package com.ralrebex.data.changes;

import com.ralrebex.common.misc.CompareUtil;

import java.util.Comparator;
import java.util.Date;

/**
 *	Sorts change items by date
 */
public class ChangesComparator implements Comparator<ChangeEntry> {

	@Override
	public int compare(ChangeEntry entry1, ChangeEntry entry2) {
		Date createdDate1 = entry1.getCreatedDate();
		Date createdDate2 = entry2.getCreatedDate();
		// Entries whose source gives no date reach CompareUtil as null, and CompareUtil decides
		// where they sort.
		return CompareUtil.compareNullSafe(createdDate1, createdDate2);
	}

}
