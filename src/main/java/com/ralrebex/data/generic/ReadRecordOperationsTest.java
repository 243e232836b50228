/*
 * Checks single-record reads against XML, Excel and binary storage, with and without sub-records
 * attached. Each scenario stores three participants and three contacts: two linked to participant
 * 1 and one to participant 2. A plain readRecord must attach no contacts, while
 * readRecordWithSubtypes must attach exactly the ones linked to the requested participant.
 */
package com.ralrebex.data.generic;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.generic.suite.IGenericStorageTest;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TestDataProvider;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

/**
 * Read single record operations test with different storage implementations
 */
public class ReadRecordOperationsTest extends StorageStrategyBase implements IGenericStorageTest
{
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

  /**
   * The expected values rely on the store giving ids 1 to 3 to the participants in insert order.
   */
  protected void testReadRecordWithoutSubtypes()
    throws Exception
  {
    final long TEILNEHMER_1 = 1L;
    final long TEILNEHMER_2 = 2L;

    for (int i = 1; i <= 3; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    // The second argument links the contact to a participant, which the sub-record counts asserted
    // later depend on. Only two of the three contacts use TEILNEHMER_1.
    Record kontakt = TestDataProvider.createKontakt(1L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 1, 1, 1, 1).toDate(), "Chat 1");
    DataHandle.insertIgnoreHistory(context, kontakt);

    kontakt = TestDataProvider.createKontakt(2L, TEILNEHMER_1, "Telefonat", new DateTime(2015, 1, 5, 1, 1, 1).toDate(), "Chat 2");
    DataHandle.insertIgnoreHistory(context, kontakt);

    kontakt = TestDataProvider.createKontakt(3L, TEILNEHMER_2, "Telefonat", new DateTime(2015, 1, 15, 1, 1, 1).toDate(), "Chat mit Teilnehmer2");
    DataHandle.insertIgnoreHistory(context, kontakt);

    Record teilnehmerFound = ReadDataAccess.getInstance().readRecord(context, RecordId.create(TEILNEHMER, TEILNEHMER_1));
    Assert.assertEquals("Thomas1", teilnehmerFound.getStringValue("vorname"));
    // Even without sub-records requested, getSubRecords must return an empty collection here
    // rather than null, or this size call would fail.
    Assert.assertEquals(0, teilnehmerFound.getSubRecords(KONTAKT).size());
  }

  protected void testReadRecordWithSubtypes()
    throws Exception
  {
    final long TEILNEHMER_1 = 1L;
    final long TEILNEHMER_2 = 2L;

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

    // Sub-records are requested by type name. Only the contact type is listed, so only contacts
    // are attached.
    Record teilnehmerFound = ReadDataAccess.getInstance().readRecordWithSubtypes(
        context, RecordId.create(TEILNEHMER, TEILNEHMER_1), Arrays.asList(KONTAKT), null);

    Assert.assertEquals("Thomas1", teilnehmerFound.getStringValue("vorname"));
    Assert.assertEquals(2, teilnehmerFound.getSubRecords(KONTAKT).size());

    teilnehmerFound = ReadDataAccess.getInstance().readRecordWithSubtypes(
        context, RecordId.create(TEILNEHMER, TEILNEHMER_2), Arrays.asList(KONTAKT), null);
    Assert.assertEquals("Thomas2", teilnehmerFound.getStringValue("vorname"));
    // Participant 2 gets only the one contact that was created with TEILNEHMER_2 as its second
    // argument.
    Assert.assertEquals(1, teilnehmerFound.getSubRecords(KONTAKT).size());
  }
}
