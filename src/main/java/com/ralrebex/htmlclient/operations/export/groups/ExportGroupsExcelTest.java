/*
 * Exports the fixed participant groups from ExportDataGroupsHelper to Excel files and reads two of
 * them back for comparison. Each test first calls TestEnvironment.startWithTeilnehmer to get the
 * ContextHandler that ExportData needs, then builds the DataTables tree. It gets an InputStream
 * from ExportData.getExcelListStream and writes it under the "excel/groups" target folder. Only
 * the column_fill export and the multilevel separated export are re-read with
 * ExcelUtils.readAsRecords and compared. The other modes are only written.
 */
package com.ralrebex.htmlclient.operations.export.groups;

import com.ralrebex.application.TestEnvironment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.excel.ExcelUtils;
import com.ralrebex.data.misc.AssertUtils;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.ExportData;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ExportGroupsExcelTest {

	@Test
	public void testExportExcel_GroupModes() throws Exception {
		// The column_fill file is created up front because the same File is both the export target
		// and the input of the later read-back.
		File fileColumnFill = BaseTest.getTargetFile("excel/groups", "groups_column_fill.xlsx");
		
		// read imported data
		ContextHandler contextBean = TestEnvironment.startWithTeilnehmer();
		
		// set export parameters
		DataTables dataTables = ExportDataGroupsHelper.getTeilnehmer_zweiGruppen();
		// Settings with no groups mode set give the baseline "default" export, to compare against
		// the named modes below.
		ExportSettings settings = new ExportSettings();
		
		// export: default
		InputStream stream = ExportData.getExcelListStream(contextBean, dataTables, settings);
		write(stream, BaseTest.getTargetFile("excel/groups", "groups_default.xlsx"));

		// export: none
		stream = ExportData.getExcelListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("none"));
		write(stream, BaseTest.getTargetFile("excel/groups", "groups_none.xlsx"));

		// export: separated
		stream = ExportData.getExcelListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("separated"));
		write(stream, BaseTest.getTargetFile("excel/groups", "groups_separated.xlsx"));

		// export: sections
		stream = ExportData.getExcelListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("sections"));
		write(stream, BaseTest.getTargetFile("excel/groups", "groups_sections.xlsx"));
		
		// export: column_single
		stream = ExportData.getExcelListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("column_single"));
		write(stream, BaseTest.getTargetFile("excel/groups", "groups_column_single.xlsx"));
		
		// export: column_fill
		stream = ExportData.getExcelListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("column_fill"));
		// The read-back below reads this file, so this write must come before
		// ExcelUtils.readAsRecords.
		write(stream, fileColumnFill);
		
		// check import of exported
		List<Record> result = ExcelUtils.readAsRecords(fileColumnFill);
		checkColumnFill(result);
	}

	@Test
	public void testExportExcel_Multilevel() throws Exception {
		File fileSeparated = BaseTest.getTargetFile("excel/groups", "groups_multilevel_separated.xlsx");
		
		// read imported data
		ContextHandler contextBean = TestEnvironment.startWithTeilnehmer();
		
		// set export parameters
		DataTables dataTables = ExportDataGroupsHelper.getTeilnehmer_zweiGruppen_zweiUntergruppen();
		
		// export: separated
		InputStream stream = ExportData.getExcelListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("separated"));
		write(stream, fileSeparated);

		// check import of exported
		List<Record> result = ExcelUtils.readAsRecords(fileSeparated);
		checkMultilevelSeparated(result);
	}

	/**
	 * The expected rows start with a header row whose first cell is null, followed by four field
	 * names. Each later row starts with its group title. Rows three and four list only "Teilnehmer
	 * B" and "Frau". AssertUtils.assertRecordsEqual decides how these short rows match the full
	 * rows that were read.
	 */
	private void checkColumnFill(List<Record> result) {
		List<Record> expected = new ArrayList<>();

		Record record1 = AssertUtils.getRecordExpected(null, "anrede", "vorname", "name", "geburtsdatum");
		Record record2 = AssertUtils.getRecordExpected("Teilnehmer A", "Herr", "Robert", "Brunner", "2000-03-02");
		Record record3 = AssertUtils.getRecordExpected("Teilnehmer B", "Frau");
		Record record4 = AssertUtils.getRecordExpected("Teilnehmer B", "Frau");
		
		expected.add(record1);
		expected.add(record2);
		expected.add(record3);
		expected.add(record4);
		
		AssertUtils.assertRecordsEqual(expected, result);
	}

	/**
	 * Separated mode puts group title "0-a" in the first header cell and leaves the second cell
	 * empty before the field names. The data row then has two leading nulls. The list ends with a
	 * null entry after Robert Brunner's row, so only these three entries are compared.
	 */
	private void checkMultilevelSeparated(List<Record> result) {
		List<Record> expected = new ArrayList<>();
		
		Record record1 = AssertUtils.getRecordExpected("0-a", null, "anrede", "vorname", "name", "geburtsdatum");
		Record record2 = AssertUtils.getRecordExpected(null, null, "Herr", "Robert", "Brunner", "2000-03-02");
		
		expected.add(record1);
		expected.add(record2);
		expected.add(null);
		
		AssertUtils.assertRecordsEqual(expected, result);
	}

	/**
	 * Copies the whole export stream into the target file through FileUtils.writeInputStream.
	 */
	private void write(InputStream is, File file) throws IOException {
		FileUtils.writeInputStream(is, file);
	}
	
}
