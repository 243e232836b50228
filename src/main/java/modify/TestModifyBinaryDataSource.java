/*
 * These tests run the ModifyTestHelper rename steps against a binary file source. Each test copies
 * a read-only .ap file into the binary target directory. It then wraps the copy in a
 * KeyValueDataSource and applies the rename through a BinfileDataSourceUpdater. Finally it reads
 * the records back under the new type name and checks their values.
 */
package modify;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.modifysource.binfile.BinfileDataSourceUpdater;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

import suites.normal.DataManagementTestSuite;

/**
 * Test migration for binary source
 */
public class TestModifyBinaryDataSource
{
	/**
	 * This holds the read-only input files, which are only copied, never changed.
	 */
	private File readonlyDirectory = JUnitTestsConstants.getReadonlyDirectory("testdaten");

	private File targetDir = DataManagementTestSuite.getTargetDir("binary");

	/**
	 * This is the new type name for the participant-rename test.
	 */
	private static final String		TEILNEHMER_NAME_NEW = "teilnehmer_neu_binary";

	@Test
	public void testRenameType() throws Exception
	{
		// prepare source
		File fileSource = new File(readonlyDirectory, "termine.ap");
		// The copy, under a different name, is the file that the updater changes.
		File targetFile = new File(targetDir, "termine_veranstaltungen.ap");
		FileUtils.copyFile(fileSource, targetFile);

		// prepare updater
		DataSourceConfig dataSourceConfig = DataSourceConfig.createBinaryFileSourceConfig(targetFile);
		IDataSource dataSource = new KeyValueDataSource(dataSourceConfig);
		// The data source and the updater work on the same copied file through the config.
		BinfileDataSourceUpdater dataSourceUpdater = new BinfileDataSourceUpdater();

		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testRenameType();

		// check
		TypeRegister typeRegisterVeranstaltungen = TypeDefinitionTestdata.createVeranstaltung();

		// The records are read with the first definition from the veranstaltung register, so they
		// are found only under the new type name.
		SerializedList<Record> termineResult = dataSource.getReadDataSource(true).readRecordsNoSubtypes(typeRegisterVeranstaltungen.getTypeDefinitionFirst(), null, null);
		List<Record> terminList = termineResult.getList();

		Record termin1 = terminList.get(0);
		// Index 2 is the third record: the checks expect Weihnachten first and Sommerpause third
		// in the read order.
		Record termin2 = terminList.get(2);

		// Every record read back must carry the new type name.
		for (Record termin : terminList)
		{
			Assert.assertEquals("veranstaltung", termin.getTypeName());
		}

		Assert.assertEquals("Weihnachten", termin1.getStringValue("titel"));
		// The title and the feld1 date must keep their values after the rename.
		Assert.assertEquals(new DateTime(2017, 12, 24, 0, 0).toDate(), termin1.getDateValue("feld1"));

		Assert.assertEquals("Sommerpause", termin2.getStringValue("titel"));
		Assert.assertEquals(new DateTime(2017, 8, 1, 0, 0).toDate(), termin2.getDateValue("feld1"));
	}

	@Test
	public void testRenameType_withSubtypes() throws Exception
	{
		// prepare source
		File fileSource = new File(readonlyDirectory, "teilnehmer.ap");
		File targetFile = new File(targetDir, "teilnehmer.ap");
		// The target file keeps the source name, but it sits in the binary target directory.
		FileUtils.copyFile(fileSource, targetFile);

		// prepare updater
		DataSourceConfig dataSourceConfig = DataSourceConfig.createBinaryFileSourceConfig(targetFile);
		IDataSource dataSource = new KeyValueDataSource(dataSourceConfig);
		BinfileDataSourceUpdater dataSourceUpdater = new BinfileDataSourceUpdater();

		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testRenameType_withSubtypes(TEILNEHMER_NAME_NEW);

		// check
		List<TypeDefinition> subtypeList = Arrays.asList(MiscDataAccess.getInstance().getTypeDefinition("kontakt"));

		// A bare definition with only the new name is used to read the renamed participants.
		TypeDefinition teilnehmerTypeNew = new TypeDefinition(TEILNEHMER_NAME_NEW, false);
		// The subtype list comes from the singleton register that testRenameType_withSubtypes
		// installed.
		List<Record> teilnehmerList = dataSource.getReadDataSource(true).readRecordsWithSubtypes(teilnehmerTypeNew, subtypeList, null, null);

		for (Record teilnehmer : teilnehmerList)
		{
			Assert.assertEquals(TEILNEHMER_NAME_NEW, teilnehmer.getTypeName());
		}

		Record teilnehmer1 = teilnehmerList.get(0);

		// The first participant must still have exactly one kontakt subrecord after its parent
		// type was renamed.
		Assert.assertEquals(1L, teilnehmer1.getSubRecords("kontakt").size());

		Assert.assertEquals("Unser Gespräch", teilnehmer1.getSubRecords("kontakt").get(0).getStringValue("titel"));
	}
}
