/*
 * A single test whose only effect is global setup: it swaps the preferences factory, turns off IO
 * and info logging, and flags the run as JUnit execution.
 */
package com.ralrebex.common;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;

import org.junit.Test;

public class JUnitInitTest {

	@Test
	public void init() {
		System.setProperty("java.util.prefs.PreferencesFactory", "com.ralrebex.data.DummyPreferencesFactory");
		Log.LOG_IO = false;
		Log.LOG_INFO = false;
		Environment.IS_JUNIT_EXECUTION = true;
	}

}
