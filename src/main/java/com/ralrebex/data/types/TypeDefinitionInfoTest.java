/*
 * Tests for TypeDefinitionInfo.matches, checking which attributes pass each combination of
 * TypeAttributeSelection flags. Four shared static attributes are built once and only read, so the
 * tests do not affect each other. Each check builds a selection, sets some flags and asserts
 * whether a given attribute is accepted.
 */
package com.ralrebex.data.types;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.types.fields.CommentsDefinition;
import com.ralrebex.data.types.fields.InsertDateFieldDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.UpdateDateFieldDefinition;

import org.junit.Assert;
import org.junit.Test;

public class TypeDefinitionInfoTest {

	/**
	 * The four attributes differ only in data type and field-definition object; the other
	 * constructor arguments stay null.
	 */
	private static TypeAttribute attributeInsertDate = 
			new TypeAttribute(null, null, DateConstants.AttributeDataType.DATETIME, new InsertDateFieldDefinition(null));
	private static TypeAttribute attributeUpdateDate = 
			new TypeAttribute(null, null, DateConstants.AttributeDataType.DATETIME, new UpdateDateFieldDefinition(null));
	private static TypeAttribute attributeComments = 
			new TypeAttribute(null, null, DateConstants.AttributeDataType.STRING_500, new CommentsDefinition(null, null));
	private static TypeAttribute attributeSelectionList = 
			new TypeAttribute(null, null, DateConstants.AttributeDataType.STRING_500, new SelectionListDefinition(null, null));
	
	@Test
	public void testMatchesAttributeSelection() {
		
		// A selection with no flags set is expected to accept an attribute.
		TypeAttributeSelection selection = new TypeAttributeSelection();
		
		Assert.assertTrue(TypeDefinitionInfo.matches(attributeInsertDate, selection));
	}

	@Test
	public void testMatchesAttributeSelection_ExcludeAutoDateFields() {
		
		TypeAttributeSelection selection = new TypeAttributeSelection();		
		selection.setRenderableAsTextOnly(true);
		Assert.assertTrue(TypeDefinitionInfo.matches(attributeUpdateDate, selection));
		
		// A new selection for each case keeps flags from the previous case from leaking into it.
		selection = new TypeAttributeSelection();		
		selection.setExcludeAutoDateFields(true);		
		Assert.assertFalse(TypeDefinitionInfo.matches(attributeInsertDate, selection));
		Assert.assertFalse(TypeDefinitionInfo.matches(attributeUpdateDate, selection));
		
		selection = new TypeAttributeSelection();		
		selection.setRenderableAsTextOnly(true);
		selection.setExcludeAutoDateFields(true);		
		// Comments and selection list share the STRING_500 type yet get opposite results, so the
		// field definition decides here.
		Assert.assertFalse(TypeDefinitionInfo.matches(attributeComments, selection));
		Assert.assertFalse(TypeDefinitionInfo.matches(attributeUpdateDate, selection));
		Assert.assertTrue(TypeDefinitionInfo.matches(attributeSelectionList, selection));
	}

	@Test
	public void testMatchesAttributeSelection_Readonly() {
		
		TypeAttributeSelection selection = new TypeAttributeSelection();		
		// With read-only acceptance off, the comments attribute is expected to drop out while the
		// selection list stays.
		selection.setAcceptReadonlyForUsers(false);
		Assert.assertFalse(TypeDefinitionInfo.matches(attributeComments, selection));
		Assert.assertTrue(TypeDefinitionInfo.matches(attributeSelectionList, selection));		
	}
}
