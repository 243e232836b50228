/*
 * Runs the five storage test classes together through JUnit's Suite runner, so that a single run
 * covers the default, read, subtype and write-read operation tests; each class sets up its own
 * storage inside its tests.
 */
package com.ralrebex.data.generic.suite;

import com.ralrebex.data.generic.DefaultOperationsTest;
import com.ralrebex.data.generic.ReadRecordOperationsTest;
import com.ralrebex.data.generic.ReadRecordsOperationsTest;
import com.ralrebex.data.generic.SubtypesOperationsTest;
import com.ralrebex.data.generic.WriteReadRecordOperationsTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ DefaultOperationsTest.class, ReadRecordsOperationsTest.class, ReadRecordOperationsTest.class,
		SubtypesOperationsTest.class, WriteReadRecordOperationsTest.class })
public class StrategiesTestSuite {
}
