/*
 * Prepares a fresh storage target under a test output directory (a single XML file, an XML
 * directory, an Excel workbook or a key-value binary file) and builds the matching data source
 * over it. Each init method records the target in outputFile or outputDir, assigns dataSource, and
 * then calls init(). init() creates the data context, registers the source and the types, and
 * installs the pass-through render implementation. purgeData removes whatever targets have been
 * recorded. Subclasses can override getContextTypeName and getTypeRegisterForTest to change the
 * context and the types used by every init method.
 */
package com.ralrebex.data.base;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.ExcelDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.io.File;
import java.io.IOException;

public class BaseStorageStrategyTest extends BaseTest {

	protected DataContext context;
	protected IDataSource dataSource;

	private File outputFile;
	private File outputDir;

	protected File initSingleFileXml(String subdir, boolean packed) throws IOException {

		// The file is deleted beforehand so that no data from an earlier run is read back. The
		// same name is used whether the XML is packed or not.
		outputFile = initForSingleFile(subdir, "teilnehmer.xml");

		Log.info("JUNIT: Target file: " + outputFile.getAbsolutePath());

		dataSource = new XmlDataSource(outputFile, packed);

		init();

		return outputFile;
	}

	protected File initSingleDirXml(String subdir) throws IOException {

		// The whole directory is removed recursively before use, so nothing left by earlier runs
		// can be loaded.
		outputDir = getTargetDir(subdir);
		FileUtils.deleteRecursive(outputDir);

		Log.info("JUNIT: Target dir: " + outputDir.getAbsolutePath());

		DataSourceConfig sourceConfig = DataSourceConfig.createXmlOneDirectorySourceConfig(outputDir);
		dataSource = new XmlDataSource(sourceConfig);

		init();

		return outputDir;
	}

	protected File initExcelFile(String subdir) throws IOException {

		outputFile = initForSingleFile(subdir, "excel.xlsx");

		Log.info("JUNIT: Target excel file: " + outputFile.getAbsolutePath());

		dataSource = new ExcelDataSource(outputFile);

		init();

		return outputFile;
	}

	protected File initBinaryFile(String subdir) throws IOException {

		outputFile = initForSingleFile(subdir, "binary.ap");

		Log.info("JUNIT: Target binary file: " + outputFile.getAbsolutePath());

		dataSource = new KeyValueDataSource(outputFile);

		init();

		return outputFile;
	}

	/**
	 * The directory is created, but only the named file is deleted, so other files in the same
	 * subdirectory survive.
	 */
	private File initForSingleFile(String subdir, String filename) throws IOException {

		File file = getTargetDir(subdir);
		FileUtils.mkdirs(file);
		file = new File(file, filename);
		file.delete();

		return file;
	}

	/**
	 * Deletes each recorded target. A failed recursive delete is printed and swallowed so that
	 * teardown continues.
	 */
	protected void purgeData() {
		if (outputFile != null) {
			outputFile.delete();
		}
		if (outputDir != null) {
			try {
				FileUtils.deleteRecursive(outputDir);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The context must be created first, because the registration step reads the context field.
	 */
	private void init() {
		initContext();
		registerSourcesAndTypes(dataSource);

		TestRenderUtils.init();
	}

	private void initContext() {
		context = DataContext.create("testModule", getContextTypeName());
	}

	private void registerSourcesAndTypes(IDataSource dataSource) {

		DataTestEnvironment.registerInStorageCenter(context, dataSource);

		// The register is set on the process-wide MiscDataAccess instance, so it replaces whatever
		// register a previous test installed.
		MiscDataAccess.getInstance().setTypeRegister(getTypeRegisterForTest());
	}

	protected String getContextTypeName() {
		return "teilnehmer";
	}

	protected TypeRegister getTypeRegisterForTest() {
		return TypeDefinitionTestdata.createTeilnehmer();
	}
}
