/*
 * Groups the insert, read and update Excel tests into one JUnit 4 suite.
 */
package com.ralrebex.data.excel;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith (Suite.class)
@Suite.SuiteClasses (
    {
        InsertRecordTest.class
        , ReadRecordTest.class
        , UpdateRecordTest.class
    }
)
public class TestsExcelSuite {
}
