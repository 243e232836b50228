package com.ralrebex.data.excel.source;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.excel.ExcelUtils;
import com.ralrebex.data.spreadsheet.ISheet;
import com.ralrebex.data.spreadsheet.IWorkbook;
import com.ralrebex.data.spreadsheet.XWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds the workbook of one configured file. All sheets are read and created through this object.
 */
public class ExcelDataSourceInfo {

	private DataSourceConfig config;
	private IWorkbook workbook;

	/**
	 * Read the configured file, or create a new workbook if it does not exist
	 * 
	 * @param config
	 */
	public ExcelDataSourceInfo(DataSourceConfig config) {
		this.config = config;

		// A read error is logged and then raised, since no workbook can be assigned.
		if (config.getFile().exists()) {
			try {
				readFromFile();
			} catch (IOException e) {
				Log.error("Error reading excel file", e, config.getFile().getAbsolutePath());
				throw new UncheckedIOException("Error reading excel file " + config.getFile().getAbsolutePath(), e);
			}
		} else {
			// A missing file starts as an empty XLSX workbook in memory. Nothing is written to
			// disk until writeToFile is called.
			createNewWorkbook();
		}
	}

	private void readFromFile() throws IOException {
		workbook = ExcelUtils.readFromFile(config.getFile());
		if (workbook == null) {
			throw new IOException("Failed to read excel file");
		}
	}

	private void createNewWorkbook() {
		Workbook workbook = new XSSFWorkbook();
		this.workbook = new XWorkbook(workbook);
	}

	protected ISheet getSheetOrCreated(String name) {
		ISheet sheet = workbook.getOrCreateSheet(name);
		return sheet;
	}

	protected ISheet getSheet(String name) {
		ISheet sheet = workbook.getSheet(name);
		return sheet;
	}

	/**
	 * Write the workbook to the file on disk
	 * 
	 * @throws IOException
	 */
	public void writeToFile() throws IOException {
		// Parent directories are created first so that writing to a new location does not fail.
		FileUtils.mkdirsOfParent(config.getFile());
		// The stream is closed before the file is re-read, so the re-read sees the complete file.
		try (FileOutputStream out = new FileOutputStream(config.getFile())) {
			workbook.write(out);
		}

		// re-read from file
		readFromFile();
	}

	public File getFile() {
		return config.getFile();
	}

	/**
	 * @return property workbook
	 */
	public IWorkbook getWorkbook() {
		return workbook;
	}

	/**
	 * @return property config
	 */
	public DataSourceConfig getConfig() {
		return config;
	}

}
