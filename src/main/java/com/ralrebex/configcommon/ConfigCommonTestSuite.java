/*
 * Groups the data-source connection-string tests into one JUnit 4 suite so they run together.
 */
package com.ralrebex.configcommon;

import com.ralrebex.configcommon.data.DataSourceConfigConstantsTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	DataSourceConfigConstantsTest.class,
	})
public class ConfigCommonTestSuite {
}
