/*
 * Loads a saved project file as a Record tree and offers JUnit assertions on it. get reads the
 * file and caches the project, history, access history, type and display records. The assert
 * methods then check type names and record counts against that cache. assertHasType checks an XML
 * element directly instead.
 */
package com.ralrebex.tests;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.utils.XmlAssert;
import com.ralrebex.data.misc.DataUtilsIO;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom2.Element;
import org.junit.Assert;

public class AssertProjectXml {

  private Record root;
  private Record projectRecord;

  private Record historyRecord;
  private Record accessHistoryRecord;

  private List<Record> types = new ArrayList<>();
  private List<Record> display = new ArrayList<>();

  /**
   * Expects the _types and _display sub-records to exist, since their children are copied into the
   * lists. The project and history records are kept as returned.
   */
  private void init(Record root) {
    this.root = root;
    this.projectRecord = root.getSubRecord("project");

    this.historyRecord = root.getSubRecord("_history");
    this.accessHistoryRecord = root.getSubRecord("_access-history");

    Record typesRecord = root.getSubRecord("_types");
    types.addAll(typesRecord.getSubrecords());

    Record displayRecord = root.getSubRecord("_display");
    display.addAll(displayRecord.getSubrecords());
  }

  public Record getProjectRecord() {
    return projectRecord;
  }

  public List<Record> getTypes() {
    return types;
  }

  /**
   * Checks that the counts match and that each stored type name is among the expected names. Order
   * doesn't matter.
   */
  public void assertTypes(String... names) {
    List<String> typeNames = new ArrayList<>();
    typeNames.addAll(Arrays.asList(names));

    Assert.assertEquals(
      "Invalid types: actual=" + this.types + " | expected=" + typeNames,
      this.types.size(), typeNames.size());

    for (Record type : this.types) {
      String name = type.getStringValue("name");
      boolean contains = typeNames.contains(name);
      if (!contains) {
        Assert.fail("Missing type: " + name);
      }
    }
  }

  /**
   * Validate the amount of records for a type
   *
   * @param typeName
   * @param count
   */
  public void assertRecordCount(String typeName, int count) {
    Record subrecord = this.root.getSubRecord(typeName);
    // A missing type passes only when zero records are expected. Otherwise fail throws, so the
    // code below never sees null.
    if (subrecord == null) {
      if (count == 0) {
        return;
      }
      Assert.fail("Type missing: " + typeName);
    }
    List<Record> typeRecords = subrecord.getSubrecords();
    Assert.assertEquals(count, typeRecords.size());
  }

  /**
   * Validate the amount of history records for a type
   *
   * @param typeName
   * @param count
   */
  public void assertHistoryCount(String typeName, int count) {
    // Counts the _history entries whose fortype equals the type name. E.g. three entries for one
    // type and two for another give 3 for the first type.
    List<Record> historyRecords = this.historyRecord.getSubRecords("_history");

    int counter = 0;
    for (Record historyRecord : historyRecords) {
      String fortype = historyRecord.getStringValue("fortype");
      if (EqualsUtil.isEqual(fortype, typeName)) {
        counter++;
      }
    }
    Assert.assertEquals(count, counter);
  }

  /**
   * Validate the amount of access history records for a type
   *
   * @param typeName
   * @param count
   */
  public void assertAccessHistoryCount(String typeName, int count) {
    // Counts the same way as assertHistoryCount, but over the _access-history entries.
    List<Record> historyRecords = this.accessHistoryRecord
      .getSubRecords("_access-history");

    int counter = 0;
    for (Record historyRecord : historyRecords) {
      String fortype = historyRecord.getStringValue("fortype");
      if (EqualsUtil.isEqual(fortype, typeName)) {
        counter++;
      }
    }
    Assert.assertEquals(count, counter);
  }

  //
  // static
  //

  public static AssertProjectXml get(File file) {
    AssertProjectXml result = new AssertProjectXml();

    Record root = DataUtilsIO.readRecord(file);
    result.init(root);

    return result;
  }

  //
  // module validation
  //
  public static void assertHasType(Element rootElement) {
    // Requires a type element under _types and a config element under _display.
    XmlAssert.hasElementChild(rootElement, "_types", "type");
    XmlAssert.hasElementChild(rootElement, "_display", "config");
  }

}
