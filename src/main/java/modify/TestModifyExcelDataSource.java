/*
 * These tests run the ModifyTestHelper steps against spreadsheet sources that are read straight
 * from the read-only test data. ExcelDataSourceUpdater holds the changed workbook. Each test
 * fetches it with getResultingWorkbook and writes it to its own file in the target directory, so
 * the input files stay unchanged. Only testAddType checks the workbook content.
 */
package modify;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.ExcelDataSource;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.spreadsheet.XWorkbook;
import com.ralrebex.datamanagement.modifysource.excel.ExcelDataSourceUpdater;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

import suites.normal.DataManagementTestSuite;

public class TestModifyExcelDataSource
{
	private File targetDir = DataManagementTestSuite.getTargetDir();

	/**
	 * JUnit creates a new test instance for each test method, so each test gets a new updater.
	 */
	private ExcelDataSourceUpdater dataSourceUpdater = new ExcelDataSourceUpdater();

	/**
	 * For tests to write to file.
	 * @throws Exception
	 */
	public void testAll() throws Exception
	{
		// testAll has no @Test annotation and runs the four steps in order on one updater, with
		// each step opening its own source.
		testAddType();
		testRenameColumn();
		testRenameType();
		testRemoveType();
	}

	@Test
	public void testAddType() throws Exception
	{
		IDataSource dataSource = getDataSourceForFile("teilnehmer40_kontakte.xlsx");

		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testAddType();

		XWorkbook workbook = dataSourceUpdater.getResultingWorkbook();

		// The user attribute headings follow the three fixed columns id, parenttype, parentid.
		IRow headings = workbook.getSheet("termin").getRow(0);
		// After id and parenttype, index 2 holds parentid and index 3 holds titel, the first user
		// attribute.
		Assert.assertEquals("parentid", headings.getCell(2).getStringValue());
		Assert.assertEquals("titel", headings.getCell(3).getStringValue());

		// The workbook is written only after the heading checks pass.
		dataSourceUpdater.writeToFile(workbook, new File(targetDir, "typeAdded.xlsx"));
	}

	@Test
	public void testRenameColumn() throws Exception
	{
		IDataSource dataSource = getDataSourceForFile("termine1.xlsx");

		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testRenameColumn();

		XWorkbook workbook = dataSourceUpdater.getResultingWorkbook();

		dataSourceUpdater.writeToFile(workbook, new File(targetDir, "columnRenamed.xlsx"));
	}

	@Test
	public void testRenameType() throws Exception
	{
		IDataSource dataSource = getDataSourceForFile("termine1.xlsx");

		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testRenameType();

		XWorkbook workbook = dataSourceUpdater.getResultingWorkbook();

		dataSourceUpdater.writeToFile(workbook, new File(targetDir, "typeRenamed.xlsx"));
	}

	@Test
	public void testRemoveType() throws Exception
	{
		// Removal starts from veranstaltungen1.xlsx because the helper's remove diff names the
		// type veranstaltung.
		IDataSource dataSource = getDataSourceForFile("veranstaltungen1.xlsx");

		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testRemoveType();

		XWorkbook workbook = dataSourceUpdater.getResultingWorkbook();

		dataSourceUpdater.writeToFile(workbook, new File(targetDir, "typeRemoved.xlsx"));
	}

	/**
	 * A new ExcelDataSource is built on the read-only file, and results go only to the files that
	 * the tests write.
	 */
	private IDataSource getDataSourceForFile(String filename)
	{
		File readonlyDirectory = JUnitTestsConstants.getReadonlyDirectory("testdaten");
		File file = new File(readonlyDirectory, filename);

		return new ExcelDataSource(file);
	}
}
