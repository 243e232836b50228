/*
 * Checks that one "message" record with id 1 can be written to the shared binary file and read
 * back by type name and id. Setup deletes the file and reinitialises the data source, so only this
 * record is stored.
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

public class WriteReadSingleRecordTest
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
    Record record = new Record(1L, "message", "Hallo Welt");
    TestDataAccess.addRecord(record);
    TestDataAccess.writeToFile();

    // Reinitialises with the same file as in setup, so the lookup below runs against the data just
    // written.
    TestDataSource.init(file);


    Record recordRead = TestReadDataAccess.readRecord("message", 1L);
    Assert.assertNotNull(recordRead);
    Assert.assertEquals("message", recordRead.getTypeName());
    Assert.assertEquals(Long.valueOf(1L), recordRead.getId());
  }

}
