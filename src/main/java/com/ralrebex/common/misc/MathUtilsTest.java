/*
 * Checks MathUtils.floorToPercent with step sizes of 5 and 8 percent, allowing a tolerance of
 * 0.01. The expected results are multiples of the step.
 */
package com.ralrebex.common.misc;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit test for MathUtils.
 *
 */
public class MathUtilsTest {

    @Test
    public void floorToPercent() {

        final double DELTA = 0.01;
        int PERCENT;

        PERCENT = 5;
        Assert.assertEquals(0.00, MathUtils.floorToPercent(0.01, PERCENT), DELTA);
        // 0.03 is 3 points from 0 and 2 points from 0.05, so 0.05 is expected. The result goes to
        // the nearest multiple of the step, not strictly down.
        Assert.assertEquals(0.05, MathUtils.floorToPercent(0.03, PERCENT), DELTA);
        Assert.assertEquals(0.50, MathUtils.floorToPercent(0.50, PERCENT), DELTA);
        Assert.assertEquals(0.70, MathUtils.floorToPercent(0.72, PERCENT), DELTA);
        Assert.assertEquals(0.75, MathUtils.floorToPercent(0.74, PERCENT), DELTA);

        PERCENT = 8;
        Assert.assertEquals(0.00, MathUtils.floorToPercent(0.03, PERCENT), DELTA);
        Assert.assertEquals(0.08, MathUtils.floorToPercent(0.07, PERCENT), DELTA);
        // With an 8 percent step, 0.14 is 2 points from 0.16 and 6 points from 0.08, so 0.16 is
        // expected.
        Assert.assertEquals(0.16, MathUtils.floorToPercent(0.14, PERCENT), DELTA);
        Assert.assertEquals(0.24, MathUtils.floorToPercent(0.21, PERCENT), DELTA);
    }
}
