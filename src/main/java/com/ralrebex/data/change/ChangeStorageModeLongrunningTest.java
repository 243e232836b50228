/*
 * Checks that feature records survive a trip from a single XML file into an XML directory and back
 * into a new single XML file. Feature and system type definitions are merged into one register and
 * set on MiscDataAccess, so the copies and the statistics use the same types. Before each
 * StatisticsRead.readStatistics call, registerSource must register the storage to be read. The
 * statistics snapshot of each stage is then compared with the one before it.
 */
package com.ralrebex.data.change;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.data.DataSourceConfig;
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
import com.ralrebex.data.testdata.TestModuleReader;

import java.io.File;
import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for the change of the storage mode
 */
public class ChangeStorageModeLongrunningTest extends BaseTest {

	@Test
	public void testXmlFileToXmlDir_Features() throws Exception {
		L.Ln language = L.Ln.de;

		// The feature types are read from the features test module and the system types from their
		// own module under the system module name.
		TypeRegister typeRegisterFeatures = new TestModuleReader().readTypeDefinitions(
			"usecases/features", "types.xml", "features");
		TypeRegister typeRegisterSystem = new TestModuleReader().readTypeDefinitions(
			"systemtypes", "types.xml", SystemConstants.SYSTEM_MODULE_NAME);
		// The system types are added into the feature register, so the register handed to the
		// copies and to the statistics holds both sets.
		typeRegisterFeatures.addTypes(typeRegisterSystem);
		MiscDataAccess.getInstance().setTypeRegister(typeRegisterFeatures);

		File fileSrc = getResource("usecases/features", "Features.xml");
		DataSourceConfig configSrc = DataSourceConfig.createXmlOneFileSourceConfig(fileSrc, true);

		// Taken before any copy runs, as the baseline for the later snapshots. readStatistics takes
		// no config, so each snapshot first registers the storage it reads.
		registerSource(configSrc);
		RecordsStatistics inhaltDatei1 = StatisticsRead.readStatistics(typeRegisterFeatures);

		File dirDest = getTargetDirWithCleanup("change_mode/features");
		DataSourceConfig configDest = DataSourceConfig.createXmlOneDirectorySourceConfig(dirDest);

		CopyDataSource.copyTypes(typeRegisterFeatures, null, configSrc, configDest, new ArrayList<>(),
			new TransferResults(), language);
		registerSource(configDest);
		RecordsStatistics inhaltVerzeichnis1 = StatisticsRead.readStatistics(typeRegisterFeatures);

		// A new directory config is built for the second copy, which reads back the directory the
		// first copy wrote.
		configDest = DataSourceConfig.createXmlOneDirectorySourceConfig(dirDest);
		// The new XML file is written inside the same directory that serves as the source of this
		// copy.
		File fileDest = new File(dirDest, "Features_new.xml");
		DataSourceConfig configDest2 = DataSourceConfig.createXmlOneFileSourceConfig(fileDest, true);
		CopyDataSource.copyTypes(typeRegisterFeatures, null, configDest, configDest2, new ArrayList<>(),
			new TransferResults(), language);
		registerSource(configDest2);
		RecordsStatistics inhaltDatei2 = StatisticsRead.readStatistics(typeRegisterFeatures);

		// Together the two checks cover the whole chain, original file to directory and directory
		// to new file.
		Assert.assertTrue(inhaltVerzeichnis1.equalContent(inhaltDatei1));

		Assert.assertTrue(inhaltDatei2.equalContent(inhaltVerzeichnis1));
	}

	/**
	 * Creates the data source for the config and brings it up to date before it goes into the
	 * storage center, so the next statistics read sees current content.
	 */
	private void registerSource(DataSourceConfig config) {
		IDataSource dataSource = AbstractDataSource.createDataSource(config);
		dataSource.ensureUpToDate();
		DataTestEnvironment.registerInStorageCenter(DataContext.create(), dataSource);
	}

}
