package com.ralrebex.common.performance;

/**
 * Durations collected by Measures, for the whole application.
 */
public class PerformanceMeasures {

   private static final PerformanceInst MEASURES = new PerformanceInst();

   public static void addDuration(String key, Integer milliseconds) {
      MEASURES.applyValues(key, 1, milliseconds);
   }

   public static String getSummary() {
      return MEASURES.getSummary(true);
   }
}
