/*
 * Runs WriteUpdateDeleteTest as the only member of a JUnit suite.
 */
package bin.suites;

import bin.complex.WriteUpdateDeleteTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	WriteUpdateDeleteTest.class
})
public class ComplexTests {
}
