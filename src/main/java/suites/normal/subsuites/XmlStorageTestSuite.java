/*
 * JUnit suite running TestLock, TestMigrate, TestRead and TestStoreSingleDirectory in that order,
 * so the read test runs before the store-only tests.
 */
package suites.normal.subsuites;

import lock.TestLock;

import migrate.TestMigrate;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import read.TestRead;

import singledirectory.TestStoreSingleDirectory;

/**
 * These tests require deep integration to the filesystem. 
 */

@RunWith(Suite.class)
@Suite.SuiteClasses( 
{ 
	TestLock.class,
	TestMigrate.class,
	TestRead.class,
	TestStoreSingleDirectory.class
})

public class XmlStorageTestSuite {

}
