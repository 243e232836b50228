/*
 * Tests the Word list and details export. Each test starts an environment, builds or loads data,
 * calls ExportData.getWordListStream or getWordDetailsStream, writes the stream to a target file,
 * and then reads that file back through WordUtils. The read-back comes as records, paragraphs,
 * drawing XML or whole tables, and the assertions run on that. The details export is given either
 * a Record with a null RecordId, or a RecordId with a null Record. In the second case the data
 * comes from a prepared .apl file, and the session bean's current type and id are set to match
 * before the export.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.misc.AssertUtils;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.word.WordUtils;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.TestEnvironment;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.groups.ExportDataGroupsHelper;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.htmlclient.state.ContextState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ExportDataWordTest {

	@Test
	public void testExportWordList() throws Exception {
		File targetFile = BaseTest.getTargetFile("word", "word_list_smoke.docx");

		ContextHandler handler = TestEnvironment.startWithTeilnehmer();
		Record teilnehmer = TestDataProvider.createTeilnehmer(true, "Robert", "Brunner");

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("teilnehmer");

		DataTables tables = new DataTables();
		DataTable table = new DataTable(typeDefinition, Arrays.asList(new Record[] { teilnehmer }), null);
		tables.addTable(table);

		// Settings are passed as null for the list export, unlike the details tests, which always
		// pass an ExportSettings instance.
		InputStream stream = ExportData.getWordListStream(handler, tables, null);

		writeAndExecuteFile(stream, targetFile);

		List<Record> records = WordUtils.readAsRecords(targetFile);

		// The first record read back is the header row of field names, followed by one data row,
		// which makes exactly two records.
		Record recordHeaders = AssertUtils.getRecordExpected("anrede", "vorname", "name");
		Record recordRow1 = AssertUtils.getRecordExpected("Herr", "Robert", "Brunner");

		AssertUtils.assertRecordsEqual(Arrays.asList(new Record[] { recordHeaders, recordRow1 }), records);
		Assert.assertEquals(2, records.size());
	}

	@Test
	public void testExportWordListGroups() throws Exception {
		File targetFile = BaseTest.getTargetFile("word", "word_list_groups_smoke.docx");

		ContextHandler handler = TestEnvironment.startWithTeilnehmer();

		DataTables tables = ExportDataGroupsHelper.getTeilnehmer_zweiGruppen();

		InputStream stream = ExportData.getWordListStream(handler, tables, null);
		writeAndExecuteFile(stream, targetFile);

		List<Record> records = WordUtils.readAsRecords(targetFile);

		// Grouped output has an extra leading column: header and data rows have an empty first
		// cell, and the group-title row has the title there with an empty second cell.
		Record recordHeaders = AssertUtils.getRecordExpected("", "anrede", "vorname", "name", "geburtsdatum");
		Record recordGroupTitle2 = AssertUtils.getRecordExpected("Teilnehmer A", "");
		Record recordRow1 = AssertUtils.getRecordExpected("", "Herr", "Robert", "Brunner", "2000-03-02");

		AssertUtils.assertRecordsEqual(Arrays.asList(new Record[] { recordHeaders, recordGroupTitle2, recordRow1 }),
			records);
		// The expected list names three rows, while this check requires six rows in total across
		// both groups.
		Assert.assertEquals(6, records.size());
	}

	@Test
	public void testExportWordDetails() throws Exception {
		File targetFile = BaseTest.getTargetFile("word", "word_details_smoke.docx");

		ContextHandler handler = TestEnvironment.startWithFeldtypenNichtEditierbar();
		Record feldtyp = TestDataProvider.createFeldtyp("Record1");

		// Here both a record object and a RecordId with id 10 are passed.
		InputStream stream = ExportData.getWordDetailsStream(handler, new ExportSettings(), feldtyp, RecordId
				.create("feldtypen", 10L));

		writeAndExecuteFile(stream, targetFile);

		List<Record> records = WordUtils.readAsRecords(targetFile);

		// The title row comes first, then one row per field, with each label ending in a colon.
		Record recordTitle = AssertUtils.getRecordExpected("Ueberschrift", "");
		Record recordRow1 = AssertUtils.getRecordExpected("Name:", "Record1");
		Record recordRow2 = AssertUtils.getRecordExpected("Comments:", "");

		AssertUtils.assertRecordsEqual(Arrays.asList(new Record[] { recordTitle, recordRow1, recordRow2 }), records);
		Assert.assertEquals(3, records.size());
	}

	@Test
	public void testExportWordDetailsSonstiges() throws Exception {
		File targetFile = BaseTest.getTargetFile("word", "word_details_misc.docx");

		ContextHandler handler = TestEnvironment.startWithTeilnehmer();
		// The language is set to "de" before export, which is why the date below is expected in
		// dot-separated form rather than the hyphenated form of the list test.
		handler.getSessionBean().getSessionData().setLanguage("de");

		Record teilnehmer = TestDataProvider.createTeilnehmer(false, "Simona", "Carsten");
		// The newline in this value is expected to survive unchanged in the exported cell.
		teilnehmer.setStringValue("umfeld", "Mutter 30\nVater 35");

		ExportSettings exportSettings = new ExportSettings();

		InputStream stream = ExportData.getWordDetailsStream(handler, exportSettings, teilnehmer, null);

		writeAndExecuteFile(stream, targetFile);

		List<Record> records = WordUtils.readAsRecords(targetFile);

		Record recordRow1 = AssertUtils.getRecordExpected("Anrede:", "Frau");
		Record recordRow2 = AssertUtils.getRecordExpected("Vorname:", "Simona");
		Record recordRow3 = AssertUtils.getRecordExpected("Name:", "Carsten");
		Record recordRow4 = AssertUtils.getRecordExpected("Geburtsdatum:", "02.03.2000");
		Record recordRow5 = AssertUtils.getRecordExpected("Umfeld:", "Mutter 30\nVater 35");

		AssertUtils.assertRecordsEqual(Arrays.asList(new Record[] { recordRow1, recordRow2, recordRow3, recordRow4,
				recordRow5 }), records);
		Assert.assertEquals(5, records.size());

		// test that row without field values gets its text from language file
		List<String> paragraphs = WordUtils.getParagraphs(targetFile);
		Assert.assertTrue(ListUtils.containsTextInLine(paragraphs, "Pers\u00f6nliche Daten"));
	}

	@Test
	public void testExportWordDetails_Annotations() throws Exception {
		// Called before startWithFile in both file-based tests, ahead of preparing and loading the
		// .apl file.
		TestEnvironment.initJUnitInputStreamProvider();

		File targetFile = BaseTest.getTargetFile("word", "word_details_annotations.docx");

		File workingFile = JUnitTestsConstants.prepareReadonlyFile("export/word", "annotations.apl");
		Long id = 3L;

		ApplicationTestEnvironment.startWithFile(workingFile);
		// A new context is created only after the application has started with the file. Its
		// current type and id match the RecordId passed below.
		ContextHandler handler = ContextState.getNewContext();
		handler.getSessionBean().setCurrentType("annotations");
		handler.getSessionBean().setCurrentId(id);

		ExportSettings exportSettings = new ExportSettings();

		RecordId recordId = RecordId.create("annotations", id);

		// The record is null, so the export must load the data through the RecordId.
		InputStream stream = ExportData.getWordDetailsStream(handler, exportSettings, null, recordId);

		writeAndExecuteFile(stream, targetFile);

		List<String> paragraphs = WordUtils.getParagraphs(targetFile);
		Assert.assertTrue(ListUtils.containsTextInLine(paragraphs, "Hallo Welt"));
		Assert.assertTrue(ListUtils.containsTextInLine(paragraphs, "Rating"));

		// Drawing XML is searched for two srgbClr colour values and a text run, which shows that
		// the annotations are rendered as drawings rather than as plain paragraphs.
		List<String> drawings = WordUtils.getDrawingsXmls(targetFile);
		Assert.assertTrue(ListUtils.containsTextInLine(drawings, "<a:srgbClr val=\"FBD75B\"/>"));
		Assert.assertTrue(ListUtils.containsTextInLine(drawings, "<w:t>OK</w:t>"));
		Assert.assertTrue(ListUtils.containsTextInLine(drawings, "<a:srgbClr val=\"4A75D1\"/>"));

		Assert.assertTrue(ListUtils.containsTextInLine(paragraphs, "Hinweis2"));
	}

	@Test
	public void testExportWordDetails_Subtypes() throws Exception {
		File targetFile = BaseTest.getTargetFile("word", "word_details_subtypes.docx");

		ContextHandler handler = TestEnvironment.startWithHotels();
		Record hotel1 = TestDataProvider.createHotel("Landhotel Gr\u00fcnfeld");
		Record merkmal1 = TestDataProvider.createHotelAusstattungsmerkmal("Sauna", "house.png", "draw_convolve.png");
		hotel1.addSubrecord(merkmal1);

		InputStream stream = ExportData.getWordDetailsStream(handler, new ExportSettings(), hotel1, null);

		writeAndExecuteFile(stream, targetFile);

		List<String> paragraphs = WordUtils.getParagraphs(targetFile);
		Assert.assertTrue(ListUtils.containsTextInLine(paragraphs, "Grunddaten"));

		// Without an index, only the main table is read; it holds just the name row.
		List<Record> records = WordUtils.readAsRecords(targetFile);

		Assert.assertEquals(1, records.size());

		Record recordRow1 = AssertUtils.getRecordExpected("Name:", "Landhotel Gr\u00fcnfeld");

		AssertUtils.assertRecordsEqual(Arrays.asList(new Record[] { recordRow1 }), records);

		Assert.assertTrue(ListUtils.containsTextInLine(paragraphs, "Ausstattung"));

		records = WordUtils.readAsRecords(targetFile, 1); // read first subtype table

		// The subtype table has four rows, but only two are checked, through assertHasRecord,
		// without fixing their order.
		Assert.assertEquals(4, records.size());

		Record recordSubtypeRow1 = AssertUtils.getRecordExpected("titel", "Sauna");
		Record recordSubtypeRow2 = AssertUtils.getRecordExpected("datum", "");

		AssertUtils.assertHasRecord(recordSubtypeRow1, records);
		AssertUtils.assertHasRecord(recordSubtypeRow2, records);
	}

	@Test
	public void testExportWordDetails_Referenzen() throws Exception {
		TestEnvironment.initJUnitInputStreamProvider();

		File targetFile = BaseTest.getTargetFile("word", "word_details_referenzen.docx");

		File workingFile = JUnitTestsConstants.prepareReadonlyFile("export/word", "referenzen.apl");

		String typeName = "task";
		Long id = 5L;

		ApplicationTestEnvironment.startWithFile(workingFile);
		ContextHandler handler = ContextState.getNewContext();
		handler.getSessionBean().setCurrentType(typeName);
		handler.getSessionBean().setCurrentId(id);

		ExportSettings exportSettings = new ExportSettings();

		RecordId recordId = RecordId.create(typeName, id);

		InputStream stream = ExportData.getWordDetailsStream(handler, exportSettings, null, recordId);

		writeAndExecuteFile(stream, targetFile);

		// readTables yields one Record per table. Indices 0, 1, 3 and 4 are used, so the document
		// must contain at least five tables or get fails; the third table is not checked.
		List<Record> tables = WordUtils.readTables(targetFile);

		Record table1 = tables.get(0);
		Record table2 = tables.get(1);
		Record table4 = tables.get(3);
		Record table5 = tables.get(4);

		AssertUtils.assertValueContains(table1, "Aufgabe", "Weiterbildung");
		// The references field is expected as one value with the referenced entries' display texts
		// joined by ", ".
		AssertUtils.assertHasValue(table2, "Referenzen",
			"Angelika Bodenwei\u00df (ang), Bernd Blumental (Bernd), Vom aktiven Zuh\u00f6ren zum wirklichen Verstehen");
		AssertUtils.assertHasValue(table4, "Veranstaltung", "Vortrag Wahn");
		AssertUtils.assertHasValue(table5, "Veranstaltung",
			"Frau heute: rechtlich gleichgestellt, gef\u00f6rdert, quotiert, als Konstrukt dechiffriert, Philosophie der Menschenrechte");
	}

	/**
	 * Only copies the stream into the target file; nothing is opened or run.
	 */
	private void writeAndExecuteFile(
			InputStream is,
			File file) throws IOException {
		FileUtils.writeInputStream(is, file);
	}

}
