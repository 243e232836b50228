/*
 * Runs one insert, read, delete, update and re-read sequence on participant records against
 * different storage implementations. The three id-only template records give the type name and id
 * used to build lookup keys. The checks assume the store hands out ids 1, 2, 3 and so on in insert
 * order, so id 3 belongs to "Thomas3".
 */
package com.ralrebex.data.generic;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.generic.suite.IGenericStorageTest;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TestDataProvider;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Default operations tested with different storage implementations.
 */
public class DefaultOperationsTest extends StorageStrategyBase implements IGenericStorageTest
{
  /**
   * Field initializers run before this body, so the three template records already exist when
   * their ids are set.
   */
  public DefaultOperationsTest()
  {
    record3.setId(3L);
    record9.setId(9L);
    record15.setId(15L);
  }

  protected Record record3 = new Record(TEILNEHMER);

  protected Record record9 = new Record(TEILNEHMER);

  protected Record record15 = new Record(TEILNEHMER);

  @Test
  public void testWithXMLSingleFile()
    throws Exception
  {
    initSingleFileXml("all/singlefile", true);

    testDefaultOperations();
  }

  @Test
  public void testWithBinary()
    throws Exception
  {
    initBinaryFile("all/binary");

    testDefaultOperations();
  }

  /**
   * Twenty participants are inserted, record 3 is deleted, the first name of record 9 is changed,
   * and ten more are inserted. The final count is therefore 20 - 1 + 10 = 29.
   */
  protected void testDefaultOperations()
    throws Exception
  {
    for (int i = 1; i <= 20; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    // read 3
    Record record3Found = ReadDataAccess.getInstance().readRecord(context, RecordId.create(record3.getTypeName(), record3.getId()));
    Assert.assertEquals("Thomas3", record3Found.getStringValue("vorname"));

    // delete 3
    DataHandle.deleteRecordIgnoreHistory(context, record3);

    // read 3 again
    record3Found = ReadDataAccess.getInstance().readRecord(context, RecordId.create(record3.getTypeName(), record3.getId()));
    // A read of a deleted id is expected to return null rather than throw.
    Assert.assertNull(record3Found);

    // read 9
    Record record9Found = ReadDataAccess.getInstance().readRecord(context, RecordId.create(record9.getTypeName(), record9.getId()));
    Assert.assertEquals("Thomas9", record9Found.getStringValue("vorname"));

    // update 9
    record9Found.setStringValue("vorname", "ThomasNeu");
    // The record read back is changed and written back, so the update carries the stored id and
    // type name.
    DataHandle.updateIgnoreHistory(context, record9Found);

    // read 9 again
    record9Found = ReadDataAccess.getInstance().readRecord(context, RecordId.create(record9.getTypeName(), record9.getId()));
    Assert.assertEquals("ThomasNeu", record9Found.getStringValue("vorname"));
    //
    // another insert
    //
    for (int i = 21; i <= 30; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Angelika" + i, "Schuster" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    List<Record> allRecords = ReadDataAccess.getInstance().readRecords(context, TEILNEHMER, null, null, null);
    Assert.assertEquals(29, allRecords.size());

  }
}
