/*
 * Pins HtmlUtils behaviour with JUnit: copying text and elements into a target with newlines as br
 * tags, splitting strings into text and br nodes, RGB to hex codes, and escaping characters beyond
 * the basic plane. Expectations are literal values, so output format changes in HtmlUtils or
 * XmlUtils surface here.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.dom.XElement;

import java.util.List;

import org.jdom2.Content;
import org.jdom2.Element;
import org.jdom2.Text;
import org.junit.Assert;
import org.junit.Test;


/**
 * test class
 */
public class HtmlUtilsTest {

	/**
	 * testApplyHtml
	 */
	@Test
	public void testApplyHtml() {
		XElement element = new XElement("dummy");
		element.addContent(new Text("Unsere Liste\nDatum heute: %date%"));
		element.addContent(new XElement("h2").setText("Titel"));

		XElement target = new XElement("target");
		HtmlUtils.applyHtml(element, target);

		// The newline is expected to become a br element between two text lines, and the
		// serialized form uses CRLF line ends with two-space indentation.
		String expected = "<target>\r\n"
				+ "  Unsere Liste\r\n"
				+ "  <br />\r\n"
				+ "  Datum heute: %date%\r\n"
				+ "  <h2>Titel</h2>\r\n"
				+ "</target>";
		String output = XmlUtils.getElementAsText(target);
		Assert.assertEquals(expected, output);
	}

	@Test
	public void testNewlinesToBrTags() {
		String text1 = "\n\n";
		String text2 = "\n";
		String text3 = "aaa\n\nbbbb";

		List<Content> result1 = HtmlUtils.newlinesToBrTags(text1);
		List<Content> result2 = HtmlUtils.newlinesToBrTags(text2);
		List<Content> result3 = HtmlUtils.newlinesToBrTags(text3);

		// A string made only of newlines is expected to yield no nodes, yet a single newline
		// yields one br element.
		Assert.assertEquals(0, result1.size());
		Assert.assertEquals(1, result2.size());
		Assert.assertTrue(result2.get(0) instanceof Element);

		Assert.assertEquals(4, result3.size());
		Assert.assertTrue(result3.get(0) instanceof Text);
		Assert.assertTrue(result3.get(1) instanceof Element);
		Assert.assertTrue(result3.get(2) instanceof Element);
		Assert.assertTrue(result3.get(3) instanceof Text);
	}

	@Test
	public void testRgb2Hex() {
		String result1 = HtmlUtils.rgb2Hex(1, 1, 1);
		String result2 = HtmlUtils.rgb2Hex(240, 240, 240);
		String result3 = HtmlUtils.rgb2Hex(16, 100, 150);
		// Each component is padded to two lowercase hex digits, so 10 becomes 0a and 200 becomes
		// c8.
		String result4 = HtmlUtils.rgb2Hex(10, 200, 200);

		Assert.assertEquals("#010101", result1);
		Assert.assertEquals("#f0f0f0", result2);
		Assert.assertEquals("#106496", result3);
		Assert.assertEquals("#0ac8c8", result4);
	}

	@Test
	public void testEscapeCharacterOutsideBasicPlane() {
		// An emoji is one character reference, not one per surrogate half.
		Assert.assertEquals("a&#128512;", HtmlUtils.escape("a\uD83D\uDE00"));
	}
}
