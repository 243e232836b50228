/*
 * Unit tests for TextSimilarity.getDistance on lists of strings. Each case builds a list of column
 * headings and two data rows, and check asserts that the headings lie farther from each row than
 * the two rows lie from each other.
 */
package com.ralrebex.data.text;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextSimilarityTest {

  @Test
  public void testSimple() {
    List<String> headers = new ArrayList<>();
    headers.add("Vorname");
    headers.add("Nachname");

    List<String> record1 = new ArrayList<>();
    record1.add("Jasmin");
    record1.add("Lenz");

    List<String> record2 = new ArrayList<>();
    record2.add("Erwin");
    record2.add("Brutto");

    check(headers, record1, record2);
  }

  @Test
  public void testWithHeaders1() {
    List<String> headers = new ArrayList<>();
    headers.add("Vorname");
    headers.add("Nachname");
    headers.add("Geburtsdatum");
    headers.add("Alter");

    List<String> record1 = new ArrayList<>();
    record1.add("Anton");
    record1.add("Kleinschmidt");
    record1.add("12.10.1982");
    record1.add("12");

    List<String> record2 = new ArrayList<>();
    record2.add("Julian");
    record2.add("Black");
    record2.add("21.12.1972");
    record2.add("9");

    check(headers, record1, record2);
  }

  /**
   * These rows mix letters, digits, slashes, hyphens and @, so the expectation is checked beyond
   * plain name columns.
   */
  @Test
  public void testWithHeaders2() {
    List<String> headers = new ArrayList<>();
    headers.add("Vorname");
    headers.add("Straße");
    headers.add("Telefon");
    headers.add("E-Mail");

    List<String> record1 = new ArrayList<>();
    record1.add("Yannick");
    record1.add("Elsa-Brändström-Weg 110");
    record1.add("09386 / 89666603");
    record1.add("y.simons@mail.xyz");

    List<String> record2 = new ArrayList<>();
    record2.add("Detlev");
    record2.add("Am Dornbusch 78");
    record2.add("09148 / 66990064");
    record2.add("detlev.hayes@mail.xyz");

    check(headers, record1, record2);
  }

  /**
   * Compares three distances: headings to record1, headings to record2, and record1 to record2.
   * Both heading distances must be strictly greater, so a tie fails the test.
   */
  private void check(List<String> headers, List<String> record1, List<String> record2) {
    int headerRecord1 = TextSimilarity.getDistance(headers, record1);
    int headerRecord2 = TextSimilarity.getDistance(headers, record2);

    int records = TextSimilarity.getDistance(record1, record2);

    assertTrue(headerRecord1 > records);
    assertTrue(headerRecord2 > records);
  }


}
