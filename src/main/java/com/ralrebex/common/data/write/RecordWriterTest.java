/*
 * Checks that writing a record's children into an XML element yields elements name1 to name3 with
 * values value1 to value3, in the order they were added.
 */
package com.ralrebex.common.data.write;

import com.ralrebex.common.data.Record;

import org.jdom2.Element;
import org.junit.Assert;
import org.junit.Test;

/**
 * Unit test
 */
public class RecordWriterTest {

	@Test
	public void testWriteChildren() {
		Record root = new Record("root");
		root.setStringValue("name1", "value1");
		// The middle child is a subrecord with an attribute, yet it must still appear second.
		Record child2 = new Record("name2");
		child2.setStringValue("value2");
		child2.addAttribute("attributexample", "bla");
		root.addSubrecord(child2);
		root.setStringValue("name3", "value3");

		Element rootElement = new Element("root");
		RecordWriter.writeChildren(root, rootElement, true);

		// Counter i pairs each child with its expected suffix, starting at 1.
		int i = 1;
		for (Element child : rootElement.getChildren()) {
			String name = child.getName();
			String value = child.getValue();
			Assert.assertEquals("name" + i, name);
			Assert.assertEquals("value" + i, value);
			i++;
		}
	}

}
