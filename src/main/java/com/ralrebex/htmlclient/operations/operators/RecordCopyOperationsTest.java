/*
 * Tests duplicating a planet record against three stored fixture formats: binary, XML and a SQLite
 * folder. Each test prepares a read-only file and passes it to one shared routine. That routine
 * starts the test environment on the file and duplicates planet 1 with annotation copying switched
 * on. It then checks the planets, history entries, child region records, user-setting tags and
 * attachments. The assertions expect the copy to get id 3 and the two copied regions ids 3 and 4.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.AssertUtils;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class RecordCopyOperationsTest {

  /**
   * Type duplicated by every test; its records are the parents of the child type below.
   */
  private static String TYPE_NAME = "planet";

  /**
   * Child type whose records hang under a planet through their parent id and are expected to be
   * copied with it.
   */
  private static String TYPE_NAME_CHILD = "region";

  @Test
  public void testDuplicate_Binary_WithSubtypes() throws Exception {
    // The same shared routine and assertions run against each storage format, so every fixture
    // must hold the same data.
    File file = JUnitTestsConstants.prepareReadonlyFile("copy/duplicate/duplicate_binary",
        "duplicate_with_subtypes.ap");
    testDuplicate_WithSubtypes(file);
  }

  @Test
  public void testDuplicate_Xml_WithSubtypes() throws Exception {
    File file = JUnitTestsConstants.prepareReadonlyFile("copy/duplicate/duplicate_xml",
        "duplicate_with_subtypes.apl");
    testDuplicate_WithSubtypes(file);
  }

  @Test
  public void testDuplicate_Sqlite_WithSubtypes() throws Exception {
    File folder = JUnitTestsConstants.prepareReadonlyDirectory("copy/duplicate/duplicate_sqlite");
    // The SQLite fixture is a directory; the first ".apl" file found in it is used as the entry
    // file.
    File file = FileUtils.getFirstFile(folder, ".apl");
    testDuplicate_WithSubtypes(file);
  }

  private void testDuplicate_WithSubtypes(File file) throws Exception {
    // Must run first, because the data context and the reads below work against the environment
    // started on this file.
    ApplicationTestEnvironment.startWithFile(file);

    IDataContext dataContext = DataContext.create("Default", TYPE_NAME);

    // do the duplicate
    Command command = new Command();
    // Enables copying of user-setting tags; checkAnnotations expects the tag on planet 1 to
    // reappear on planet 3.
    command.addData("duplicate_annotations", "true");
    // Duplicates only planet 1.
    RecordCopyOperations.duplicateRecords(dataContext, null, TYPE_NAME, Arrays.asList(1L), null, command);

    // check results

    List<Record> records = ReadDataAccess.getInstance().readRecords(dataContext, TYPE_NAME, null, null, null);
    // The two existing planets plus the single copy give three records.
    Assert.assertEquals(3, records.size());

    // Relies on the copy being read last, at index 2, and carrying the title "Pluto".
    Record recordNew = records.get(2);
    Assert.assertEquals("Pluto", recordNew.getStringValue("titel"));

    checkHistory(dataContext);
    checkSubtypes(dataContext);
    checkAnnotations(dataContext);
    checkAttachments(dataContext);
  }

  private void checkHistory(IDataContext dataContext) throws Exception {
    // Each expected entry sets only type, id and attribute name. The copy needs one entry for
    // planet 3's title, three for region 3 and two for region 4.
    List<Record> historyRecords = ReadDataAccess.getInstance().readRecords(dataContext, "_history", null, null, null);
    AssertUtils
        .assertHasRecord(createHistoryCompareRecord(TYPE_NAME, 3L, "titel"), historyRecords);
    AssertUtils.assertHasRecord(createHistoryCompareRecord(TYPE_NAME_CHILD, 3L, "bezeichnung"), historyRecords);
    AssertUtils.assertHasRecord(createHistoryCompareRecord(TYPE_NAME_CHILD, 3L, "aktualisiert"),
        historyRecords);
    AssertUtils.assertHasRecord(createHistoryCompareRecord(TYPE_NAME_CHILD, 3L, "grafik"), historyRecords);
    AssertUtils.assertHasRecord(createHistoryCompareRecord(TYPE_NAME_CHILD, 4L, "bezeichnung"), historyRecords);
    AssertUtils.assertHasRecord(createHistoryCompareRecord(TYPE_NAME_CHILD, 4L, "aktualisiert"),
        historyRecords);
  }

  private Record createHistoryCompareRecord(String forType, Long forId, String attrName) {
    Record record = new Record();
    record.setStringValue("fortype", forType);
    record.setLongValue("forid", forId);
    record.setStringValue("attributeName", attrName);
    return record;
  }

  private void checkSubtypes(IDataContext dataContext) throws Exception {
    ReadSettings readSettings = new ReadSettings();
    // Sorting by id puts the two original regions first and the two copies last, so the list
    // positions below are fixed.
    ReadSetting order = ReadSetting.createSorting("id", true, DataConstants.JavaDataType.LONG,
        false);
    readSettings.add(order);

    List<Record> records = ReadDataAccess.getInstance().readRecords(dataContext, TYPE_NAME_CHILD, null,
        null, readSettings);
    Assert.assertEquals(4, records.size());

    Record region1 = records.get(0);
    Record region2 = records.get(1);
    Record region3 = records.get(2);
    Record region4 = records.get(3);

    // The originals stay under planet 1 while both copies point to the new planet 3, showing that
    // subtypes were re-parented.
    Assert.assertEquals(Long.valueOf(1), region1.getParentId());
    Assert.assertEquals(Long.valueOf(1), region2.getParentId());
    Assert.assertEquals(Long.valueOf(3), region3.getParentId());
    Assert.assertEquals(Long.valueOf(3), region4.getParentId());

    // Copies keep their names; south before north follows the ids the copies received.
    Assert.assertEquals("Pluto Süd", region3.getStringValue("bezeichnung"));
    Assert.assertEquals("Pluto Nord", region4.getStringValue("bezeichnung"));

  }

  private void checkAnnotations(IDataContext dataContext) throws Exception {
    List<Record> records = ReadDataAccess.getInstance().readRecords(dataContext,
        "_usersetting", null, null, null);

    Record tag1 = new Record();
    Record tag2 = new Record();
    Record tag3 = new Record();
    Record tag4 = new Record();

    tag1.setLongValue("forid", 1L);
    tag1.setStringValue("fortype", TYPE_NAME);
    tag1.setStringValue("tag", "red-dark");

    tag2.setLongValue("forid", 3L);
    tag2.setStringValue("fortype", TYPE_NAME);
    tag2.setStringValue("tag", "red-dark");

    tag3.setLongValue("forid", 2L);
    tag3.setStringValue("fortype", TYPE_NAME_CHILD);
    tag3.setStringValue("tag", "globe_model.png");

    tag4.setLongValue("forid", 4L);
    tag4.setStringValue("fortype", TYPE_NAME_CHILD);
    tag4.setStringValue("tag", "globe_model.png");

    // Six entries in total, four of them checked by content; the copy adds one tag on planet 3 and
    // one on region 4, mirroring planet 1 and region 2.
    Assert.assertEquals(6, records.size());

    AssertUtils.assertHasRecord(tag1, records);
    AssertUtils.assertHasRecord(tag2, records);
    AssertUtils.assertHasRecord(tag3, records);
    AssertUtils.assertHasRecord(tag4, records);
  }

  private void checkAttachments(IDataContext dataContext) throws Exception {
    List<Record> records = ReadDataAccess.getInstance().readRecords(dataContext,
        "_attachment", null, null, null);

    Record attachment1 = new Record();
    Record attachment2 = new Record();

    attachment1.setLongValue("forid", 2L);
    attachment1.setStringValue("fortype", TYPE_NAME_CHILD);
    attachment1.setStringValue("filename", "attachment_of_subtype.png");

    attachment2.setLongValue("forid", 4L);
    attachment2.setStringValue("fortype", TYPE_NAME_CHILD);
    attachment2.setStringValue("filename", "attachment_of_subtype.png");

    // Only region 2 has an attachment, so the copy adds exactly one, on region 4.
    Assert.assertEquals(2, records.size());

    AssertUtils.assertHasRecord(attachment1, records);
    AssertUtils.assertHasRecord(attachment2, records);
  }

}
