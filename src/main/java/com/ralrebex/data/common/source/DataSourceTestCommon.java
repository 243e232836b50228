/*
 * Static assertion helpers that read from a given AbstractDataSource and compare the results with
 * fixed expected records, so the caller must fill the source with matching data before calling
 * them. Each method builds a type definition and ReadConditions, reads records without subtypes,
 * and asserts the record count and the text values by list position, so the read must return
 * records in the expected order.
 */
package com.ralrebex.data.common.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;

import org.junit.Assert;

/**
 * Common routines for testing the data source.
 */
public class DataSourceTestCommon {

  public static final String PARENT_TYPE = "blumen";
  private static final String CHILD_TYPE = "position";
  private static final String CHILD_TYPE_ATTRIBUTE = "titel";

  /**
   * Reads children of parent id 1 and expects "aaa" then "bbb", then reads children of parent id 2
   * and expects only "ccc". The first read passes true to getReadDataSource and the second passes
   * false, so both flag values are exercised.
   */
  public static void testReadWithParent(AbstractDataSource source) throws Exception {
    // The child type carries only the text attribute whose values the assertions check.
    TypeDefinition subtypeDefinition = new TypeDefinition(CHILD_TYPE, true);
    subtypeDefinition.addUserAttribute(new TypeAttribute(CHILD_TYPE_ATTRIBUTE, null,
        DateConstants.AttributeDataType.STRING_MEDIUM, new TextFieldDefinition(CHILD_TYPE_ATTRIBUTE)));

    ReadConditions conditions = new ReadConditions();
    conditions.setParentId(PARENT_TYPE, 1L);

    SerializedList<Record> records = null;
    records = source.getReadDataSource(true).readRecordsNoSubtypes(subtypeDefinition, conditions, null);

    Assert.assertEquals(2L, records.getSize());
    Assert.assertEquals("aaa", records.getList().get(0).getStringValue(CHILD_TYPE_ATTRIBUTE));
    Assert.assertEquals("bbb", records.getList().get(1).getStringValue(CHILD_TYPE_ATTRIBUTE));

    // parent 2:
    conditions = new ReadConditions();
    // The parent id is set on a new ReadConditions object, so the parent id 1 condition from the
    // first read does not carry over into this one.
    conditions.setParentId(PARENT_TYPE, 2L);

    records = source.getReadDataSource(false).readRecordsNoSubtypes(subtypeDefinition, conditions, null);

    Assert.assertEquals(1L, records.getSize());
    Assert.assertEquals("ccc", records.getList().get(0).getStringValue(CHILD_TYPE_ATTRIBUTE));
  }

  /**
   * Expects exactly one history record whose fortype is the parent type and whose forid is 1, with
   * "Tulpe" as its new text value.
   */
  public static void testReadHistory(AbstractDataSource source) throws Exception {
    TypeDefinition historyDefinition = TypeDefinitionTestdata.createHistoryType();
    ReadConditions conditions = new ReadConditions();
    conditions.addStringIsCondition("fortype", PARENT_TYPE);
    conditions.addLongIsCondition("forid", 1L);

    SerializedList<Record> records = source.getReadDataSource(true).readRecordsNoSubtypes(historyDefinition, conditions,
        null);

    Assert.assertEquals(1L, records.getSize());
    Assert.assertEquals("Tulpe", records.getList().get(0).getStringValue("newValueText"));
  }
}
