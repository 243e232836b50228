/*
 * Tests the Excel list export by building DataTables of "datentypen" records, passing them with
 * ExportSettings to ExportData.getExcelListStream and writing the returned stream to a target
 * file. The flat test reads that file back through ExcelUtils and compares selected cells of the
 * first row. The grouped test nests two titled DataTables under a root and has no assertion, so it
 * passes as long as export and writing throw nothing. Each test starts its own environment and
 * passes the resulting ContextHandler into the export.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.excel.ExcelUtils;
import com.ralrebex.data.misc.AssertUtils;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.TestEnvironment;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.junit.Test;

public class ExportDataExcelTest {

	@Test
	public void testExportExcelList() throws Exception {
		File file = BaseTest.getTargetFile("excel", "excel_list_smoke.xlsx");

		ContextHandler handler = TestEnvironment.startWithDatentypen();
		Record datentyp = TestDataProvider.createDatentyp("datentypen1", DateTime.parse("2016-03-15"), DateUtils
				.getDateTime("2017-07-04 11:03:19"));

		DataTables tables = new DataTables();
		DataTable table = new DataTable(
				MiscDataAccess.getInstance().getTypeDefinition("datentypen"), Arrays.asList(new Record[] { datentyp }),
				null);
		// The render mode is set before the table is added and exported, and the expected cell
		// texts below are checked against the output of this mode.
		table.setRenderSettings(RenderSettings.RAW_KEEP_ORIGINAL_VALUES);
		tables.addTable(table);

		ExportSettings settings = new ExportSettings();
		// Groups mode is taken from the table tree itself rather than fixed, which is the same
		// pattern the grouped test uses on its nested root.
		settings.setGroupsMode(tables.hasAnyGroupsRec());
		InputStream stream = ExportData.getExcelListStream(handler, tables, settings);
		// The workbook must be on disk before the next line, because ExcelUtils reads it back from
		// the file and not from the stream.
		writeAndExecuteFile(stream, file);

		List<Record> records = ExcelUtils.readAsRecords(file);

		// Only these columns are listed, and checkFirstRow compares them with the first data row.
		// Multi-value fields are expected as one cell with newline-separated entries, the boolean
		// as "[x]" and the image as its file name.
		Map<String, String> expected = new HashMap<>();
		expected.put("beschreibung", "zeile1\nzeile2\nzeile3");
		expected.put("aktiv", "[x]");
		expected.put("grafik", "hallo.png");
		expected.put("mehrfach_liste", "AAA\nBBB");
		expected.put("mehrfach_check", "Zwei\nDrei");
		expected.put("link", "http://www.hallo.de");

		AssertUtils.checkFirstRow(records, expected);
	}

	@Test
	public void testExportExcelListGroups() throws Exception {
		ContextHandler handler = TestEnvironment.startWithDatentypen();

		Record datentyp1 = TestDataProvider.createDatentyp("datentypen1", DateTime.parse("2016-03-15"), DateUtils
				.getDateTime("2017-07-04 11:03:19"));
		Record datentyp2 = TestDataProvider.createDatentyp("datentypen1", DateTime.parse("2016-03-16"), DateUtils
				.getDateTime("2017-07-05 11:03:19"));
		Record datentyp3 = TestDataProvider.createDatentyp("datentypen1", DateTime.parse("2016-03-17"), DateUtils
				.getDateTime("2017-07-06 11:03:19"));

		// The root holds two sub-trees with one table each, holding one and two records, so the
		// export sees three data rows in two groups.
		DataTables root = new DataTables(TitleInfo.get("root"));
		DataTables tables1 = new DataTables(TitleInfo.get("Datentypen: 1x"));
		DataTables tables2 = new DataTables(TitleInfo.get("Datentypen: 2x"));

		DataTable table = new DataTable(
				MiscDataAccess.getInstance().getTypeDefinition("datentypen"), Arrays.asList(new Record[] { datentyp1 }),
				null);
		table.setTitle("Gruppe 1");
		table.setRenderSettings(RenderSettings.RAW_KEEP_ORIGINAL_VALUES);
		tables1.addTable(table);

		table = new DataTable(
				MiscDataAccess.getInstance().getTypeDefinition("datentypen"), Arrays.asList(new Record[] { datentyp2,
						datentyp3 }),
				null);
		table.setTitle("Gruppe 2");
		table.setRenderSettings(RenderSettings.RAW_KEEP_ORIGINAL_VALUES);
		tables2.addTable(table);

		root.addSubTable(tables1);
		root.addSubTable(tables2);

		ExportSettings settings = new ExportSettings();
		// The root has no tables of its own, only sub-tables, so the recursive group check runs
		// over the nested trees.
		settings.setGroupsMode(root.hasAnyGroupsRec());

		InputStream stream = ExportData.getExcelListStream(handler, root, settings);
		// The result is written without being read back, so this only shows that grouped export
		// completes.
		writeAndExecuteFile(stream, BaseTest.getTargetFile("excel", "excel_list_groups_smoke.xlsx"));
	}

	/**
	 * Only copies the stream into the file; nothing is opened or run afterwards.
	 */
	private void writeAndExecuteFile(
			InputStream is,
			File file) throws IOException {
		FileUtils.writeInputStream(is, file);
	}

}
