/*
 * Unit tests for TextDiffUtil: a line diff is built from two texts with getPatchText, then applied
 * back to the first text with restoreFromPatch, and the result is compared with the expected text,
 * including cases where the texts differ only in line endings.
 */
package com.ralrebex.data.text;

import difflib.PatchFailedException;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextDiffUtilTest {

  @Test
  public void testPatchSimple() throws IOException, PatchFailedException {
    String text1 = "111" + "\n" +
                   "333";
    String text2 = "111" + "\n" +
                   "222" + "\n" +
                   "333" + "\n" +
                   "444";
    String patchLines = TextDiffUtil.getPatchText(text1, text2);

    // Two hunks are expected, each pairing an empty range of text1 with one added line of text2,
    // one hunk for 222 and one for 444.
    assertTrue(patchLines.contains("@@ -2,0 +2,1 @@"));
    assertTrue(patchLines.contains("+222"));
    assertTrue(patchLines.contains("@@ -3,0 +4,1 @@"));
    assertTrue(patchLines.contains("+444"));

    String restored = TextDiffUtil.restoreFromPatch(text1, patchLines);

    assertEquals(text2, restored);
  }

  @Test
  public void testPatchNewlines() throws IOException, PatchFailedException {
    String text1 = "aa" + "\n" +
                    "bb";
    String text2 = "aa" + "\r\n" +
                   "bb";
    String result = "aa" + "\n" +
                    "bb";
    String patchLines = TextDiffUtil.getPatchText(text1, text2);

    // Texts that differ only in \r\n versus \n must produce an empty patch, and restoring from
    // that patch leaves text1 unchanged.
    assertEquals(0, patchLines.length());

    String restored = TextDiffUtil.restoreFromPatch(text1, patchLines);

    assertEquals(result, restored);
  }

  @Test
  public void testBaseHasNewlines() throws IOException, PatchFailedException {
    String text1 = "aa" + "\r\n" +
                   "bb";
    String text2 = "xx" + "\r\n" +
                   "yy";
    String result = "xx" + "\n" +
                    "yy";
    String patchLines = TextDiffUtil.getPatchText(text1, text2);
    String restored = TextDiffUtil.restoreFromPatch(text1, patchLines);

    // Both inputs use \r\n, yet the restored text is expected to use plain \n separators.
    assertEquals(result, restored);
  }

}
