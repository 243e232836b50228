/*
 * Unit tests for Csv2RecordUtil: readFromCsv turns tab-separated text into records inside a
 * RecordResult, and hasHeadingsLine decides whether the first of several records is a heading row.
 * The static texts built in the initializer cover heading rows, empty fields, empty lines,
 * unclosed quotes and rows wider than their headings. All of them are read with one shared default
 * CsvOptions.
 */
package com.ralrebex.data.transform;

import com.ralrebex.common.copy_export.CsvOptions;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.errors.RecordResult;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Csv2RecordUtil-Testklasse
 *
 */
public class Csv2RecordTest {

  /**
   * These inputs start empty and are filled once by the static initializer below, before any test
   * runs.
   */
  private static String TEXT1 = "";
  private static String TEXT2 = "";

  private static String FEHLER1 = "";
  private static String FEHLER2 = "";
  private static String FEHLER_INHALT_1 = "";

  /**
   * Shared by every test; no test changes it, so all readings use its default settings.
   */
  private static CsvOptions options = new CsvOptions();

  static {
    // One heading line followed by two dates, with no trailing newline, so three lines are
    // expected to yield two records.
    TEXT1 += "Bestelldatum" + "\n";
    TEXT1 += "15.01.2016" + "\n";
    TEXT1 += "14.01.2016";

    TEXT2 += "Bestelldatum" + "\t" + "Vorname";
    TEXT2 += "\n";
    // The second line ends in a tab with nothing after it, which gives an empty Vorname field that
    // testReadTab2 expects to read as null.
    TEXT2 += "15.01.2016" + "\t";
    TEXT2 += "\n";
    TEXT2 += "14.01.2016" + "\t" + "Holger";
    TEXT2 += "\n";
    TEXT2 += "13.01.2016" + "\t" + "Ralf";

    FEHLER1 = "\"AAAA";

    FEHLER2 += "AA" + "\n";
    FEHLER2 += "BB" + "\n";
    FEHLER2 += "CC" + "\n";
    FEHLER2 += "\"DD" + "\n";
    FEHLER2 += "EE" + "\n";

    // One heading but two values in the data row; this is expected to read as one record without
    // error.
    FEHLER_INHALT_1 += "Vorname" + "\n";
    FEHLER_INHALT_1 += "Simon" + "\t" + "Buchholz";
  }

  @Test
  public void testReadTab1() throws IOException {
    // With the third argument true, the Bestelldatum line is not counted as a record, so three
    // lines yield two records.
    List<Record> result = Csv2RecordUtil.readFromCsv(TEXT1, options, true, false, null).getRecords();

    assertEquals(2, result.size());
  }

  @Test
  public void testReadTab2() throws IOException {
    List<Record> result = Csv2RecordUtil.readFromCsv(TEXT2, options, true, false, null).getRecords();

    assertEquals(3, result.size());
    // Values are looked up by heading name, because the first line supplied the keys.
    assertEquals(null, result.get(0).getStringValue("Vorname"));
    assertEquals("Holger", result.get(1).getStringValue("Vorname"));
    assertEquals("Ralf", result.get(2).getStringValue("Vorname"));
  }


  @Test
  public void testReadSimpleText() throws IOException {
    // With the third argument false, every non-empty line becomes a record, here two.
    List<Record> result = Csv2RecordUtil.readFromCsv("aaaa\nbbbb", options, false, false, null).getRecords();

    assertEquals(2, result.size());
  }

  @Test
  public void testReadWithMapping() throws IOException {

    Record record1 = new Record();
    record1.setStringValue("0", "Anrede");
    record1.setStringValue("1", "Vorname");
    record1.setStringValue("2", "Nachname");

    Record record21 = new Record();
    record21.setStringValue("0", "Anred");
    record21.setStringValue("1", "Vornam");
    record21.setStringValue("2", "Nachnam");

    Record record31 = new Record();
    record31.setStringValue("0", "Anred");
    record31.setStringValue("1", "Margarete");
    record31.setStringValue("2", "Warren");

    Record record41 = new Record();
    record41.setStringValue("0", "Anred");
    record41.setStringValue("1", "Waltraud");
    record41.setStringValue("2", "Santos");

    StringBuilder csv = new StringBuilder();
    csv.append(StringUtils.join(record1.getStringValuesOnly(), "\t") + "\n");
    csv.append(StringUtils.join(record21.getStringValuesOnly(), "\t") + "\n");
    csv.append(StringUtils.join(record31.getStringValuesOnly(), "\t") + "\n");
    csv.append(StringUtils.join(record41.getStringValuesOnly(), "\t") + "\n");

    // Without a list of known heading names, the first row is not recognised as headings.
    RecordResult result = Csv2RecordUtil.readFromCsv(csv.toString(), options, true, false, null);

    assertFalse(result.getHeadingsDetected());

    // Passing the heading names, in both capitalisations, makes the same text count as having a
    // heading row.
    result =
            Csv2RecordUtil.readFromCsv(csv.toString(), options, true, false, Arrays.asList(new String[] {
                "Anrede", "Vorname", "Nachname", "anrede", "vorname", "nachname"
            }));

    assertTrue(result.getHeadingsDetected());
  }

