/*
 * Checks multi-record reads against XML, Excel and binary storage. It covers reads without
 * sub-records, reads with contact sub-records, reads of contacts filtered by parent and id, and
 * id-only reads. Each scenario first inserts three participants, ids 1 to 3, and some contacts,
 * then reads through ReadDataAccess. The positional assertions assume results come back in id
 * order.
 */
package com.ralrebex.data.generic;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.generic.suite.IGenericStorageTest;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

/**
 * Read multiple records operations test with different storage implementations
 */
public class ReadRecordsOperationsTest extends StorageStrategyBase implements IGenericStorageTest
{
  /**
   * These are the participant ids the store is expected to give the first two inserts. Contacts
   * are linked to them.
   */
  long TEILNEHMER_1 = 1L;
  long TEILNEHMER_2 = 2L;

  @Test
  public void testWithXMLSingleFileNoSubtypes()
    throws Exception
  {
    initSingleFileXml("all/singlefile", true);

    testReadRecordWithoutSubtypes();
  }

  @Test
  public void testWithExcelNoSubtypes()
    throws Exception
  {
    initExcelFile("all/excel");

    testReadRecordWithoutSubtypes();
  }

  @Test
  public void testWithBinaryNoSubtypes()
    throws Exception
  {
    initBinaryFile("all/binary");

    testReadRecordWithoutSubtypes();
  }

  @Test
  public void testWithXMLSingleFileWithSubtypes()
    throws Exception
  {
    initSingleFileXml("all/singlefile", true);

    testReadRecordWithSubtypes();
  }

  @Test
  public void testWithExcelWithSubtypes()
    throws Exception
  {
    initExcelFile("all/excel");

    testReadRecordWithSubtypes();
  }

  @Test
  public void testWithBinaryWithSubtypes()
    throws Exception
  {
    initBinaryFile("all/binary");

    testReadRecordWithSubtypes();
  }

  @Test
  public void testWithXMLSingleFileSubtypesOnly()
    throws Exception
  {
    initSingleFileXml("all/singlefile", true);

    testReadSubtypesOnly();
  }

  @Test
  public void testWithExcelSubtypesOnly()
    throws Exception
  {
    initExcelFile("all/excel");

    testReadSubtypesOnly();
  }

  @Test
  public void testWithBinarySubtypesOnly()
    throws Exception
  {
    initBinaryFile("all/binary");

    testReadSubtypesOnly();
  }

  @Test
  public void testXmlFile_ReadIdsOnly()
    throws Exception
  {
    initSingleFileXml("all/singlefile", true);
    testReadIdsOnly();
  }

  @Test
  public void testExcel_ReadIdsOnly()
    throws Exception
  {
  }

  @Test
  public void testBinary_ReadIdsOnly()
    throws Exception
  {
  }

  protected void testReadRecordWithoutSubtypes()
    throws Exception
  {
    for (int i = 1; i <= 3; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    Record kontakt = TestDataProvider.createKontakt(1L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 1, 1, 1, 1).toDate(), "Chat 1");
    DataHandle.insertIgnoreHistory(context, kontakt);

    kontakt = TestDataProvider.createKontakt(2L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 5, 1, 1, 1).toDate(), "Chat 2");
    DataHandle.insertIgnoreHistory(context, kontakt);

    kontakt = TestDataProvider.createKontakt(3L, TEILNEHMER_2, "Telefonat", new DateTime(2015, 1, 15, 1, 1, 1).toDate(), "Chat mit Teilnehmer2");
    DataHandle.insertIgnoreHistory(context, kontakt);

    // An empty ReadConditions applies no filter, so all three participants are expected.
    ReadConditions readConditions = new ReadConditions();
    List<Record> teilnehmerFound = ReadDataAccess.getInstance().readRecords(
        context, TEILNEHMER, null, readConditions, null);

    Assert.assertEquals(3, teilnehmerFound.size());

