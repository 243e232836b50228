/*
 * Runs UpdateSingleRecordTest as the only member of a JUnit suite.
 */
package bin.suites;

import bin.update.UpdateSingleRecordTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	UpdateSingleRecordTest.class
})
public class UpdateTests {
}