  @Test
  public void testHasHeadingsLine_2Lines() throws IOException {

    Record headingRecord = new Record();
    headingRecord.setStringValue("1", "Vorname");
    headingRecord.setStringValue("2", "Nachname");

    Record record11 = new Record();
    record11.setStringValue("1", "Sofia");
    record11.setStringValue("2", "Französisch");

    Record record21 = new Record();
    record21.setStringValue("1", "Julian");
    record21.setStringValue("2", "Black");

    // A heading row followed by a single data row is enough to detect headings, while two data
    // rows on their own are not taken for headings.
    boolean hasHeadings = Csv2RecordUtil.hasHeadingsLine(Arrays.asList(headingRecord, record11));
    assertTrue(hasHeadings);

    hasHeadings = Csv2RecordUtil.hasHeadingsLine(Arrays.asList(record11, record21));
    assertFalse(hasHeadings);
  }

  @Test
  public void testHasHeadingsLine_2LinesAlter() throws IOException {
    Record headingRecord = new Record();
    headingRecord.setStringValue("1", "Alter");
    headingRecord.setStringValue("2", "Nachname");

    Record record11 = new Record();
    record11.setStringValue("1", "10");
    record11.setStringValue("2", "Washington");

    Record record21 = new Record();
    record21.setStringValue("1", "14");
    record21.setStringValue("2", "Black");

    // Here one column holds numbers under a word heading: Alter above 10 and 14.
    boolean hasHeadings = Csv2RecordUtil.hasHeadingsLine(Arrays.asList(headingRecord, record11));
    assertTrue(hasHeadings);

    hasHeadings = Csv2RecordUtil.hasHeadingsLine(Arrays.asList(record11, record21));
    assertFalse(hasHeadings);
  }

  @Test
  public void testHasHeadingsLine_3Lines() throws IOException {
    Record headingRecord = new Record();
    headingRecord.setStringValue("0", "Alter");
    headingRecord.setStringValue("1", "Vorname");
    headingRecord.setStringValue("2", "Nachname");

    Record record11 = new Record();
    record11.setStringValue("0", "9");
    record11.setStringValue("1", "Sofia");
    record11.setStringValue("2", "Washington");

    Record record21 = new Record();
    record21.setStringValue("0", "10");
    record21.setStringValue("1", "Claas");
    record21.setStringValue("2", "Bacher");

    boolean hasHeadings = Csv2RecordUtil.hasHeadingsLine(Arrays.asList(headingRecord, record11, record21));
    assertTrue(hasHeadings);

    hasHeadings = Csv2RecordUtil.hasHeadingsLine(Arrays.asList(record11, record21));
    assertFalse(hasHeadings);
  }

  @Test
  public void testHasHeadingsLine_4Lines() throws IOException {
    // The Anrede values repeat across rows (Frau, Herr), unlike the distinct names, and the
    // heading row must still be detected among four rows.
    Record headingRecord = new Record();
    headingRecord.setStringValue("0", "Anrede");
    headingRecord.setStringValue("1", "Vorname");
    headingRecord.setStringValue("2", "Nachname");

    Record record11 = new Record();
    record11.setStringValue("0", "Frau");
    record11.setStringValue("1", "Sofia");
    record11.setStringValue("2", "Washington");

    Record record21 = new Record();
    record21.setStringValue("0", "Herr");
    record21.setStringValue("1", "Claas");
    record21.setStringValue("2", "Bacher");

    Record record31 = new Record();
    record31.setStringValue("0", "Frau");
    record31.setStringValue("1", "Margarete");
    record31.setStringValue("2", "Warren");

    boolean hasHeadings =
            Csv2RecordUtil.hasHeadingsLine(Arrays.asList(headingRecord, record11, record21, record31));
    assertTrue(hasHeadings);

    hasHeadings = Csv2RecordUtil.hasHeadingsLine(Arrays.asList(record11, record21, record31));
    assertFalse(hasHeadings);
  }

