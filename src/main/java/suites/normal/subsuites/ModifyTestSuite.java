/*
 * Runs TestModifyExcelDataSource, TestModifyXmlFileDataSource and TestModifyBinaryDataSource in
 * listed order; DataManagementTestSuite includes it.
 */
package suites.normal.subsuites;

import modify.TestModifyBinaryDataSource;
import modify.TestModifyExcelDataSource;
import modify.TestModifyXmlFileDataSource;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Launches all tests regarding data modification.
 */

@RunWith(Suite.class)
@Suite.SuiteClasses( 
{
	TestModifyExcelDataSource.class,
	TestModifyXmlFileDataSource.class,
	TestModifyBinaryDataSource.class
})

public class ModifyTestSuite {

}
