/*
 * Stands in for a data handle by serving fixed in-memory records. It keeps three static lists:
 * five participant records, two contact records, and two annotation-style records that have no id.
 * readRecords picks one list by type name and runs it through RecordFilter so the given conditions
 * still apply. readRecord resolves only id 5.
 */
package com.ralrebex.data.find.mocks;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.IDataHandle;
import com.ralrebex.data.read.RecordFilter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MockFindDataHandle implements IDataHandle
{
  /**
   * The lists are static, so every instance in the JVM shares the same records, and tests that
   * change them affect later reads.
   */
  private static List<Record> records = new ArrayList<Record>();
  private static List<Record> recordsKontakte = new ArrayList<Record>();
  private static List<Record> annotations = new ArrayList<Record>();

  private static void initRecords()
  {
    // Checking only the participant list is enough, because all three lists are filled together.
    // Repeated calls therefore add no duplicates.
    if (!records.isEmpty())
    {
      return;
    }

    // These two records are built without an id or type name and are told apart only by their
    // settingtype value.
    Record recordAnnotation1 = new Record();
    recordAnnotation1.setStringValue("settingtype", "comment");
    recordAnnotation1.setStringValue("tag", "some hint");
    recordAnnotation1.setStringValue("fortype", "teilnehmer");
    recordAnnotation1.setLongValue("forid", 5L);

    Record recordComment = new Record();
    recordComment.setStringValue("settingtype", "record_comment");
    recordComment.setStringValue("tag", "wir sollten mal ein neues Programm ausprobieren");
    recordComment.setStringValue("fortype", "teilnehmer");
    recordComment.setLongValue("forid", 5L);

    Record record11 = new Record(1L, "teilnehmer");
    Record record21 = new Record(2L, "teilnehmer");
    Record record31 = new Record(3L, "teilnehmer");
    Record record41 = new Record(4L, "teilnehmer");
    Record record51 = new Record(5L, "teilnehmer");

    record11.setStringValue("anrede", "Herr");
    record21.setStringValue("anrede", "Frau");
    record31.setDateValue("geburtsdatum", new DateTime(2017, 4, 5, 2, 3).toDate());
    record41.setStringValue("anrede", "Frau");

    Record kontakt1 = new Record(1L, "kontakt");
    Record kontakt2 = new Record(2L, "kontakt");

    kontakt1.setStringValue("titel", "Lockeres Gespräch");
    kontakt2.setDateValue("datum", new DateTime(2018, 12, 20, 1, 1).toDate());

    records.add(record11);
    records.add(record21);
    records.add(record31);
    records.add(record41);
    records.add(record51);

    recordsKontakte.add(kontakt1);
    recordsKontakte.add(kontakt2);

    annotations.add(recordAnnotation1);
    annotations.add(recordComment);
  }

  @Override
  public List<Record> readRecords(String typeName, ReadConditions conditions)
    throws Exception
  {
    initRecords();

    // Any type name other than the two checked below, including null, falls through to the
    // annotation list.
    List<Record> filtered = null;

    if ("teilnehmer".equals(typeName))
    {
      filtered = RecordFilter.filterRecords(records, conditions, null);
    }
    else if ("kontakt".equals(typeName))
    {
      filtered = RecordFilter.filterRecords(recordsKontakte, conditions, null);
    }
    else
    {
      filtered = RecordFilter.filterRecords(annotations, conditions, null);
    }

    return filtered;
  }

  @Override
  public Record readRecord(RecordId recordId)
    throws Exception
  {
    // The type name in recordId is ignored. Index 4 is record51 because of the order of the add
    // calls above. This method does not call initRecords, so it relies on readRecords having
    // filled the list first.
    if (recordId.getId() == 5L)
    {
      return records.get(4);
    }

    return null;
  }
}