  @Test
  public void testHasHeadingsLine_5Lines() throws IOException {
    Record headingRecord = new Record();
    headingRecord.setStringValue("0", "Anrede");
    headingRecord.setStringValue("1", "Vorname");
    headingRecord.setStringValue("2", "Nachname");

    Record record11 = new Record();
    record11.setStringValue("0", "Frau");
    record11.setStringValue("1", "Sofia");
    record11.setStringValue("2", "Washington");

    Record record21 = new Record();
    record21.setStringValue("0", "Herr");
    record21.setStringValue("1", "Claas");
    record21.setStringValue("2", "Bacher");

    Record record31 = new Record();
    record31.setStringValue("0", "Frau");
    record31.setStringValue("1", "Margarete");
    record31.setStringValue("2", "Warren");

    Record record41 = new Record();
    record41.setStringValue("0", "Frau");
    record41.setStringValue("1", "Waltraud");
    record41.setStringValue("2", "Santos");

    boolean hasHeadings =
            Csv2RecordUtil.hasHeadingsLine(Arrays
                    .asList(headingRecord, record11, record21, record31, record41));
    assertTrue(hasHeadings);
  }

  @Test
  public void testTabsBefore() throws IOException {
    // The first line starts with a tab, so its first field is empty. Columns are keyed from 1, and
    // the empty field reads as null.
    String csv = "\t" + "111" + "\n";
    csv = csv + "B" + "\t" + "222" + "\n";

    RecordResult result = Csv2RecordUtil.readFromCsv(csv, options, false, false, null);

    assertEquals(2, result.getRecords().size());

    assertEquals(null, result.getRecords().get(0).getStringValue("1"));
    assertEquals("111", result.getRecords().get(0).getStringValue("2"));

    assertEquals("B", result.getRecords().get(1).getStringValue("1"));
    assertEquals("222", result.getRecords().get(1).getStringValue("2"));
  }

  @Test
  public void testReadEmptyLines() throws IOException {
    // Empty lines between rows, before them, after them or repeated are skipped in every case,
    // leaving two records that each report sub-records.
    List<Record> result = Csv2RecordUtil.readFromCsv("aaaa\n\nbbbb", options, false, false, null).getRecords();

    assertEquals(2, result.size());
    assertTrue(result.get(0).hasSubRecords());
    assertTrue(result.get(1).hasSubRecords());

    result = Csv2RecordUtil.readFromCsv("\naaaa\nbbbb", options, false, false, null).getRecords();

    assertEquals(2, result.size());
    assertTrue(result.get(0).hasSubRecords());
    assertTrue(result.get(1).hasSubRecords());

    result = Csv2RecordUtil.readFromCsv("aaaa\nbbbb\n", options, false, false, null).getRecords();

    assertEquals(2, result.size());
    assertTrue(result.get(0).hasSubRecords());
    assertTrue(result.get(1).hasSubRecords());

    result = Csv2RecordUtil.readFromCsv("aaaa\n\n\nbbbb", options, false, false, null).getRecords();

    assertEquals(2, result.size());
    assertTrue(result.get(0).hasSubRecords());
    assertTrue(result.get(1).hasSubRecords());
  }

  @Test
  public void testErrorsFormat() throws IOException {
    RecordResult result = Csv2RecordUtil.readFromCsv(FEHLER1, options, false, false, null);

    // Line numbers count from 1, and a failure on the first line leaves no records.
    assertTrue(result.hasError());
    assertEquals(1, result.getLineNumber());
    assertEquals(0, result.getRecords().size());

    result = Csv2RecordUtil.readFromCsv(FEHLER2, options, false, false, null);

    assertTrue(result.hasError());
    // The error is reported at the fourth line, and the three lines read before it are kept in the
    // result.
    assertEquals(4, result.getLineNumber());
    assertEquals(3, result.getRecords().size());
  }

  @Test
  public void testErrorsContent() throws IOException {
    RecordResult result = Csv2RecordUtil.readFromCsv(FEHLER_INHALT_1, options, true, false, null);

    // A data row with more fields than headings is not an error.
    assertFalse(result.hasError());
    assertEquals(1, result.getRecords().size());
  }

}
