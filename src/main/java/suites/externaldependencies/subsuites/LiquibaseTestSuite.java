/*
 * JUnit suite that runs the seven listed test classes from the liquibase package in the listed
 * order; it is itself included in the external dependencies suite.
 */
package suites.externaldependencies.subsuites;

import liquibase.TestAddTable;
import liquibase.TestChangeFields;
import liquibase.TestDatabaseBasedLocks;
import liquibase.TestDropTable;
import liquibase.TestLockingTable;
import liquibase.TestRenameFields;
import liquibase.TestRenameTable;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Launches all tests regarding Liquibase functionality 
 */

@RunWith(Suite.class)
@Suite.SuiteClasses( 
{ 
	TestAddTable.class,
	TestChangeFields.class,
	TestDatabaseBasedLocks.class,
	TestDropTable.class,
	TestLockingTable.class,
	TestRenameFields.class,
	TestRenameTable.class
})

public class LiquibaseTestSuite {

}
