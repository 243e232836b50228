/*
 * Times three StringUtilsExt replacement variants (optimized, not optimized and slow) on the same
 * generated text, once with a Map of placeholder-to-value pairs and once with a flat String array
 * of alternating keys and values. Each test builds its input and 1500 replacements, then wraps the
 * single replace call in PerformanceRating start and end under a per-test key and prints the
 * rating. Only the two optimized tests assert a limit.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.performance.PerformanceRating;

import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Manual performance tests for StringUtilsExt
 */
public class StringUtilsExtTestManual {

  @Test
  public void testStringReplaceOptimized_Map()
      throws InterruptedException {

    final String KEY = "Map: optimized";

    String input = getInputStringDefault();
    // The 1500 keys cover ~0~ through ~1499~, so every placeholder in the default input has a
    // mapping, plus 750 keys that never occur.
    Map<String, String> replacements = getReplacements(1500);

    PerformanceRating rating = new PerformanceRating(false);
    rating.start(KEY);
    StringUtilsExt.replaceOptimized(input, replacements);
    rating.end(KEY);

    System.out.println(rating);

    // Fails when the measured duration, in whatever unit getDuration reports, exceeds 120; the
    // other two Map variants are only printed for comparison.
    Assert.assertFalse("Replace ist langsam (Map)", rating.getDuration(KEY) > 120);
  }

  @Test
  public void testStringReplaceNotOptimized_Map()
      throws InterruptedException {
    final String KEY = "Map: not_optimized";

    String input = getInputStringDefault();
    Map<String, String> replacements = getReplacements(1500);

    PerformanceRating rating = new PerformanceRating(false);
    rating.start(KEY);
    StringUtilsExt.replaceNotOptimized(input, replacements);
    rating.end(KEY);

    System.out.println(rating);
  }

  @Test
  public void testStringReplaceSlow_Map()
      throws InterruptedException {

    final String KEY = "Map: slow";

    String input = getInputStringDefault();
    Map<String, String> replacements = getReplacements(1500);

    PerformanceRating rating = new PerformanceRating(false);
    rating.start(KEY);
    StringUtilsExt.replaceIsSlow(input, replacements);
    rating.end(KEY);

    System.out.println(rating);
  }

  @Test
  public void testStringReplaceOptimized_Array()
      throws InterruptedException {

    final String KEY = "Array: optimized";

    String input = getInputStringDefault();
    String[] all = getReplacementsArray(1500);

    PerformanceRating rating = new PerformanceRating(false);
    rating.start(KEY);
    StringUtilsExt.replaceOptimized(input, all);
    rating.end(KEY);

    System.out.println(rating);

    Assert.assertFalse("Replace ist langsam (Array)", rating.getDuration(KEY) > 120);
  }

  @Test
  public void testStringReplaceNotOptimized_Array()
      throws InterruptedException {
    final String KEY = "Array: not_optimized";

    String input = getInputStringDefault();
    String[] all = getReplacementsArray(1500);

    PerformanceRating rating = new PerformanceRating(false);
    rating.start(KEY);
    StringUtilsExt.replaceNotOptimized(input, all);
    rating.end(KEY);

    System.out.println(rating);
  }

  @Test
  public void testStringReplaceSlow_Array()
      throws InterruptedException {

    final String KEY = "Array: slow";

    String input = getInputStringDefault();
    String[] all = getReplacementsArray(1500);

    PerformanceRating rating = new PerformanceRating(false);
    rating.start(KEY);
    StringUtilsExt.replaceIsSlow(input, all);
    rating.end(KEY);

    System.out.println(rating);
  }

  /* HELPER METHODS */

  private String getInputStringDefault() {
    // Tracing the loop: the counter reaches 2 on every odd index, so this yields 1500 fill lines
    // and 750 placeholders, ~1~, ~3~, up to ~1499~.
    return getInputString(1500, 2);
  }

  /**
   * Builds the input text: a fill line per part, with a placeholder line inserted every n-th part.
   */
  private String getInputString(int parts, int everyNthLine) {

    String fill = "AAAAAAA BBBBBBBB CCCCCCC" + "\n";

    StringBuilder sb = new StringBuilder();

    int counter = 0;
    for (int i = 0; i < parts; i++) {

      counter++;
      // With everyNthLine of 1 or less, the condition holds on every pass, so every part gets a
      // placeholder.
      if (counter >= everyNthLine) {
        // The placeholder carries the loop index rather than a running count, and the newlines put
        // it on its own line ahead of that part's fill line.
        sb.append("\n" + "~" + i + "~" + "\n");
        counter = 0;
      }

      sb.append(fill);
    }
    return sb.toString();
  }

  private Map<String, String> getReplacements(int count) {

    Map<String, String> replacements = new HashMap<>();
    for (int i = 0; i < count; i++) {

      // Key and value share the index, e.g. ~7~ maps to ########7#######.
      replacements.put("~" + i + "~",
          "########" + i + "#######");
    }

    return replacements;
  }

  private String[] getReplacementsArray(int count) {

    // Keys sit at even positions, each followed by its value, e.g. all[0] is ~0~ and all[1] is
    // ########0#######.
    String[] all = new String[count * 2];
    int pos = 0;
    for (int i = 0; i < count; i++) {

      all[pos] = "~" + i + "~";
      pos++;

      all[pos] = "########" + i + "#######";
      pos++;
    }

    return all;
  }

}