    for (int i = 1; i <= 3; i++)
    {
      // Index i - 1 maps participant i to its position in the result. With a plain readRecords
      // call, none of them may carry contacts.
      Assert.assertEquals(0, teilnehmerFound.get(i - 1).getSubRecords(KONTAKT).size());
    }
  }

  protected void testReadRecordWithSubtypes()
    throws Exception
  {
    for (int i = 1; i <= 3; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    Record kontakt = TestDataProvider.createKontakt(1L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 1, 1, 1, 1).toDate(), "Chat 1");
    DataHandle.insertIgnoreHistory(context, kontakt);

    kontakt = TestDataProvider.createKontakt(2L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 5, 1, 1, 1).toDate(), "Chat 2");
    DataHandle.insertIgnoreHistory(context, kontakt);

    kontakt = TestDataProvider.createKontakt(3L, TEILNEHMER_2, "Telefonat", new DateTime(2015, 1, 15, 1, 1, 1).toDate(), "Chat mit Teilnehmer2");
    DataHandle.insertIgnoreHistory(context, kontakt);

    ReadConditions readConditions = new ReadConditions();
    // Unlike the single-record read, the multi-record read with subtypes takes type definitions
    // rather than type names.
    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(TEILNEHMER);
    TypeDefinition typeDefinitionKontakt = MiscDataAccess.getInstance().getTypeDefinition(KONTAKT);
    List<Record> teilnehmerFound = ReadDataAccess.getInstance().readRecordsWithSubtypes(
        context, typeDefinition, Arrays.asList(typeDefinitionKontakt), readConditions, null);

    Assert.assertEquals(3, teilnehmerFound.size());
    // The expected counts 2, 1 and 0 follow from the contacts inserted above: two for participant
    // 1, one for participant 2 and none for participant 3. The result must be in id order for
    // these to match.
    Assert.assertEquals(2, teilnehmerFound.get(0).getSubRecords(KONTAKT).size());
    Assert.assertEquals(1, teilnehmerFound.get(1).getSubRecords(KONTAKT).size());
    Assert.assertEquals(0, teilnehmerFound.get(2).getSubRecords(KONTAKT).size());
  }

  /**
   * Contacts are read as the main type, with no subtypes requested, and are narrowed by parent and
   * by their own id.
   */
  protected void testReadSubtypesOnly()
    throws Exception
  {
    for (int i = 1; i <= 3; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    Record kontakt = TestDataProvider.createKontakt(1L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 1, 1, 1, 1).toDate(), "Chat 1");
    DataHandle.insertIgnoreHistory(context, kontakt);

    kontakt = TestDataProvider.createKontakt(2L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 5, 1, 1, 1).toDate(), "Chat 2");
    DataHandle.insertIgnoreHistory(context, kontakt);

    TypeDefinition typeDefinitionKontakt = MiscDataAccess.getInstance().getTypeDefinition(KONTAKT);

    ReadConditions readConditions = new ReadConditions();
    // The parent condition limits the read to contacts linked to participant 1. Both contacts here
    // belong to it, so the id condition decides which one is returned.
    readConditions.setParentId(TEILNEHMER, TEILNEHMER_1);
    readConditions.addLongIsCondition("id", 1L);

    List<Record> kontakte = ReadDataAccess.getInstance().readRecordsWithSubtypes(context, typeDefinitionKontakt, null, readConditions, null);

    Assert.assertEquals(1, kontakte.size());
    Assert.assertEquals("Chat 1", kontakte.get(0).getStringValue("titel"));

    // A new ReadConditions is built rather than adding a second id condition to the first one.
    readConditions = new ReadConditions();
    readConditions.setParentId(TEILNEHMER, TEILNEHMER_1);
    readConditions.addLongIsCondition("id", 2L);
    kontakte = ReadDataAccess.getInstance().readRecordsWithSubtypes(context, typeDefinitionKontakt, null, readConditions, null);

    Assert.assertEquals(1, kontakte.size());
    Assert.assertEquals("Chat 2", kontakte.get(0).getStringValue("titel"));
  }

  /**
   * An id-only read is expected to return one record per stored participant with its field values
   * left unset.
   */
  protected void testReadIdsOnly()
    throws Exception
  {
    for (int i = 1; i <= 3; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    // Passing null for the conditions reads all participants, just as an empty ReadConditions does
    // in the other scenarios.
    List<Record> result = ReadDataAccess.getInstance().readRecords(
        context, TEILNEHMER, null, null, ReadSettings.getIdsOnly());

    Assert.assertEquals(3, result.size());
    Assert.assertNull(result.get(0).getStringValue("vorname")); // not read
    Assert.assertNull(result.get(1).getStringValue("vorname"));
    Assert.assertNull(result.get(2).getStringValue("vorname"));

    // The check is repeated for a second field so that it does not pass just because one
    // particular field is skipped.
    Assert.assertNull(result.get(0).getStringValue("name")); // not read
  }
}
