/*
 * Runs DeleteSingleRecordTest as the only member of a JUnit suite.
 */
package bin.suites;

import bin.delete.DeleteSingleRecordTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	DeleteSingleRecordTest.class
})
public class DeleteTests {
}
