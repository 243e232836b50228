/*
 * Checks that DateRelativeUnits.read splits a compact relative-date string into per-unit counts,
 * covering a single unit, several date units and several time units.
 */
package com.ralrebex.data.find.date;

import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.misc.date.DateRelativeUnits;

import org.junit.Assert;
import org.junit.Test;

public class DateRelativeUnitsTest
{
  @Test
  public void testReadDateRelative()
  {
    DateRelativeUnits spec = DateRelativeUnits.read("10y");
    Assert.assertEquals(10, spec.getCount(DateUtils.TimeRange.Year));

    spec = DateRelativeUnits.read("5y10M6d");
    Assert.assertEquals(5, spec.getCount(DateUtils.TimeRange.Year));
    Assert.assertEquals(10, spec.getCount(DateUtils.TimeRange.Month));
    Assert.assertEquals(6, spec.getCount(DateUtils.TimeRange.Day));

    // Case matters in these specs: upper-case M counts months in the previous spec, while
    // lower-case m counts minutes here.
    spec = DateRelativeUnits.read("8H2m59s");
    Assert.assertEquals(8, spec.getCount(DateUtils.TimeRange.Hour));
    Assert.assertEquals(2, spec.getCount(DateUtils.TimeRange.Minute));
    Assert.assertEquals(59, spec.getCount(DateUtils.TimeRange.Second));
  }

}
