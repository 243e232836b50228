/*
 * Groups eight application-level JUnit test classes into one suite, so running this class with
 * JUnit's Suite runner runs them all together. The class body stays empty because the annotations
 * hold the whole setup. To add a test to the suite, add its class to the SuiteClasses list.
 */
package com.ralrebex.application;

import com.ralrebex.application.command.history.CommandHistoryTest;
import com.ralrebex.application.command.persist.CommandPersistenceTest;
import com.ralrebex.application.instance.ApplicationInstTest;
import com.ralrebex.application.project.configmanagement.ModuleConfigurationUpdaterTypesTest;
import com.ralrebex.application.system.LicenseManagerTest;
import com.ralrebex.application.util.RequestUtilTest;
import com.ralrebex.application.util.SelectionUtilTest;
import com.ralrebex.application.word.util.WordTextUtilTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
  CommandHistoryTest.class,
  CommandPersistenceTest.class,
  ApplicationInstTest.class,
  ModuleConfigurationUpdaterTypesTest.class,
  LicenseManagerTest.class,
  RequestUtilTest.class,
  SelectionUtilTest.class,
  WordTextUtilTest.class
})
public class CommonApplicationTestSuite
{
  // this class remains empty, it is used only as a holder for the above annotations
}
