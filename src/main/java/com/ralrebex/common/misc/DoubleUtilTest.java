/*
 * Pins down how DoubleUtil validates and parses numbers that use locale-specific thousand and
 * decimal separators. The validity checks require every group after a separator to have exactly
 * three digits. The parse checks show three outcomes: a parsed value, zero for some malformed
 * input that starts with a digit, and null for blank text or text that starts with letters. Each
 * parse call passes both an L.Ln language and a java.util.Locale, paired here as de with GERMAN
 * and en with US.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.lang.L;

import java.util.Locale;

import org.junit.Assert;
import org.junit.Test;

public class DoubleUtilTest {
	
	@Test
	public void testIsValidDouble() {
		
		// Every accepted value has exactly three digits after each dot. The false cases below
		// reject groups of one or two digits, a short group in the middle ("2.00.00") and letters
		// on either side of the dot.
		Assert.assertTrue(DoubleUtil.isValidDouble("1.000", L.Ln.de));
		Assert.assertTrue(DoubleUtil.isValidDouble("2.000.001", L.Ln.de));
		Assert.assertTrue(DoubleUtil.isValidDouble("3.000.000.001", L.Ln.de));
		
		Assert.assertFalse(DoubleUtil.isValidDouble("1.0", L.Ln.de));
		Assert.assertFalse(DoubleUtil.isValidDouble("1.00", L.Ln.de));
		Assert.assertFalse(DoubleUtil.isValidDouble("2.000.00", L.Ln.de));
		Assert.assertFalse(DoubleUtil.isValidDouble("2.00.00", L.Ln.de));
		Assert.assertFalse(DoubleUtil.isValidDouble("2.a", L.Ln.de));
		Assert.assertFalse(DoubleUtil.isValidDouble("a.a", L.Ln.de));
	}
	
	
	@Test
	public void testParseDoubleLocal_Normal_Deutsch() {
		
		Locale DE = Locale.GERMAN;
		
		// not valid without thousand separator, but works
		Assert.assertEquals(Double.valueOf(1000), DoubleUtil.parseDoubleLocal("1.000", L.Ln.de, DE));
		// "1.123" gives 1123, so with de the dot is read as a grouping mark, never as a decimal
		// point.
		Assert.assertEquals(Double.valueOf(1123), DoubleUtil.parseDoubleLocal("1.123", L.Ln.de, DE));
		
		// A leading decimal comma with no integer part still parses as a fraction: ",10" becomes
		// 0.1.
		Assert.assertEquals(Double.valueOf("0.1"), DoubleUtil.parseDoubleLocal(",10", L.Ln.de, DE));
		
		// - not valid, but works
		Assert.assertEquals(Double.valueOf(1), DoubleUtil.parseDoubleLocal("1,", L.Ln.de, DE));
		// A digit followed by a separator and letters gives zero rather than null. Null is kept
		// for the cases at the end of this method.
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1.aa", L.Ln.de, DE));
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1,aa", L.Ln.de, DE));
		
		// - not valid, but works
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1.", L.Ln.de, DE));
		
		
		// Null, not zero, comes back for empty or whitespace-only text and for text that begins
		// with letters, as "aa.10" shows.
		Assert.assertEquals(null, DoubleUtil.parseDoubleLocal("", L.Ln.de, DE));
		Assert.assertEquals(null, DoubleUtil.parseDoubleLocal(" ", L.Ln.de, DE));
		Assert.assertEquals(null, DoubleUtil.parseDoubleLocal("aa.10", L.Ln.de, DE));
	}
	
	@Test
	public void testParseDoubleLocal_Normal_Englisch() {
		
		Locale US = Locale.US;

		// These are the German cases with the separators swapped: the comma groups thousands and
		// the dot marks decimals.
		Assert.assertEquals(Double.valueOf("1000"), DoubleUtil.parseDoubleLocal("1,000", L.Ln.en, US));
		Assert.assertEquals(Double.valueOf("1123"), DoubleUtil.parseDoubleLocal("1,123", L.Ln.en, US));
		
		Assert.assertEquals(Double.valueOf("0.1"), DoubleUtil.parseDoubleLocal(".10", L.Ln.en, US));


		// A trailing decimal dot is accepted, giving 1, just as "1," is in German. A trailing
		// grouping comma ("1,") gives 0, just as "1." does in German.
		Assert.assertEquals(Double.valueOf("1"), DoubleUtil.parseDoubleLocal("1.", L.Ln.en, US));
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1,aa", L.Ln.en, US));
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1.aa", L.Ln.en, US));
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1,", L.Ln.en, US));
		

		Assert.assertEquals(null, DoubleUtil.parseDoubleLocal("", L.Ln.en, US));
		Assert.assertEquals(null, DoubleUtil.parseDoubleLocal(" ", L.Ln.en, US));
		Assert.assertEquals(null, DoubleUtil.parseDoubleLocal("aa,10", L.Ln.en, US));
	}
	
	/**
	 * Special cases with tausender-trennzeichen
	 */
	@Test
	public void testParseDoubleLocal_Tausender() {
		
		// Repeats the German grouping cases from testParseDoubleLocal_Normal_Deutsch, so both
		// tests must change together if that behaviour changes.
		Locale DE = Locale.GERMAN;
		
		Assert.assertEquals(Double.valueOf(1000), DoubleUtil.parseDoubleLocal("1.000", L.Ln.de, DE));
		Assert.assertEquals(Double.valueOf(1123), DoubleUtil.parseDoubleLocal("1.123", L.Ln.de, DE));
		
		// this is seen as zero since no separator recognized
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1.aa", L.Ln.de, DE));
		Assert.assertEquals(Double.valueOf("0"), DoubleUtil.parseDoubleLocal("1,aa", L.Ln.de, DE));
		
		Assert.assertEquals(null, DoubleUtil.parseDoubleLocal("aa.10", L.Ln.de, DE));
	}
	
	
	@Test
	public void testIsValidFullNumber() {
		
		// isValidFullNumber takes the separator string directly instead of a language. It gives
		// the same results as isValidDouble with de for the same inputs.
		Assert.assertTrue(DoubleUtil.isValidFullNumber("1.000", "."));
		Assert.assertTrue(DoubleUtil.isValidFullNumber("2.000.001", "."));
		Assert.assertTrue(DoubleUtil.isValidFullNumber("3.000.000.001", "."));
		
		Assert.assertFalse(DoubleUtil.isValidFullNumber("1.0", "."));
		Assert.assertFalse(DoubleUtil.isValidFullNumber("1.00", "."));
		Assert.assertFalse(DoubleUtil.isValidFullNumber("2.000.00", "."));
	}
	
}
