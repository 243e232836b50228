/*
 * Checks that turning the hotel type definition from the test data into a Record keeps its name
 * and the edit-field settings of its attributes, which are read back through nested sub-records.
 */
package com.ralrebex.data.persist;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TypeDefinitionPersistenceTest {

	@Test
	public void testFieldDataPresent() {
		TypeRegister typeRegister = TypeDefinitionTestdata.createHotel();

		Record asRecord = TypeDefinitionPersistence.getAsRecord(typeRegister.getTypeDefinition("hotel"));

		Assert.assertEquals("hotel", asRecord.getStringValue("name"));

		List<Record> attributes = asRecord.getSubRecords("attribute");

		// Attributes are picked by position, so the test expects the second and third entries to
		// carry these edit-field settings.
		Record beschreibungRecord = attributes.get(1);
		Record sterneRecord = attributes.get(2);

		Assert.assertEquals(3, attributes.size());

		Assert.assertEquals("TextArea",
			beschreibungRecord.getSubRecord("editField").getStringValue("type"));
		// The width is compared as the text "20" because values are read through getStringValue.
		Assert.assertEquals("20",
			beschreibungRecord.getSubRecord("editField").getStringValue("width"));
		Assert.assertEquals("SingleSelectionPoints",
			sterneRecord.getSubRecord("editField").getStringValue("type"));
		Assert.assertEquals("stars",
			sterneRecord.getSubRecord("editField").getStringValue("point_type"));
	}

}
