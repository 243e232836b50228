/*
 * Copies the teilnehmer records from an XML test file into another storage type and checks that
 * the record statistics match before and after. Each test builds a destination config in a cleaned
 * output directory and passes it to copyTeilnehmer. That method registers the source, reads its
 * statistics, copies, registers the destination and reads the statistics again. The order matters
 * because readStatistics takes no config and reads whatever storage was registered last.
 */
package com.ralrebex.data.change;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.CopyDataSource;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.statistics.RecordsStatistics;
import com.ralrebex.data.statistics.StatisticsRead;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests copying between different storages using the "copy" module
 */
@SuppressWarnings("unused")
public class ChangeStorageModeTest extends BaseTest {

	/**
	 * Writes the copy as an Excel workbook, teilnehmer.xlsx.
	 */
	public void testXmlFileToExcel_Teilnehmer() throws Exception {
		File dirOut = getTargetDirWithCleanup("change_mode/teilnehmer/excel");

		File fileDest = new File(dirOut, "teilnehmer.xlsx");
		DataSourceConfig configDest = DataSourceConfig.createExcelSourceConfig(fileDest);

		copyTeilnehmer(configDest);
	}

	@Test
	public void testXmlFileToBinary_Teilnehmer() throws Exception {
		File dirOut = getTargetDirWithCleanup("change_mode/teilnehmer/binary");

		File fileDest = new File(dirOut, "teilnehmer.ap");
		DataSourceConfig configDest = DataSourceConfig.createBinaryFileSourceConfig(fileDest);

		copyTeilnehmer(configDest);
	}

	/**
	 * The type register is set on MiscDataAccess after the source is registered and before the
	 * first statistics read.
	 */
	private void copyTeilnehmer(DataSourceConfig configDest)
			throws Exception {
		L.Ln language = L.Ln.de;

		File file = getResource("change", "teilnehmer.xml");
		DataSourceConfig configSrc = DataSourceConfig.createXmlOneFileSourceConfig(file, true);

		registerSourcesAndTypes(configSrc);

		TypeRegister typeRegister = TypeDefinitionTestdata.createTeilnehmer();
		MiscDataAccess.getInstance().setTypeRegister(typeRegister);

		// Only the teilnehmer type goes into the copied register, so copyTypes moves just that
		// type. The _attachment definition is passed to it as a separate argument.
		TypeRegister typesCopied = new TypeRegister(null);
		typesCopied.addType(typeRegister.getTypeDefinition("teilnehmer"));

		TypeDefinition typeDefinitionAttachments = typeRegister.getTypeDefinition("_attachment");
		// Both statistics reads use the full register, not just the copied one.
		RecordsStatistics inhaltQuelle = StatisticsRead.readStatistics(typeRegister);

		CopyDataSource.copyTypes(typesCopied, typeDefinitionAttachments, configSrc, configDest,
			new ArrayList<>(), new TransferResults(), language);

		// Registering the destination replaces the source as the storage that the next statistics
		// read uses.
		registerSourcesAndTypes(configDest);

		RecordsStatistics inhaltZiel = StatisticsRead.readStatistics(typeRegister);

		// The message shows both snapshots, so a failure reveals where they differ.
		Assert.assertTrue("Nicht gleich: " + inhaltQuelle + " | " + inhaltZiel,
			inhaltQuelle.equalContent(inhaltZiel));
	}

	/**
	 * Each call uses a new data context. The source is brought up to date before it is registered.
	 */
	private void registerSourcesAndTypes(DataSourceConfig config) {
		IDataContext dataContext = DataContext.create();

		IDataSource dataSource = AbstractDataSource.createDataSource(config);
		dataSource.ensureUpToDate();

		DataTestEnvironment.registerInStorageCenter(dataContext, dataSource);
	}

}
