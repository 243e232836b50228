/*
 * Holds one step of a relative date: a time range and how many of that range to apply, both fixed
 * when the object is built.
 */
package com.ralrebex.data.misc.date;

import com.ralrebex.common.misc.DateUtils.TimeRange;

public class DateRelativeUnit {

	private TimeRange rangeType;
	private int count;

	public DateRelativeUnit(TimeRange rangeType, int count) {
		this.rangeType = rangeType;
		this.count = count;
	}

	public TimeRange getRangeType() {
		return rangeType;
	}

	public int getCount() {
		return count;
	}

}
