package com.ralrebex.common.performance;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Collects durations by key: each start/duration pair adds one sample.
 */
public class PerformanceInst {

   private final Map<String, Long> startTimes = new HashMap<String, Long>();

   /**
    * Per key: count of samples and total time in ms.
    */
   private final Map<String, long[]> values = new LinkedHashMap<String, long[]>();

   public synchronized void start(String key) {
      startTimes.put(key, System.currentTimeMillis());
   }

   /**
    * Adds the time since start(key) as one sample; ignored without a start.
    */
   public synchronized void duration(String key) {
      Long start = startTimes.remove(key);
      if (start == null) {
         return;
      }
      applyValues(key, 1, System.currentTimeMillis() - start);
   }

   /**
    * Adds count samples taking totalMs together.
    */
   public synchronized void applyValues(String key, int count, long totalMs) {
      long[] entry = values.computeIfAbsent(key, k -> new long[2]);
      entry[0] += count;
      entry[1] += totalMs;
   }

   /**
    * One line per key: total time, count and average.
    *
    * @param sortByTotal longest total first, else in order of the first sample
    */
   public synchronized String getSummary(boolean sortByTotal) {
      List<Map.Entry<String, long[]>> entries = new ArrayList<>(values.entrySet());
      if (sortByTotal) {
         entries.sort((e1, e2) -> Long.compare(e2.getValue()[1], e1.getValue()[1]));
      }
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, long[]> entry : entries) {
         long count = entry.getValue()[0];
         long total = entry.getValue()[1];
         sb.append(entry.getKey()).append(": ").append(renderTime(total));
         sb.append(" (").append(count).append(" x");
         if (count > 0) {
            sb.append(", avg ").append(total / count).append(" ms");
         }
         sb.append(")\n");
      }
      return sb.toString();
   }

   public void writeSummary(boolean sortByTotal) {
      System.out.println(getSummary(sortByTotal));
   }

   /**
    * e.g. "0,5 sec", "4 min, 20 sec"
    */
   static String renderTime(long ms) {
      DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.GERMAN));
      long minutes = ms / 60000;
      if (minutes == 0) {
         return format.format(ms / 1000.0) + " sec";
      }
      return minutes + " min, " + format.format((ms % 60000) / 1000.0) + " sec";
   }
}
