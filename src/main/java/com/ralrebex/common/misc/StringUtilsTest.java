package com.ralrebex.common.misc;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for string utils
 */
public class StringUtilsTest {

	@Test
	public void testTrimNewlinesOnly() {
		Assert.assertEquals(3, StringUtils.trimNewlinesOnly("\naaa").length());
		Assert.assertEquals(3, StringUtils.trimNewlinesOnly("aaa\n").length());
		Assert.assertEquals(4, StringUtils.trimNewlinesOnly("a\naa").length());
		Assert.assertEquals(3, StringUtils.trimNewlinesOnly("\n\naaa").length());
		Assert.assertEquals(3, StringUtils.trimNewlinesOnly("aaa\n\n").length());
		Assert.assertEquals(0, StringUtils.trimNewlinesOnly("\n\n").length());
	}

	@Test
	public void testGetStringForColumnIndex() {
		Assert.assertEquals("A", StringUtils.getStringForColumnIndex(1));
		Assert.assertEquals("E", StringUtils.getStringForColumnIndex(5));
		Assert.assertEquals("Z", StringUtils.getStringForColumnIndex(26));
		Assert.assertEquals("AA", StringUtils.getStringForColumnIndex(27));
		Assert.assertEquals("AZ", StringUtils.getStringForColumnIndex(52));
		Assert.assertEquals("BA", StringUtils.getStringForColumnIndex(53));
	}

	@Test
	public void testTabsBefore() {
		Assert.assertEquals(0, StringUtils.getTabsBefore(" "));
		Assert.assertEquals(0, StringUtils.getTabsBefore("aa"));
		Assert.assertEquals(0, StringUtils.getTabsBefore(" aa"));

		Assert.assertEquals(1, StringUtils.getTabsBefore("\t"));
		Assert.assertEquals(1, StringUtils.getTabsBefore("\t "));
		Assert.assertEquals(1, StringUtils.getTabsBefore("\ta"));

		Assert.assertEquals(2, StringUtils.getTabsBefore("\t\t"));
		Assert.assertEquals(2, StringUtils.getTabsBefore("\t\t "));
		Assert.assertEquals(2, StringUtils.getTabsBefore("\t\taa"));
	}

	@Test
	public void testTrimEnd() {
		Assert.assertEquals(2, StringUtils.trimEnd("aa ").length());
		Assert.assertEquals(2, StringUtils.trimEnd("aa \n").length());
		Assert.assertEquals(0, StringUtils.trimEnd(" \n").length());

		Assert.assertEquals(4, StringUtils.trimEnd(" 123 \n").length());
		Assert.assertEquals(4, StringUtils.trimEnd(" 123 \t\t\n \n").length());
	}

	@Test
	public void testGetUnusedName() {
		Assert.assertEquals(
				"aaa_list2",
				StringUtils.getUnusedName(Arrays.asList("aaa_list"), "aaa_list"));

		Assert.assertEquals(
				"Frauen3",
				StringUtils.getUnusedName(Arrays.asList("Frauen2"), "Frauen2"));

		Assert.assertEquals(
				"Info 10 Frauen3",
				StringUtils.getUnusedName(Arrays.asList("Info 10 Frauen2"), "Info 10 Frauen2"));
	}

	@Test
	public void testLimitTextLineLength() {

		String out = StringUtils.limitTextLineLength("1234123412", 4);
		Assert.assertEquals("1234\n1234\n12", out);

		out = StringUtils.limitTextLineLength("123412341", 4);
		Assert.assertEquals("1234\n1234\n1", out);

		out = StringUtils.limitTextLineLength("12341234", 4);
		Assert.assertEquals("1234\n1234", out);

		out = StringUtils.limitTextLineLength("12341234123", 4);
		Assert.assertEquals("1234\n1234\n123", out);
	}

	@Test
	public void testEndNumber() {

		Assert.assertEquals(
				Pair.get("frauen", -1),
				StringUtils.getEndNumber("frauen"));

		Assert.assertEquals(
				Pair.get("frauen", 3),
				StringUtils.getEndNumber("frauen3"));

		Assert.assertEquals(
				Pair.get("frauen", 14),
				StringUtils.getEndNumber("frauen14"));

		Assert.assertEquals(
				Pair.get("frauen1_", 4),
				StringUtils.getEndNumber("frauen1_4"));
	}

	@Test
	public void testEnsureUniqueEntries() {
		List<String> existing = new ArrayList<>();

		existing.add("Schuh");
		existing.add("Mantel");

		existing.add("Schuh");
		existing.add("Mantel");

		existing.add("Hose");
		existing.add("Schuh");

		List<String> updated = StringUtils.ensureUniqueEntries(existing);

		Assert.assertEquals("Schuh", updated.get(0));
		Assert.assertEquals("Mantel", updated.get(1));
		Assert.assertEquals("Schuh_2", updated.get(2));
		Assert.assertEquals("Mantel_2", updated.get(3));
		Assert.assertEquals("Hose", updated.get(4));
		Assert.assertEquals("Schuh_3", updated.get(5));

		Assert.assertEquals(existing.size(), updated.size());
	}

	/**
	 * @throws UnsupportedEncodingException
	 */
	@Test
	public void testHasUtf8MultibyteCharacters() throws UnsupportedEncodingException {

		String text1 = "abcö";
		String text2 = "baum";
		String text3 = "⚽";

		Assert.assertTrue(StringUtils.hasUtf8MultibyteCharacters(text1));
		Assert.assertFalse(StringUtils.hasUtf8MultibyteCharacters(text2));
		Assert.assertTrue(StringUtils.hasUtf8MultibyteCharacters(text3));
	}

	/**
	 * @throws UnsupportedEncodingException
	 */
	@Test
	public void testRemoveInvalidCharacters() throws UnsupportedEncodingException {
		char ZERO = 0;
		String text1 = ZERO + "xxx";
		String text2 = "\u0005bbb";
		String text3 = "\n\r\tccc";
		String text4 = "dd dd";

		String expectText1 = "xxx";
		String expectText2 = "bbb";
		String expectText3 = "\n\r\tccc";
		String expectText4 = "dd dd";

		Assert.assertEquals(expectText1, StringUtils.removeInvalidCharacters(text1));
		Assert.assertEquals(expectText2, StringUtils.removeInvalidCharacters(text2));
		Assert.assertEquals(expectText3, StringUtils.removeInvalidCharacters(text3));
		Assert.assertEquals(expectText4, StringUtils.removeInvalidCharacters(text4));
	}

	@Test
	public void testGetRandom() {

		int len = 26;
		for (int i = 0; i < 3; i++) {
			String value1 = StringUtils.getRandomString(len);
			Assert.assertEquals(len, value1.length());
		}
	}

	@Test
	public void testHasUtf8MultibyteCharactersEmojiOnly() throws UnsupportedEncodingException {
		// The only non-ASCII character lies outside the basic plane.
		Assert.assertTrue(StringUtils.hasUtf8MultibyteCharacters("ok \uD83D\uDE00"));
	}
}
