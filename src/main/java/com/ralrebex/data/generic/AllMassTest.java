/*
 * Times bulk inserts of generated participants followed by one full read, against several storage
 * back ends. Each test first initialises a store, then inserts, then reads, because the read
 * asserts that exactly the inserted count comes back. Each phase fails if its wall-clock time is
 * not below that test's limit in seconds.
 */
package com.ralrebex.data.generic;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TestDataProvider;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Operations tested with different storage implementations.
 */
public class AllMassTest extends StorageStrategyBase
{
  @Test
  public void testWithXMLSingleFile()
    throws Exception
  {
    initSingleFileXml("mass/singlefile", true);

    testManyInserts(2000, 10.0);
    testManyReads(2000, 2.0);
  }

  @Test
  public void testWithXMLSingleDir()
    throws Exception
  {
    initSingleDirXml("mass/singledir");

    testManyInserts(2000, 17.0);

    testManyReads(2000, 2.0);
  }

  @Test
  public void testExcelFile()
    throws Exception
  {
    initExcelFile("mass/excel");

    testManyInserts(30, 2.0);
    testManyReads(30, 2.0);
  }

  /**
   * Elapsed milliseconds are divided by 1000.0 to give seconds. For example, 2000 inserts that
   * take 9500 ms give 9.5 seconds, which passes the 10.0 limit.
   */
  protected void testManyInserts(int count, double timeLimit)
    throws Exception
  {
    long start = System.currentTimeMillis();

    for (int i = 1; i <= count; i++)
    {
      Record record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
      DataHandle.insertIgnoreHistory(context, record);
    }

    double seconds = (System.currentTimeMillis() - start) / 1000.0;

    Assert.assertTrue("Insert dauert lange: " + seconds, seconds < timeLimit);
  }

  protected void testManyReads(int count, double timeLimit)
    throws Exception
  {
    long start = System.currentTimeMillis();

    // The timing includes this read of all participant records. The equality check assumes the
    // store held no participants before testManyInserts ran.
    List<Record> allRecords = ReadDataAccess.getInstance().readRecords(context, TEILNEHMER, null, null, null);
    Assert.assertEquals(count, allRecords.size());

    double seconds = (System.currentTimeMillis() - start) / 1000.0;

    Assert.assertTrue("Read dauert lange: " + seconds, seconds < timeLimit);
  }
}
