/*
 * Checks that copyDeep on the first type definition of the test register keeps the attribute
 * count. It also checks that the first three user attributes keep their id, string and date kinds
 * in both the original and the copy.
 */
package com.ralrebex.data.types;

import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TypeDefinitionTest
{

	@Test
	public void testDeepCopy() {
		// given
		TypeRegister typeRegister = TypeDefinitionTestdata.createTermin();
		
		// when
		TypeDefinition typeDefinition = typeRegister.getTypeDefinitionFirst();
		TypeDefinition typeDefinitionCopy = typeDefinition.copyDeep();
		
		List<TypeAttribute> attributesOrg = typeDefinition.getUserAttributesAll();
		List<TypeAttribute> attributesCopy = typeDefinitionCopy.getUserAttributesAll();
		
		// then
		Assert.assertEquals(typeDefinition.getAttributes().size(), typeDefinitionCopy.getAttributes().size());
		// Indexes 0 to 2 need the test data to supply at least three user attributes, in id,
		// string, date order.
		Assert.assertTrue(attributesOrg.get(0).isIdAttribute());
		Assert.assertTrue(attributesCopy.get(0).isIdAttribute());
		Assert.assertTrue(attributesOrg.get(1).isStringType());
		Assert.assertTrue(attributesCopy.get(1).isStringType());
		Assert.assertTrue(attributesOrg.get(2).isDateField());
		Assert.assertTrue(attributesCopy.get(2).isDateField());
	}
}
