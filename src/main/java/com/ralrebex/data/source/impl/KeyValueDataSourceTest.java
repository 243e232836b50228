/*
 * Two JUnit tests open a key-value data source on a fixed input file, read the records of the
 * first type definition from the test data through it, and write an HTML report of the source's
 * binary file. Both tests go through createInfo and differ only in which input file they use.
 */
package com.ralrebex.data.source.impl;

import com.ralrebex.data.binary.file.content.BinFile;
import com.ralrebex.data.keyvalue.source.strategy.binfile.BinFileInfo;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.io.File;

import org.junit.Test;

public class KeyValueDataSourceTest {

	@Test
	public void createHtmlOverview_Generic() throws Exception {
		File file = new File("C:/tmp/out.ap");
		createInfo(file);
	}

	@Test
	public void createHtmlOverview_Home() throws Exception {
		File file = new File("C:\\Users\\someuser\\.dataapp\\New.ap");
		createInfo(file);
	}

	/**
	 * The read runs before the binary file is taken from the source, and the report is always
	 * written to the same output path.
	 */
	private void createInfo(File file) throws Exception {
        KeyValueDataSource keyValueDataSource = new KeyValueDataSource(file);

        // Read some data
        keyValueDataSource.getReadDataSource(true).readRecordsNoSubtypes(TypeDefinitionTestdata.createTeilnehmer().getTypeDefinitionFirst(), null, null);

        BinFile binFile = BinFileInfo.getBinFile(keyValueDataSource);
        BinFileInfo.writeHtmlInfo(binFile, new File("C:/tmp/demo1.html"));
    }

}
