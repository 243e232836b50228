/*
 * Times writing 1000 preference values under this package's user node. The test fails when the
 * write phase takes more than 150 ms. The keys are removed first, so each run starts from the same
 * state.
 */
package com.ralrebex.tests;

import com.ralrebex.common.performance.PerformanceRating;

import java.util.prefs.Preferences;

import org.junit.Assert;
import org.junit.Test;

public class RegistryPreferencesTest {

  private static Preferences tests;

  @Test
  public void testWriteValues() {
    PerformanceRating rating = new PerformanceRating(false);

    rating.start("node");
    tests = Preferences.userNodeForPackage(RegistryPreferencesTest.class);
    rating.end("node");

    rating.start("remove");
    for (int i = 0; i < 1000; i++) {
      setValue("Name_" + i, null);
    }
    rating.end("remove");

    rating.start("write");
    for (int i = 0; i < 1000; i++) {
      setValue("Name_" + i, null);

      setValue("Name_" + i, "Testme" + i + "-" + i + "-" + i);
    }
    rating.end("write");

    long write = rating.getDuration("write");
    Assert.assertFalse("Schreiben von Registry dauert >120ms: " + write, (write > 150));
  }

  /**
   * A null value deletes the key, since Preferences.put does not accept null.
   */
  private static void setValue(String key, String value) {
    if (value == null) {
      tests.remove(key);
    } else {
      tests.put(key, value);
    }
  }

}
