package com.ralrebex.config;

import com.ralrebex.config.data.DataSourceConfigConstantsTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Collected List of Tests
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ DataSourceConfigConstantsTest.class })
public class ConfigCommonTestSuite {
}
