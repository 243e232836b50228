package suites.externaldependencies.subsuites;

import db.sqlite.TestModifySqliteDataSource;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Tests to validate access to an external data source.
 */

@RunWith(Suite.class)
@Suite.SuiteClasses( 
{ 
	// Only the SQLite data source is covered by this suite.
	TestModifySqliteDataSource.class
})

public class ModifyExternalDependenciesTestSuite {

}
