/*
 * Checks that ten "termin" records survive a write to the shared binary file and a reload. Setup
 * deletes the file and reinitialises the data source, so each run starts empty; the test adds
 * records, writes, reinitialises and reads them back by type.
 */
package bin.writeread;

import bin.AllBinTests;
import bin.access.TestDataAccess;
import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;

import com.ralrebex.common.data.Record;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class WriteReadMultipleRecordsTest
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
  public void testWrite10Termine()
    throws Exception
  {
    for (int i = 0; i < 10; i++)
    {
      // Ids run 0 to 9 and the date is zero-padded, so i = 3 gives "03.07.2015".
      Record record = new Record(i, "termin", String.format("%02d", i) + ".07.2015");
      TestDataAccess.addRecord(record);
    }

    TestDataAccess.writeToFile();

    TestDataSource.init(file);

    List<Record> records = TestReadDataAccess.readRecords("termin");
    Assert.assertEquals(10L, records.size());
  }

}
