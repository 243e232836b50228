package com.ralrebex.common.performance;

import java.util.HashMap;
import java.util.Map;

import com.ralrebex.common.log.Log;

/**
 * Simple time measuring: start a key, end it to log and get the duration. The key may be null.
 */
public class Performance {

   private static final Map<String, Long> startTimes = new HashMap<String, Long>();

   public static synchronized void start() {
      start(null);
   }

   public static synchronized void start(String key) {
      startTimes.put(key, System.currentTimeMillis());
   }

   public static long end(String key) {
      return end(key, null);
   }

   /**
    * Logs the time since start(key) with the info text.
    *
    * @return duration in ms (0 without a start)
    */
   public static synchronized long end(String key, String info) {
      Long start = startTimes.remove(key);
      if (start == null) {
         return 0L;
      }
      long duration = System.currentTimeMillis() - start;
      Log.info("Performance", key, duration + " ms", info);
      return duration;
   }
}
