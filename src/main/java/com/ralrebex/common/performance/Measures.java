/*
 * Times named operations in wall-clock milliseconds. start records the current time under a key.
 * The matching end turns the elapsed time into a duration and passes it to
 * PerformanceMeasures.addDuration. While ACTIVE is false, every call does nothing.
 */
package com.ralrebex.common.performance;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Functionality for easier performance measuring.
 */
public class Measures {

   /**
    * Holds the pending start time of each key; a second start with the same key overwrites the
    * first.
    */
   private static Map<String, Long> startTimes = new HashMap<String, Long>();

   public static boolean ACTIVE = true;


   public static boolean isInactive() {
      return !ACTIVE;
   }

   public static void start(String key) {
      if (isInactive()) {
         return;
      }

      long currentTime = new Date().getTime();
      startTimes.put(key, currentTime);
   }

   public static void start(String key, File input) {
      if (isInactive()) {
         return;
      }

      // The file path is appended so each file gets its own timing, and end builds the same key.
      key = key + ": " + input.getAbsolutePath();

      start(key);
   }

   public static void end(String key) {
      if (isInactive()) {
         return;
      }

      Long startTime = startTimes.get(key);
      // An end with no matching start is ignored.
      if (startTime == null) {
         return;
      }
      // Removing the entry makes a repeated end do nothing.
      startTimes.remove(key);

      long currentTime = new Date().getTime();

      long duration = currentTime - startTime;

      Integer milisecondsDuration = (int) duration;

      PerformanceMeasures.addDuration(key, milisecondsDuration);
   }

   public static void end(String key, File input) {
      if (isInactive()) {
         return;
      }

      key = key + ": " + input.getAbsolutePath();
      end(key);
   }
}
