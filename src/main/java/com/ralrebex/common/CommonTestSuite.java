/*
 * Groups the common-package test classes into one JUnit 4 suite, so running this one class runs
 * every listed test class. The class body stays empty on purpose: the Suite runner reads only the
 * annotations, and nothing is instantiated or shared between the listed classes.
 */
package com.ralrebex.common;

import com.ralrebex.common.data.RecordUtilsTest;
import com.ralrebex.common.data.write.RecordWriterTest;
import com.ralrebex.common.date.DateDifferenceUtilTest;
import com.ralrebex.common.log.LogTest;
import com.ralrebex.common.misc.DateUtilsTest;
import com.ralrebex.common.misc.DoubleUtilTest;
import com.ralrebex.common.misc.FileUtilsTest;
import com.ralrebex.common.misc.HashCollectionTest;
import com.ralrebex.common.misc.HtmlUtilsTest;
import com.ralrebex.common.misc.ImageUtilsTest;
import com.ralrebex.common.misc.JavaUtilTest;
import com.ralrebex.common.misc.LinkedHashMapWithListTest;
import com.ralrebex.common.misc.ListUtilsTest;
import com.ralrebex.common.misc.MathUtilsTest;
import com.ralrebex.common.misc.OrderedMapTest;
import com.ralrebex.common.misc.StringUtilsTest;
import com.ralrebex.common.misc.SystemUtilTest;
import com.ralrebex.common.misc.UrlUtilsTest;
import com.ralrebex.common.misc.UtilsTest;
import com.ralrebex.common.performance.PerformanceInstTest;
import com.ralrebex.common.renderer.DateRendererRelativeTest;
import com.ralrebex.common.tool.EncToolTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Test suite of the common tests
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
	// The Suite runner runs these classes in the order given here. A new test class is only
	// included once it is added to this array, because the suite does not scan the package for
	// tests.
	RecordWriterTest.class,
	RecordUtilsTest.class,
	DateDifferenceUtilTest.class,
	LogTest.class,
	DateUtilsTest.class,
	DoubleUtilTest.class,
	FileUtilsTest.class,
	HashCollectionTest.class,
	HtmlUtilsTest.class,
	ImageUtilsTest.class,
	JavaUtilTest.class,
	LinkedHashMapWithListTest.class,
	ListUtilsTest.class,
	MathUtilsTest.class,
	OrderedMapTest.class,
	StringUtilsTest.class,
	SystemUtilTest.class,
	UrlUtilsTest.class,
	UtilsTest.class,
	PerformanceInstTest.class,
	DateRendererRelativeTest.class,
	EncToolTest.class
})
public class CommonTestSuite {
}
