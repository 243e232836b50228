/*
 * Tests that RecordFilter.matches decides whether one Record satisfies a ReadConditions tree,
 * reading values through a RecordValueProvider that wraps the record. Each test builds a record,
 * adds date, number, id, text, boolean or parent conditions, and asserts the result. Many tests
 * then change the record in place and call matches again without building a new provider, so they
 * expect the provider to see the changed value. Date and number conditions are given as text in
 * the format of a language (Ln.de or Ln.en). The third argument to matches is null in every call
 * here.
 */
package com.ralrebex.data.read;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.filter.RecordValueProvider;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.DoubleCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.ReadConditions.ConditionType;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class RecordFilterTest {

  @Test
  public void testMatchesDateAsText_De() {

    Record record = new Record();
    // The record holds 27 January 2016 at 01:01. The German condition text "27." is expected to
    // match this date, and the 26th later must not match.
    record.setDateValue("datum", new DateTime(2016, 1, 27, 1, 1).toDate());

    // Both boolean flags are false here; the time test below sets the last one to true.
    DateCondition dateCondition = new DateCondition(Ln.de, "datum", "27.", false, false);

    ReadConditions conditions = new ReadConditions();
    conditions.addDateCondition(dateCondition);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // change value, no match
    record.setDateValue("datum", new DateTime(2016, 1, 26, 1, 1).toDate());

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesDateAsText_En() {

    Record record = new Record();
    record.setDateValue("datum", new DateTime(2016, 1, 27, 1, 1).toDate());

    // The English condition uses the ISO-style text "2016-01-27" for the same date that the German
    // test writes as "27.".
    DateCondition dateCondition = new DateCondition(Ln.en, "datum", "2016-01-27", false, false);

    ReadConditions conditions = new ReadConditions();
    conditions.addDateCondition(dateCondition);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);
  }

  @Test
  public void testMatchesDoubleAsText_De() {

    Record record = new Record();
    record.setDoubleValue("zahl", 18.2);

    // German number text uses a decimal comma, so "18,2" must match the stored 18.2, while 17.0
    // must not.
    DoubleCondition doubleCondition = new DoubleCondition(Ln.de, "zahl", "18,2");

    ReadConditions conditions = new ReadConditions();
    conditions.addDoubleCondition(doubleCondition);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // change value, no match
    record.setDoubleValue("zahl", 17.0);

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesDoubleAsText_En() {

    Record record = new Record();
    record.setDoubleValue("zahl", 18.2);

    // English number text uses a decimal point, so "18.2" is the counterpart of the German "18,2".
    DoubleCondition doubleCondition = new DoubleCondition(Ln.en, "zahl", "18.2");

    ReadConditions conditions = new ReadConditions();
    conditions.addDoubleCondition(doubleCondition);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // change value, no match
    record.setDoubleValue("zahl", 17.0);

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesTimeAsText_De() {

    Record record = new Record();
    record.setDateValue("uhrzeit", new DateTime(2016, 1, 1, 12, 6).toDate());

    // Only the time text "12:06" is given, with the last flag true. The stored date is 1 January
    // 2016 at 12:06, and moving it one minute to 12:07 must break the match.
    DateCondition dateCondition = new DateCondition(Ln.de, "uhrzeit", "12:06", false, true);

    ReadConditions conditions = new ReadConditions();
    conditions.addDateCondition(dateCondition);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // change value, no match
    record.setDateValue("uhrzeit", new DateTime(2016, 1, 1, 12, 7).toDate());

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesIdAsText_Komplett() {

    // The id comes from the constructor, so the "id" condition is checked against the record's own
    // id and not a named attribute; setId(21L) later makes it fail.
    Record record = new Record(22L, "name");

    ReadConditions conditions = new ReadConditions();
    conditions.addLongIsCondition("id", 22L);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // change value, no match
    record.setId(21L);

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesTextIsEmpty() {

    Record record = new Record();
    // An absent (null) string is expected to equal the empty string, so EQUALS "" works as an "is
    // empty" test.
    record.setStringValue("name", null); // the string attribute does not exist, is null

    ReadConditions conditions = new ReadConditions();
    conditions.addStringCondition("name", "", ConditionType.EQUALS);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // change value, no match
    record.setStringValue("name", "bla");

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesTextIsNotEmpty() {

    Record record = new Record();
    record.setStringValue("name", "bla"); // only record with non-empty "name" should match

    ReadConditions conditions = new ReadConditions();
    // NOT_EQUALS "" works as "is not empty": "bla" matches, and a null value counts as empty and
    // does not match.
    conditions.addStringCondition("name", "", ConditionType.NOT_EQUALS);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // change value, no match
    record.setStringValue("name", null); // the string attribute does not exist, is null

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesBoolean() {

    Record record = new Record();

    // the boolean values do not exist
    record.setBooleanValue("bool1", null);

    // the boolean value does exist as true
    record.setBooleanValue("bool2", true);

    // the boolean value does exist as false
    record.setBooleanValue("bool3", false);

    // A missing (null) boolean is expected to match a condition for false, the same as an explicit
    // false in bool3. Each call asserts a match, so a failure names the attribute in the message.
    matchesBoolean(record, "bool1", false);
    matchesBoolean(record, "bool2", true);
    matchesBoolean(record, "bool3", false);
  }

  @Test
  public void testMatchesInvert_Simple() {

    Record record = new Record();

    record.setStringValue("name", "111");

    // The second constructor flag inverts the result: the same EQUALS condition on "111" matches
    // with false and fails once the flag is true.
    ReadConditions conditions = new ReadConditions(true, false);
    conditions.addStringCondition("name", "111", ConditionType.EQUALS);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches;

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertTrue(matches);

    // invert

    conditions = new ReadConditions(true, true);
    conditions.addStringCondition("name", "111", ConditionType.EQUALS);

    matches = RecordFilter.matches(recordValueProvider, conditions, null);
    Assert.assertFalse(matches);
  }

  @Test
  public void testMatchesInvert_Multiple() {

    Record record1 = new Record();
    Record record2 = new Record();
    Record record3 = new Record();

    record1.setStringValue("name", "111");
    record2.setStringValue("name", "222");
    record3.setStringValue("name", "333");

    // With the result inverted, every record except the one equal to "222" matches: record1 and
    // record3 pass, record2 fails.
    ReadConditions conditions = new ReadConditions(true, true);
    conditions.addStringCondition("name", "222", ConditionType.EQUALS);

    Assert.assertTrue(matches(conditions, record1));
    Assert.assertFalse(matches(conditions, record2));
    Assert.assertTrue(matches(conditions, record3));
  }

  @Test
  public void testMatchesInvert_WithSubconditions() {

    Record record1 = new Record();
    Record record2 = new Record();
    Record record3 = new Record();

    record1.setStringValue("name", "111");
    record2.setStringValue("name", "222");
    record3.setStringValue("name", "333");

    // The outer conditions hold two nested groups and invert the result. record1 and record2 each
    // satisfy one group and get false, and record3 satisfies neither and gets true. So with the
    // first flag false, satisfying any one group counts as a match before inversion.
    ReadConditions conditions = new ReadConditions(false, true);
    ReadConditions subconditions1 = new ReadConditions(false, false);
    subconditions1.addStringIsCondition("name", "111");

    ReadConditions subconditions2 = new ReadConditions(false, false);
    subconditions2.addStringIsCondition("name", "222");

    conditions.addSubcondition(subconditions1);
    conditions.addSubcondition(subconditions2);

    Assert.assertFalse(matches(conditions, record1));
    Assert.assertFalse(matches(conditions, record2));
    Assert.assertTrue(matches(conditions, record3));
  }

  @Test
  public void testCheckparentId() {

    Record record1 = new Record();

    record1.setStringValue("name", "111");
    // The record has parent id 55, but no condition refers to a parent. The test expects the
    // record to match on its name alone.
    record1.setParentId(55L);

    ReadConditions conditions = new ReadConditions(true, false);
    ReadConditions subconditions = new ReadConditions(false, false);
    subconditions.addStringIsCondition("name", "111");

    conditions.addSubcondition(subconditions);

    Assert.assertTrue(matches(conditions, record1));
  }

  @Test
  public void testMatches_Parent() {

    // All three records share the type name given to the constructor and differ only in their
    // parent: record2 has another id, and record3 has another type name with the same id 2.
    Record record1 = new Record("verlauf");
    Record record2 = new Record("verlauf");
    Record record3 = new Record("verlauf");

    record1.setParent(RecordId.create("demo", 2L));
    record2.setParent(RecordId.create("demo", 3L));
    record3.setParent(RecordId.create("demo22", 2L));

    ReadConditions conditions = new ReadConditions(true, false);
    ReadConditions subconditions = new ReadConditions(false, false);
    // The parent condition needs both the type name "demo" and the id 2 to be equal. Only record1
    // has both, so record2 fails on the id and record3 on the type name.
    subconditions.setParentId("demo", 2L);

    conditions.addSubcondition(subconditions);

    Assert.assertTrue(matches(conditions, record1));
    Assert.assertFalse(matches(conditions, record2));
    Assert.assertFalse(matches(conditions, record3));
  }

  /**
   * Wraps the record in a new provider on each call, so tests that compare several records can
   * reuse one ReadConditions object.
   */
  private boolean matches(ReadConditions conditions, Record record) {

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);
    return RecordFilter.matches(recordValueProvider, conditions, null);
  }

  /**
   * Builds an is-condition for a single boolean attribute and asserts that the record matches it.
   * The message carries the attribute, the expected value and the record, so a failing case can be
   * told apart from the others.
   */
  private void matchesBoolean(Record record, String attributeName, boolean value) {

    ReadConditions conditions = new ReadConditions();
    conditions.addBooleanIsCondition(attributeName, value);

    RecordValueProvider recordValueProvider = new RecordValueProvider(record);

    boolean matches = RecordFilter.matches(recordValueProvider, conditions, null);

    Assert.assertTrue("AttributeName: " + attributeName + " != " + value + ", record=" + record,
        matches);
  }

}
