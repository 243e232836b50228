/*
 * Checks that SearchTool's text search finds the right records for each query against a mock data
 * handle. The handle, type register and first user-and-root definition are static and shared by
 * all tests. Each block runs one search and asserts the hit count and, where given, the record ids
 * in order. The language argument goes with the query form, such as a German or English date.
 */
package com.ralrebex.data.find;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.find.mocks.MockFindDataHandle;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit test
 */
public class SearchToolTest {

  /**
   * Every search in this class runs against this one mock, so the expected ids depend on its fixed
   * records.
   */
  private static MockFindDataHandle dataHandle = new MockFindDataHandle();

  private static TypeRegister teilnehmer = TypeDefinitionTestdata.createTeilnehmer();

  /**
   * Tests that use this definition rely on the first entry of the list returned here.
   */
  private static TypeDefinition definition = teilnehmer.getTypeDefinitionsUserAndRootOnly().get(0);

  @Test
  public void testFindRecordsForText() throws Exception {

    {
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.en, definition, "herr", false);
      Assert.assertEquals(1, records.size());
      Assert.assertEquals(new Long(1), records.get(0).getId());
    }
    {
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.en, definition, "fra", false);
      // Both hits are checked by position, so this test also depends on the result order: id 2
      // comes before id 4.
      Assert.assertEquals(2, records.size());
      Assert.assertEquals(new Long(2), records.get(0).getId());
      Assert.assertEquals(new Long(4), records.get(1).getId());
    }
    {
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.de, definition, "2017", false);
      Assert.assertEquals(1, records.size());
      Assert.assertEquals(new Long(3), records.get(0).getId());
    }
    {
      // A query that matches nothing must give an empty list.
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.de, definition, "xxx", false);
      Assert.assertEquals(0, records.size());
    }

  }

  @Test
  public void testFindRecordsForText_Datum() throws Exception {

    {
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.de, definition, "05.04.", false);
      Assert.assertEquals(1, records.size());
    }
    {
      // The English query uses a hyphen between the day and month parts, where the German query
      // above uses dots.
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.en, definition, "04-05", false);
      Assert.assertEquals(1, records.size());
    }

  }

  @Test
  public void testFindRecordsForText_Annotations() throws Exception {

    {
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.en, definition, "some", false);
      Assert.assertEquals(1, records.size());
      Assert.assertEquals(new Long(5), records.get(0).getId());

    }
    {
      // try a partial annotation text
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.en, definition, "wir sollten mal", false);
      // A phrase taken from inside an annotation must still find the record that carries it.
      Assert.assertEquals(1, records.size());
      Assert.assertEquals(new Long(5), records.get(0).getId());

    }
  }

  @Test
  public void testFindRecordsForText_Flat() throws Exception {

    // A fresh register is built here and hides the static one, so the test can look up definitions
    // by name.
    TypeRegister teilnehmer = TypeDefinitionTestdata.createTeilnehmer();
    TypeDefinition definitionTeilnehmer = teilnehmer.getTypeDefinition("teilnehmer");
    TypeDefinition definitionKontakte = teilnehmer.getTypeDefinition("kontakt");

    {
      // This uses the plain search rather than the root search, applied to the teilnehmer
      // definition.
      List<Record> records = SearchTool.findRecordsForText(dataHandle, Ln.en, definitionTeilnehmer, "2017", false);
      Assert.assertEquals(1, records.size());
      Assert.assertEquals(new Long(3), records.get(0).getId());
    }
    {
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.en, definitionKontakte, "Gespräch", false);
      Assert.assertEquals(1, records.size());
      Assert.assertEquals(new Long(1), records.get(0).getId());
    }

    // test date field
    {
      List<Record> records = SearchTool.findRootRecordsForText(dataHandle, Ln.de, definitionKontakte, "2018", false);
      Assert.assertEquals(1, records.size());
      Assert.assertEquals(new Long(2), records.get(0).getId());
    }
  }
}
