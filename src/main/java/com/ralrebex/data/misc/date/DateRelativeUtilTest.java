/*
 * Checks that DateRelativeUtil.getRelativeDate shifts a base DateTime by a signed offset string,
 * both with a bare number, which the assertions treat as days, and with several unit-suffixed
 * parts combined in one string.
 */
package com.ralrebex.data.misc.date;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class DateRelativeUtilTest {

	@Test
	public void testGetRelativeDate() {
		DateTime base = new DateTime(2017, 1, 1, 0, 0);
		DateTime plusExpected = new DateTime(2017, 1, 2, 0, 0);
		DateTime plus10Expected = new DateTime(2017, 1, 11, 0, 0);
		// Going back one day from 2017-01-01 must cross the year boundary to 2016-12-31.
		DateTime minusExpected = new DateTime(2016, 12, 31, 0, 0);

		DateTime plusCalc = DateRelativeUtil.getRelativeDate(base, "+1", false);
		Assert.assertEquals(plusExpected, plusCalc);
		plusCalc = DateRelativeUtil.getRelativeDate(base, "+10", false);
		Assert.assertEquals(plus10Expected, plusCalc);

		DateTime minusCalc = DateRelativeUtil.getRelativeDate(base, "-1", false);
		Assert.assertEquals(minusExpected, minusCalc);

		// Without a leading "+" or "-" the offset is rejected and null comes back, not an
		// unchanged date.
		DateTime wrongCalc = DateRelativeUtil.getRelativeDate(base, "1", false);
		Assert.assertNull(wrongCalc);
	}

	@Test
	public void testGetRelativeDate_Multiple() {
		DateTime base = new DateTime(2017, 1, 1, 0, 0);
		DateTime arrayFieldSecondBase = new DateTime(2017, 1, 1, 14, 5, 10);

		DateTime arrayFieldSecondRef1 = new DateTime(2019, 6, 1, 0, 0);
		DateTime arrayFieldSecondRef2 = new DateTime(2017, 1, 1, 13, 4, 5);

		// Units are case-sensitive: "M" adds months here, while "m" below subtracts minutes.
		// 2017-01-01 plus 2 years is 2019-01-01, plus 5 months is 2019-06-01.
		DateTime arrayFieldCalc1 = DateRelativeUtil.getRelativeDate(base, "+2y5M", false);
		Assert.assertEquals(arrayFieldSecondRef1, arrayFieldCalc1);

		// The sign applies to every part: 14:05:10 minus 1 hour, 1 minute and 5 seconds gives
		// 13:04:05.
		DateTime arrayFieldCalc2 = DateRelativeUtil.getRelativeDate(arrayFieldSecondBase, "-1H1m5s", false);
		Assert.assertEquals(arrayFieldSecondRef2, arrayFieldCalc2);
	}

}
