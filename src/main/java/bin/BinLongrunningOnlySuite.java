/*
 * Runs only the long-running binary tests, concurrent access and multiple TOCs, as a separate
 * JUnit suite.
 */
package bin;

import bin.longrunning.lock.ConcurrentAccessTest;
import bin.toc.WriteMultipleTocsLongrunningTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ ConcurrentAccessTest.class, WriteMultipleTocsLongrunningTest.class })
public class BinLongrunningOnlySuite {

}
