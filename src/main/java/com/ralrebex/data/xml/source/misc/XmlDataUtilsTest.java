/*
 * Unit test that builds a small jdom2 element with an id attribute and two empty children, turns
 * it into a record with XmlDataUtils.createRecord against a test type definition, and checks how
 * many direct names the record has.
 */
package com.ralrebex.data.xml.source.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import org.jdom2.Element;
import org.junit.Assert;
import org.junit.Test;

public class XmlDataUtilsTest {

	@Test
	public void testCreateRecord() {

		TypeDefinition typeDefinitionTermin = TypeDefinitionTestdata.createTermin().getTypeDefinitionFirst();

		Element element = new Element("termin");
		element.setAttribute("id", "1");

		Element elementChild1 = new Element("titel");
		Element elementChild2 = new Element("datum");
		element.addContent(elementChild1);
		element.addContent(elementChild2);

		Record record = XmlDataUtils.createRecord(element, typeDefinitionTermin, null);

		// The expected six names are more than the element's one attribute and two children.
		Assert.assertEquals(6l, record.getDirectNames().size());
	}
}
