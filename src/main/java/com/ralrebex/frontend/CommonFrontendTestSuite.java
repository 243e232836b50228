/*
 * Groups the configuration-update access test and the record renderer test so that JUnit's Suite
 * runner runs both together.
 */
package com.ralrebex.frontend;

import com.ralrebex.frontend.access.ConfigUpdateAccessTest;
import com.ralrebex.frontend.show.RecordRendererTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	ConfigUpdateAccessTest.class,
	RecordRendererTest.class
})

public class CommonFrontendTestSuite {

}
