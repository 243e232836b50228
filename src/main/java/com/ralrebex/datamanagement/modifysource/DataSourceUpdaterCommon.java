/*
 * Rewrites which module types belong to, inside the types configuration record of a data source.
 * Both methods follow the same path: read the root types record from the read data source, change
 * the "module" attribute of matching "type" sub-records in memory, then write the whole root
 * record back to the same path through the write data source. moveToModule matches one type by its
 * name attribute, while renameModule reassigns every type whose module equals the old name.
 */
package com.ralrebex.datamanagement.modifysource;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.appstorage.StorageConfig;
import com.ralrebex.data.appstorage.StorageInitialisation;
import com.ralrebex.data.source.IDataSource;

public class DataSourceUpdaterCommon {

	/**
	 * Only the first type record whose name attribute equals typeMoved gets the new module; if
	 * none matches, the unchanged record is still written back.
	 */
	public static void moveToModule(IDataSource dataSource, String typeMoved, String moduleNameOld,
			String moduleNameNew) throws Exception {
		String typesPath = StorageInitialisation.getModuleConfigPath(StorageConfig.ConfigurationUnitType.TYPES);
		Record typesRecord = dataSource.getReadDataSource(true).readRoot(typesPath);
		for (Record typeRecord : typesRecord.getSubRecords("type")) {
			String name = typeRecord.getNameAttribute();
			if (EqualsUtil.isEqual(name, typeMoved)) {
				typeRecord.setStringValueAsAttribute("module", moduleNameNew);
				break;
			}
		}
		// The full root record is written back rather than the single changed type, so the types
		// path is replaced as a whole.
		dataSource.getWriteDataSource(true).writeRootRecord(typesRecord, typesPath, null);
	}

	/**
	 * Every type whose current module equals moduleNameOld is moved to moduleNameNew; types in
	 * other modules are written back unchanged.
	 */
	public static void renameModule(IDataSource dataSource, String moduleNameOld, String moduleNameNew) throws Exception {
		String typesPath = StorageInitialisation.getModuleConfigPath(StorageConfig.ConfigurationUnitType.TYPES);
		Record typesRecord = dataSource.getReadDataSource(true).readRoot(typesPath);
		for (Record typeRecord : typesRecord.getSubRecords("type")) {
			String existingModuleName = typeRecord.getStringValue("module");
			// The stored module value is passed through applyDefaultModule before comparing, so
			// the match is made against the normalised module name rather than the raw attribute.
			existingModuleName = ModuleTypeConstants.applyDefaultModule(existingModuleName);
			if (EqualsUtil.isEqual(existingModuleName, moduleNameOld)) {
				// There is no break here, unlike moveToModule, so all matching types are
				// reassigned in one pass.
				typeRecord.setStringValueAsAttribute("module", moduleNameNew);
			}
		}
		dataSource.getWriteDataSource(true).writeRootRecord(typesRecord, typesPath, null);
	}

}
