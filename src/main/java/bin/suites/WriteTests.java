/*
 * Runs the single- and two-record write tests, in that order, as one JUnit suite.
 */
package bin.suites;

import bin.write.WriteSingleRecordTest;
import bin.write.WriteTwoRecordsTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	WriteSingleRecordTest.class,
	WriteTwoRecordsTest.class
})
public class WriteTests {
}
