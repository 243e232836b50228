/*
 * Runs the shared read checks from DataSourceTestCommon against an XML data source. Both tests
 * load the same read-only file, and each builds its own data source.
 */
package com.ralrebex.data.xml;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.data.common.source.DataSourceTestCommon;
import com.ralrebex.data.source.impl.XmlDataSource;

import java.io.File;

import org.junit.Test;

/**
 * Tests reading from XML data source
 */
public class XmlReadDataSourceTest {

	@Test
	public void testReadWithParent() throws Exception {
		// Both tests prepare the same file in read-only mode. That suits these checks, which only
		// read from the source.
		File file = JUnitTestsConstants.prepareReadonlyFile("storage/xml", "read_records_with_parent.apl");
		XmlDataSource dataSource = new XmlDataSource(file);

		DataSourceTestCommon.testReadWithParent(dataSource);
	}

	@Test
	public void testReadHistory() throws Exception {
		File file = JUnitTestsConstants.prepareReadonlyFile("storage/xml", "read_records_with_parent.apl");
		XmlDataSource dataSource = new XmlDataSource(file);

		DataSourceTestCommon.testReadHistory(dataSource);
	}

}
