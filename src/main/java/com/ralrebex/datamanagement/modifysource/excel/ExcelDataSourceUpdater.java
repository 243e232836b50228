/*
 * Applies type-definition diffs to an Excel workbook held in memory, where each type is a sheet
 * and row 0 holds the column headings. apply loads the workbook from the configured file if it
 * exists, or creates an empty XSSF workbook otherwise. It then renames, creates or removes sheets
 * and renames heading cells, and stores the result in resultingWorkbook. apply never writes to
 * disk: callers fetch the result with getResultingWorkbook and persist it with writeToFile.
 */
package com.ralrebex.datamanagement.modifysource.excel;

import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.excel.ExcelUtils;
import com.ralrebex.data.excel.source.ExcelBaseDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.ExcelDataSource;
import com.ralrebex.data.spreadsheet.ICell;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.spreadsheet.ISheet;
import com.ralrebex.data.spreadsheet.XWorkbook;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.diff.TypeAttributeDiff;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Integrates type definition diffs into an Excel workbook
 */
public class ExcelDataSourceUpdater implements IDataSourceUpdater {

	/**
	 * Holds the workbook produced by the last apply call; it stays null until apply runs or
	 * getResultingWorkbook creates an empty one.
	 */
	private XWorkbook resultingWorkbook = null;

	@Override
	public void apply(IDataSource dataSourceGen, List<TypeDefinitionDiff> diffs) throws IOException {
		// The cast throws ClassCastException if a non-Excel data source is passed.
		ExcelDataSource dataSource = (ExcelDataSource) dataSourceGen;

		XWorkbook workbook = null;
		if (dataSource.getDataSourceConfig().getFile().exists()) {
			// load existing data
			workbook = readWorkbookFromFile(dataSource.getDataSourceConfig().getFile());
		}
		else {
			// empty data
			workbook = createNewWorkbook();
		}
		// Each diff is handled by the first case that matches, and the continue statements skip
		// attribute diffs, so attribute diffs are only read for types that are neither renamed,
		// new nor deleted.
		for (TypeDefinitionDiff diff : diffs) {
			if (diff.isNameChanged()) {
				workbook.renameSheet(diff.getOldName(), diff.getNewName());
				continue;
			}
			else if (diff.isNew()) {
				// The sheet for a new type is named after the type, and its headings come from the
				// type definition after the change.
				ISheet sheet = workbook.getOrCreateSheet(diff.getNewName());
				addHeadings(sheet, diff.getAfter());
				continue;
			}
			else if (diff.isDeleted()) {
				workbook.removeSheet(diff.getOldName());
				continue;
			}
			// The remaining diffs are changed types; their sheet is looked up by the new name and
			// created if it is absent.
			String typeName = diff.getNewName();
			ISheet sheet = workbook.getOrCreateSheet(typeName);
			for (TypeAttributeDiff attributeDiff : diff.getAttributeDiffs()) {
				if (attributeDiff.isRenamed()) {
					// Attribute renames only edit the heading cell in row 0 that holds the old
					// name; the data cells below it are left as they are.
					IRow row = getRowWithHeadings(sheet, typeName);
					ICell cell = ExcelUtils.getCellWithValue(row, attributeDiff.getOldName());
					cell.setStringValue(attributeDiff.getNewName());
				}
				if (attributeDiff.isTypeChanged()) {
					
				}

			}
		}
		// This replaces any workbook from an earlier apply call on the same instance.
		this.resultingWorkbook = workbook;
	}

	/**
	 * Lazily supplies an empty workbook so getResultingWorkbook returns a workbook even if apply
	 * never ran.
	 */
	private void initWorkbook() {
		if (this.resultingWorkbook == null) {
			this.resultingWorkbook = createNewWorkbook();
		}
	}

	private XWorkbook createNewWorkbook() {
		Workbook wb = new XSSFWorkbook();
		return new XWorkbook(wb);
	}

	private XWorkbook readWorkbookFromFile(File file) throws IOException {
		// try-with-resources closes the input stream once XSSFWorkbook has read the file.
		try (FileInputStream fis = new FileInputStream(file)) {
			Workbook wb = new XSSFWorkbook(fis);
			return new XWorkbook(wb);
		}
	}

	private void addHeadings(ISheet sheet, TypeDefinition typeDef) {
		String typeName = typeDef.getName();
		// Headings live in row 0. The fixed columns use the ExcelBaseDataSource indexes, and user
		// attribute headings start after the fixed columns in getAttributeNamesUser order.
		IRow row = getRowWithHeadings(sheet, typeName);
		ExcelUtils.setStringValue(row, ExcelBaseDataSource.ID_COL_INDEX, "id");
		ExcelUtils.setStringValue(row, ExcelBaseDataSource.PARENT_TYPE_COL_INDEX, "parenttype");
		ExcelUtils.setStringValue(row, ExcelBaseDataSource.PARENT_ID_COL_INDEX, "parentid");

		// add other columns
		int i = ExcelBaseDataSource.FIRST_DATA_COL_INDEX;
		for (String attributeName : typeDef.getAttributeNamesUser()) {
			ExcelUtils.setStringValue(row, i, attributeName);
			i++;
		}
	}

	/**
	 * Get row containing headings, which is the first row.
	 */
	protected IRow getRowWithHeadings(ISheet sheet, String typeName) {
		// The typeName argument is not used here; every sheet keeps its headings in row 0, and
		// subclasses may override this method.
		return sheet.getOrCreateRow(0);
	}

	/**
	 * Writes the workbook passed in, not the field, after creating any missing parent directories
	 * of the target file.
	 */
	public void writeToFile(XWorkbook workbook, File file) throws IOException {
		FileUtils.mkdirsOfParent(file);
		try (FileOutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}
	}

	/**
	 * Returns the last apply result, or a fresh empty workbook if apply has not run yet.
	 */
	public XWorkbook getResultingWorkbook() {
		initWorkbook();

		return this.resultingWorkbook;
	}

	@Override
	public void renameModule(IDataSource dataSource, String moduleNameOld, String moduleNameNew) throws Exception {
		
	}

	@Override
	public void moveToModule(IDataSource dataSource, String typeMoved, String moduleNameSource, String targetModule)
			throws Exception {
		
	}

}
