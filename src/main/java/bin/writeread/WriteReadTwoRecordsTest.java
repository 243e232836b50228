/*
 * Writes two "message" records with ids 1 and 2 to the shared binary file, each with a different
 * "message_text" value. It then reinitialises the data source and reads each record back by type
 * and id. Id, type name and text are checked per record, so swapped or merged records fail.
 */
package bin.writeread;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;

import com.ralrebex.common.data.Record;

import java.io.File;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class WriteReadTwoRecordsTest
{
  private File file = AllBinTests.BINFILE;


  @Before
  public void cleanup()
    throws Exception
  {
    file.delete();

    TestDataSource.init(file);
  }

  /**
   * Test write-read path
   *
   * @throws Exception
   */
  @Test
  public void testWriteReadRecord()
    throws Exception
  {
    Record record = new Record(1L, "message");
    record.setStringValue("message_text", "Hallo_Welt");
    TestDataAccess.addRecord(record);

    // The variable is reused; the first record has already been passed to addRecord, so the new
    // record does not overwrite it.
    record = new Record(2L, "message");
    record.setStringValue("message_text", "Blablubb");
    TestDataAccess.addRecord(record);

    TestDataAccess.writeToFile();

    TestDataSource.init(file);


    Record recordRead = TestReadDataAccess.readRecord("message", 1L);
    Assert.assertNotNull(recordRead);
    Assert.assertEquals(Long.valueOf(1L), recordRead.getId());
    Assert.assertEquals("message", recordRead.getTypeName());
    Assert.assertEquals("Hallo_Welt", recordRead.getStringValue("message_text"));

    // Reading id 2 after id 1 checks that the first lookup did not stop the second record from
    // being found.
    recordRead = TestReadDataAccess.readRecord("message", 2L);
    Assert.assertNotNull(recordRead);
    Assert.assertEquals(Long.valueOf(2L), recordRead.getId());
    Assert.assertEquals("message", recordRead.getTypeName());
    Assert.assertEquals("Blablubb", recordRead.getStringValue("message_text"));
  }

}
