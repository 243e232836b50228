/*
 * Groups the Liquibase and external-source subsuites with the full normal data management suite,
 * so one run covers both; JUnit runs the classes in listed order.
 */
package suites.externaldependencies;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import suites.externaldependencies.subsuites.LiquibaseTestSuite;
import suites.externaldependencies.subsuites.ModifyExternalDependenciesTestSuite;
import suites.normal.DataManagementTestSuite;

/**
 * Tests which require non-internal dependencies.
 */

@RunWith(Suite.class)
@Suite.SuiteClasses( 
{ 
	LiquibaseTestSuite.class,
	ModifyExternalDependenciesTestSuite.class,
	DataManagementTestSuite.class
})

public class DataManagementWithExternalTestSuite {

}
