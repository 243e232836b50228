/*
 * Checks how RecordUtils adds, updates and removes a subrecord by matching one of its values, and
 * how its two content comparisons treat values present on only one side. isDifferentContent
 * compares both records' own values and subrecord counts, then each subrecord of the second
 * against the first. hasDifferentContent looks only at the subrecords of its new-values record.
 * The last test checks that applyContent gives the target copies that don't follow later changes
 * to the source.
 */
package com.ralrebex.common.data;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test class
 */
public class RecordUtilsTest {

  @Test
  public void testSetChildValue() {

    Record root = new Record("root");

    // The root has no "infotext" subrecords yet, so this call takes the not-found branch and
    // creates one whose "for" value is "married" and whose own text is the description.
    RecordUtils.setValueForElementWithMatchingAttribute(root, "infotext", "for", "married", "Verheiratet ja/nein");

    Record subrecord = root.getSubRecord("infotext");
    Assert.assertNotNull(subrecord);

    Assert.assertEquals("married", subrecord.getStringValue("for"));
    Assert.assertEquals("Verheiratet ja/nein", subrecord.getStringValue());

    // Same subrecord name, "for" value and "married" key as before, so the existing subrecord is
    // found and only its own text is replaced.
    RecordUtils.setValueForElementWithMatchingAttribute(root, "infotext", "for", "married", "Ist verheiratet?");

    subrecord = root.getSubRecord("infotext");
    Assert.assertNotNull(subrecord);

    Assert.assertEquals("Ist verheiratet?", subrecord.getStringValue());
  }

  @Test
  public void testRemoveChildValue() {

    Record root = new Record("root");

    RecordUtils.setValueForElementWithMatchingAttribute(root, "infotext", "for", "married", "Verheiratet ja/nein");

    Record subrecord = root.getSubRecord("infotext");
    Assert.assertNotNull(subrecord);

    // A null new value on a matching subrecord removes that subrecord instead of setting its text.
    RecordUtils.setValueForElementWithMatchingAttribute(root, "infotext", "for", "married", null);

    subrecord = root.getSubRecord("infotext");
    Assert.assertNull(subrecord);
  }

  @Test
  public void testIsDifferentContent_Einfach() {

    Record record1 = new Record();
    Record record2 = new Record();

    record1.setStringValue("name", "Anton");
    record2.setStringValue("name", "Anton");

    // check
    Assert.assertFalse(RecordUtils.isDifferentContent(record1, record2));
  }

  @Test
  public void testIsDifferentContent_anders() {

    Record record1 = new Record();
    Record record2 = new Record();

    record1.setStringValue("name", "Anton");
    record2.setStringValue("name", "Berta");

    // check
    Assert.assertTrue(RecordUtils.isDifferentContent(record1, record2));
  }

  @Test
  public void testIsDifferentContent_unterschiedlich() {

    Record record1 = new Record();
    Record record2 = new Record();

    // Only record1 gets a "name" subrecord, so the counts are 1 and 0 and isDifferentContent
    // returns true before comparing any values.
    record1.setStringValue("name", "Anton");

    // check
    Assert.assertTrue(RecordUtils.isDifferentContent(record1, record2));
  }

  @Test
  public void testHasDifferentContent_Einfach() {

    Record existing = new Record();
    Record newValues = new Record();

    existing.setStringValue("name", "Anton");
    newValues.setStringValue("name", "Anton");
    existing.setDoubleValue("wert", 1.9d);
    newValues.setDoubleValue("wert", 1.9d);

    Assert.assertFalse(RecordUtils.hasDifferentContent(existing, newValues));
  }

  @Test
  public void testHasDifferentContent_Aenderung() {

    Record existing = new Record();
    Record newValues = new Record();

    existing.setStringValue("name", "Anton");
    existing.setStringValue("beschreibung", "Toll");
    // "beschreibung" exists only in the existing record and is never looked at; the changed "name"
    // alone makes the result true.
    newValues.setStringValue("name", "Beate");

    Assert.assertTrue(RecordUtils.hasDifferentContent(existing, newValues));
  }

  @Test
  public void testHasDifferentContent_keine_Aenderung() {

    Record existing = new Record();
    Record newValues = new Record();

    existing.setStringValue("name", "Anton");
    existing.setStringValue("beschreibung", "Toll");
    // The extra "beschreibung" in existing is ignored, because only the subrecords of newValues
    // are compared.
    newValues.setStringValue("name", "Anton");

    Assert.assertFalse(RecordUtils.hasDifferentContent(existing, newValues));
  }

  @Test
  public void testHasDifferentContent_neuer_Wert() {

    Record existing = new Record();
    Record newValues = new Record();

    existing.setStringValue("name", "Anton");
    newValues.setStringValue("name", "Anton");
    // "beschreibung" exists only in newValues, so its value is compared against existing's missing
    // value and counts as a difference.
    newValues.setStringValue("beschreibung", "Toll");

    Assert.assertTrue(RecordUtils.hasDifferentContent(existing, newValues));
  }

  @Test
  public void testHasDifferentContent_Viewconfig() {

    Record existing = new Record();
    Record newValues = new Record();

    existing.setStringValue("label", "Bugs");
    // Null values set on both sides are expected to compare as equal, as is the multi-line
    // "filter" text below.
    existing.setStringValue("visible_in_extmenu", null);
    existing.setStringValue("filter", "<filter>\n1\n</filter");

    newValues.setStringValue("label", "Bugs");
    newValues.setStringValue("visible_in_extmenu", null);
    newValues.setStringValue("filter", "<filter>\n1\n</filter");

    Assert.assertFalse(RecordUtils.hasDifferentContent(existing, newValues));
  }

  @Test
  public void testApplyContentCopiesSubrecords() {

    Record source = new Record();
    Record target = new Record();
    source.setStringValue("label", "Bugs");

    RecordUtils.applyContent(source, target);
    // Changing the source after applyContent must not reach the target, which keeps "Bugs".
    source.setStringValue("label", "Tasks");

    Assert.assertEquals("Bugs", target.getStringValue("label"));
  }
}
