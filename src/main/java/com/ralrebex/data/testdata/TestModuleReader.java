/*
 * Loads type definitions from a test resource file into a new TypeRegister named "Test", using
 * getResource inherited from BaseTest.
 */
package com.ralrebex.data.testdata;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.source.AbstractDataSource;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinitionReader;

import java.io.File;

public class TestModuleReader extends BaseTest {


	public TypeRegister readTypeDefinitions(String subdir, String filename, String moduleName) throws Exception {
		TypeRegister typeRegister = new TypeRegister("Test");
		File file = getResource(subdir, filename);
		// Treats the file as a single-file XML data source, reads its root record and passes it
		// with moduleName to TypeDefinitionReader, which fills the register that is returned.
		DataSourceConfig config = DataSourceConfig.createXmlOneFileSourceConfig(file, false);
		IDataSource source = AbstractDataSource.createDataSource(config);
		Record root = source.getReadDataSource(true).readRoot(null);
		TypeDefinitionReader.readTypes(root, typeRegister, moduleName);
		return typeRegister;
	}

}
