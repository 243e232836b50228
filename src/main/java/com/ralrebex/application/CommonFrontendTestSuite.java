package com.ralrebex.application;

import com.ralrebex.application.access.ConfigUpdateAccessTest;
import com.ralrebex.frontend.show.RecordRendererTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Only the two listed classes run with this suite.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
   ConfigUpdateAccessTest.class,
   RecordRendererTest.class
})
public class CommonFrontendTestSuite
{
  // this class remains empty, it is used only as a holder for the above annotations
}
