/*
 * Checks that WordTextUtil.getStringWidth returns fixed widths at font size 15 for sample wide,
 * narrow, punctuation and space characters, then that the average width over a run of ASCII codes
 * lies strictly between 8.0 and 8.5.
 */
package com.ralrebex.application.word.util;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the text functions for Word export 
 *
 */
public class WordTextUtilTest {

	@Test
	public void testGetStringWidth() {

		int fontSize = 15;

		int width1 = WordTextUtil.getStringWidth(fontSize, "w");
		int width2 = WordTextUtil.getStringWidth(fontSize, "W");
		int width3 = WordTextUtil.getStringWidth(fontSize, "i");
		int width4 = WordTextUtil.getStringWidth(fontSize, "I");
		int width5 = WordTextUtil.getStringWidth(fontSize, "O");
		int width6 = WordTextUtil.getStringWidth(fontSize, "_");
		int width7 = WordTextUtil.getStringWidth(fontSize, ",");
		int width8 = WordTextUtil.getStringWidth(fontSize, " ");

		Assert.assertEquals(11, width1);
		Assert.assertEquals(15, width2);

		Assert.assertEquals(3, width3);
		Assert.assertEquals(3, width4);

		Assert.assertEquals(12, width5);

		Assert.assertEquals(8, width6);

		Assert.assertEquals(4, width7);

		Assert.assertEquals(4, width8);

		// Note: the size does not need to be precise

		int sum = 0;
		double counter = 0;

		// Codes 65 to 122 cover 'A' to 'Z', the six symbols '[' to '`', and 'a' to 'z', 58
		// characters in all.
		for (int i = 65; i <= 122; i++) {

			Character c = (char) i;

			int width = WordTextUtil.getStringWidth(15, "" + c);
			sum = sum + width;

			counter = counter + 1;
		}

		double avg = sum;
		avg = avg / counter;

		// With 58 characters, these bounds mean the summed widths must fall strictly between 464
		// and 493.
		Assert.assertTrue("Avg: " + avg, avg > 8.0);
		Assert.assertTrue("Avg: " + avg, avg < 8.5);
	}
}
