package com.ralrebex.data;

import bin.BinLongrunningOnlySuite;

import com.ralrebex.data.change.ChangeStorageModeLongrunningTest;
import com.ralrebex.data.generic.AllMassTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Test-suite for data longrunning.
 */
@RunWith(Suite.class)
@SuiteClasses({ AllMassTest.class, BinLongrunningOnlySuite.class, ChangeStorageModeLongrunningTest.class })
public class DataTestLongrunningOnlySuite {

}
