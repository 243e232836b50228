/*
 * JUnit test checking that DateDifferenceUtil.toDuration reports one, two and three absolute days
 * between a fixed reference time and earlier times.
 */
package com.ralrebex.common.date;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class DateDifferenceUtilTest {

	@Test
	public void testToDurationDays() {
		// The reference is four hours later in the day than the compared times, so each expected
		// count shows those extra hours do not add a day.
		DateTime now = new DateTime(2016, 1, 15, 5, 1);
		DateTime gestern = new DateTime(2016, 1, 14, 1, 1);
		DateTime vorgestern = new DateTime(2016, 1, 13, 1, 1);
		DateTime dreiTage = new DateTime(2016, 1, 12, 1, 1);

		DateDifference duration;
		duration = DateDifferenceUtil.toDuration(now, gestern);
		Assert.assertEquals(1, duration.getDaysAbsolute());

		duration = DateDifferenceUtil.toDuration(now, vorgestern);
		Assert.assertEquals(2, duration.getDaysAbsolute());

		duration = DateDifferenceUtil.toDuration(now, dreiTage);
		Assert.assertEquals(3, duration.getDaysAbsolute());

	}

}
