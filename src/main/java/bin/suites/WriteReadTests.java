/*
 * Runs the multiple-, single- and two-record write-read tests, in that order, as one JUnit suite.
 */
package bin.suites;

import bin.writeread.WriteReadMultipleRecordsTest;
import bin.writeread.WriteReadSingleRecordTest;
import bin.writeread.WriteReadTwoRecordsTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	WriteReadMultipleRecordsTest.class,
	WriteReadSingleRecordTest.class,
	WriteReadTwoRecordsTest.class,
})
public class WriteReadTests {
}
