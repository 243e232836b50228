/*
 * Runs ReadOnChangedTest as the only member of a JUnit suite.
 */
package bin.suites;

import bin.lock.ReadOnChangedTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	ReadOnChangedTest.class
})
public class LockTests {
}
