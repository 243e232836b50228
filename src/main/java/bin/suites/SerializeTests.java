/*
 * Runs the single and mixed serialize tests, in that order, as a JUnit suite.
 */
package bin.suites;

import bin.serialize.SerializeMixedTest;
import bin.serialize.SerializeSingleTest;

import com.ralrebex.data.base.BaseTest;

import java.io.File;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	SerializeSingleTest.class, 
	SerializeMixedTest.class
})
public class SerializeTests {

	// Shared file for the serialize tests, created when this class loads.
	public static File file = new File(BaseTest.getTargetDir("binary"), "serialize.bin");
}
