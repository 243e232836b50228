/*
 * Runs the modify and XML storage subsuites and holds a base output directory, resolved once at
 * class load from BaseTest for "datamanagement".
 */
package suites.normal;

import com.ralrebex.data.base.BaseTest;

import java.io.File;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import suites.normal.subsuites.ModifyTestSuite;
import suites.normal.subsuites.XmlStorageTestSuite;

/**
 * All unit tests for data management
 */

@RunWith(Suite.class)
@Suite.SuiteClasses( 
{ 
	ModifyTestSuite.class,
	XmlStorageTestSuite.class
})

public class DataManagementTestSuite {

	private static File BASE_DIRECTORY = BaseTest.getTargetDir("datamanagement");
	
	
	public static File getTargetDir() {		
		return BASE_DIRECTORY;
	}
	
	// Only builds a File under the base, e.g. "locks" gives <base>/locks; nothing is created on
	// disk.
	public static File getTargetDir(String subdir) {		
		return new File(BASE_DIRECTORY, subdir);
	}

}
