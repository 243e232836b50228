/*
 * Checks that PerformanceInst summaries show a millisecond duration as seconds with a comma
 * decimal, or as minutes and seconds.
 */
package com.ralrebex.common.performance;

import org.junit.Assert;
import org.junit.Test;

public class PerformanceInstTest {

   @Test
   public void testGetSummary() {
      PerformanceInst inst1 = new PerformanceInst();
      inst1.applyValues("demo1", 20, 500L);

      PerformanceInst inst2 = new PerformanceInst();
      inst2.applyValues("demo2", 20, 1200L);

      PerformanceInst inst3 = new PerformanceInst();
      inst3.applyValues("demo3", 50, 3500L);

      // 240000 + 20000 = 260000 ms, which is 4 min 20 sec, the one case that crosses into minutes.
      long time = 240000L;
      time += 20000L;
      PerformanceInst inst4 = new PerformanceInst();
      inst4.applyValues("demo4", 100, time);

      String summary1 = inst1.getSummary(true);
      String summary2 = inst2.getSummary(true);
      String summary3 = inst3.getSummary(true);
      String summary4 = inst4.getSummary(true);

      // 500 ms is expected as "0,5 sec", so seconds carry one decimal written with a comma.
      Assert.assertTrue(summary1.contains("0,5 sec"));
      Assert.assertTrue(summary2.contains("1,2 sec"));
      Assert.assertTrue(summary3.contains("3,5 sec"));
      Assert.assertTrue(summary4.contains("4 min, 20 sec"));
   }

}
