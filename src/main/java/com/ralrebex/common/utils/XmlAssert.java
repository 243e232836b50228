/*
 * JUnit assertions on JDOM2 elements that compare child text, nested child presence or attribute
 * values with the expected ones.
 */
package com.ralrebex.common.utils;

import org.jdom2.Element;
import org.junit.Assert;

/**
 * Assert Xml Element
 */
public class XmlAssert {

	public static void hasElementWithChild(Element element, String childName, String childValue) {
		// getChildText gives null for a missing child, so expecting null asserts that the child is
		// absent.
		String text = element.getChildText(childName);
		Assert.assertEquals(childValue, text);
	}

	public static void hasElementChildWithValue(Element element, String pathName, String childName, String childValue) {
		// getChild returns null when pathName is missing, and the next call then throws
		// NullPointerException instead of an assertion failure.
		Element path = element.getChild(pathName);
		String text = path.getChildText(childName);
		Assert.assertEquals(childValue, text);
	}

	public static void hasElementChild(Element element, String pathName, String childName) {
		Element path = element.getChild(pathName);
		Element child = path.getChild(childName);
		Assert.assertNotNull("Child is missing: " + pathName + "/" + childName, child);
	}

	public static void hasAttribute(Element element, String attrName, String attrValue) {
		String text = element.getAttributeValue(attrName);
		Assert.assertEquals(attrValue, text);
	}

}
