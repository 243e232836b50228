/*
 * Groups the binary-file test classes into one JUnit suite and defines the file paths they share,
 * so every test in it works on the same binfile.bin and its lock file.
 */
package bin;

import bin.cleanup.CleanupTest;
import bin.suites.ComplexTests;
import bin.suites.DeleteTests;
import bin.suites.LockTests;
import bin.suites.SerializeTests;
import bin.suites.UpdateTests;
import bin.suites.WriteReadTests;
import bin.suites.WriteTests;
import bin.toc.WriteMultipleTocsTest;

import com.ralrebex.data.base.BaseTest;

import java.io.File;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ CleanupTest.class, ComplexTests.class, DeleteTests.class, LockTests.class, SerializeTests.class,
		UpdateTests.class, WriteReadTests.class, WriteTests.class, WriteMultipleTocsTest.class })
public class AllBinTests {

	// Both files sit in the binary target directory; the lock file name is the data file name plus
	// .lock.
	public static final File BINFILE = new File(BaseTest.getTargetDir("binary"), "binfile.bin");
	public static final File LOCKFILE = new File(BaseTest.getTargetDir("binary"), "binfile.bin.lock");

}
