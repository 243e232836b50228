package com.ralrebex.data;

import bin.AllBinTests;

import com.ralrebex.data.change.ChangeStorageModeTest;
import com.ralrebex.data.excel.TestsExcelSuite;
import com.ralrebex.data.filter.FilterGroupDefTest;
import com.ralrebex.data.filter.FilterReaderUtilTest;
import com.ralrebex.data.filter.FilterWriterUtilTest;
import com.ralrebex.data.filter.update.FilterGroupTransformTest;
import com.ralrebex.data.find.ReadConditionsHelperTest;
import com.ralrebex.data.find.SearchToolTest;
import com.ralrebex.data.find.date.DateRelativeUnitsTest;
import com.ralrebex.data.generic.suite.StrategiesTestSuite;
import com.ralrebex.data.history.HistoryManagerTest;
import com.ralrebex.data.keyvalue.source.KeyValueDataSourceTest;
import com.ralrebex.data.misc.DataUtilsTest;
import com.ralrebex.data.misc.PositionsUtilTest;
import com.ralrebex.data.misc.RecordUtilsHighTest;
import com.ralrebex.data.misc.RecordsComparatorTest;
import com.ralrebex.data.misc.RecordsOrderComparatorTest;
import com.ralrebex.data.misc.date.DateRelativeUtilTest;
import com.ralrebex.data.mixed.DataSourceOrderInfoTest;
import com.ralrebex.data.persist.TypeDefinitionPersistenceTest;
import com.ralrebex.data.process.records.RecordBucketTest;
import com.ralrebex.data.read.RecordFilterTest;
import com.ralrebex.data.render.RenderUtilsTest;
import com.ralrebex.data.sort.SortUtilsTest;
import com.ralrebex.data.source.XmlDataSourceTest;
import com.ralrebex.data.sql.source.SqlHelperMiscTest;
import com.ralrebex.data.sql.source.SqlHelperSelectTest;
import com.ralrebex.data.stats.RecordStatsTest;
import com.ralrebex.data.text.TextDiffUtilTest;
import com.ralrebex.data.text.TextSimilarityTest;
import com.ralrebex.data.transform.Csv2RecordTest;
import com.ralrebex.data.types.TypeAttributeInfoTest;
import com.ralrebex.data.types.TypeDefinitionInfoTest;
import com.ralrebex.data.types.TypeDefinitionTest;
import com.ralrebex.data.uploads.ThumbnailUtilTest;
import com.ralrebex.data.xml.InsertRecordTest;
import com.ralrebex.data.xml.UpdateRecordTest;
import com.ralrebex.data.xml.XmlReadDataSourceTest;
import com.ralrebex.data.xml.singlefile.SingleFileWriteTest;
import com.ralrebex.data.xml.source.misc.XmlDataUtilsTest;
import com.ralrebex.tests.RegistryPreferencesTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Test-suite for data.
 */
@RunWith(Suite.class)
@SuiteClasses({ AllBinTests.class, ChangeStorageModeTest.class, RegistryPreferencesTest.class, TestsExcelSuite.class,
	FilterGroupTransformTest.class, FilterGroupDefTest.class, FilterReaderUtilTest.class,
	DateRelativeUtilTest.class, FilterWriterUtilTest.class, DateRelativeUnitsTest.class,
	ReadConditionsHelperTest.class, SearchToolTest.class, HistoryManagerTest.class, KeyValueDataSourceTest.class,
	ThumbnailUtilTest.class, StrategiesTestSuite.class, DataUtilsTest.class, PositionsUtilTest.class,
	RecordsComparatorTest.class, RecordsOrderComparatorTest.class, RecordUtilsHighTest.class,
	DataSourceOrderInfoTest.class, TypeDefinitionPersistenceTest.class, RecordBucketTest.class,
	RecordFilterTest.class, RenderUtilsTest.class, SortUtilsTest.class, KeyValueDataSourceTest.class,
	XmlDataSourceTest.class, SqlHelperSelectTest.class, SqlHelperMiscTest.class, RecordStatsTest.class,
	TextDiffUtilTest.class, TextSimilarityTest.class, TypeAttributeInfoTest.class, TypeDefinitionInfoTest.class,
	TypeDefinitionTest.class, Csv2RecordTest.class, SingleFileWriteTest.class,
	XmlDataUtilsTest.class, InsertRecordTest.class, UpdateRecordTest.class, XmlReadDataSourceTest.class })
public class DataTestSuite {

}
