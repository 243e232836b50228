/*
 * Covers how an XmlMetaDataSource built over an XmlDataSourceState reports the storage time of a
 * project file. One test passes both constructor flags false and expects the copied fixture's own
 * timestamp, then a newer one after a rewrite. The other passes both flags true and expects a time
 * after the test start, then a later time after the rewrite.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.xml.source.XmlDataSourceState;
import com.ralrebex.data.xml.source.XmlMetaDataSource;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class XmlDataSourceTest {

	private static final File sourceFile = JUnitTestsConstants.getReadonlyFileInDirectory("datasource",
		"DateApr2018_File.xml");
	private static final File outputFile = JUnitTestsConstants.getOutputFile("datasource", "DateApr2018_File.xml");

	@Test
	public void testMetaDataKnownState_FromFile() throws Exception {
		DateTime timeStarted = DateTime.now().minusSeconds(1);
		DateTime fileExpectedTime = new DateTime(2018, 4, 25, 1, 1);

		FileUtils.copyFile(sourceFile, outputFile);

		XmlDataSourceState state = new XmlDataSourceState(DataSourceConfig.createXmlProjectFileSourceConfig(
			outputFile, true));
		// With both flags false, the expected result is the file's own modify time, kept from the
		// fixture by copyFile.
		XmlMetaDataSource metaDataSource = new XmlMetaDataSource(state, false, false);
		metaDataSource.ensureIsUpToDate();

		DateTime dateModified = metaDataSource.getStorageStateDateTime();

		Assert.assertTrue("Dateistempel falsch", dateModified.isAfter(fileExpectedTime));
		Assert.assertTrue("Dateistempel falsch", dateModified.isBefore(fileExpectedTime.plusDays(1)));

		// write again
		com.ralrebex.common.misc.FileUtils.writeToFile(outputFile,
			com.ralrebex.common.misc.FileUtils.readFile(outputFile));

		metaDataSource.ensureIsUpToDate();

		dateModified = metaDataSource.getStorageStateDateTime();

		// Rewriting the same content must move the reported time past the test start, which
		// already includes one second of slack.
		Assert.assertTrue("Dateistempel nicht ge\u00e4ndert", dateModified.isAfter(timeStarted));
		Assert.assertTrue("Dateistempel nicht ge\u00e4ndert", dateModified.isBefore(timeStarted.plusDays(1)));


	}

	@Test
	public void testMetaDataKnownState_FromReadTime() throws Exception {
		DateTime timeStarted = DateTime.now().minusSeconds(1);

		FileUtils.copyFile(sourceFile, outputFile);

		XmlDataSourceState state = new XmlDataSourceState(DataSourceConfig.createXmlProjectFileSourceConfig(
			outputFile, true));
		// With both flags true, the first refresh must already report a time after the test
		// started, even though the copy keeps the fixture's older modify time.
		XmlMetaDataSource metaDataSource = new XmlMetaDataSource(state, true, true);
		metaDataSource.ensureIsUpToDate();

		DateTime dateModified = metaDataSource.getStorageStateDateTime();

		Assert.assertTrue("Pr\u00fcfen: Datei ge\u00e4ndert nach Testbeginn", dateModified.isAfter(timeStarted));
		Assert.assertTrue("Pr\u00fcfen: Datei ge\u00e4ndert nach Testbeginn", dateModified.isBefore(timeStarted.plusHours(1)));

		// write again
		DateTime storageStateDateTimeFirst = dateModified;

		// wait minimal amount to ensure file has modified timestamp when written
		Thread.sleep(2);

		// The rewrite follows a 2 ms pause, so its time differs from the first reading even at
		// millisecond resolution.
		com.ralrebex.common.misc.FileUtils.writeToFile(outputFile,
			com.ralrebex.common.misc.FileUtils.readFile(outputFile));

		metaDataSource.ensureIsUpToDate();

		dateModified = metaDataSource.getStorageStateDateTime();

		// The new time must be strictly later than the first reading and within an hour of it.
		Assert.assertTrue("Pr\u00fcfen: Datei ge\u00e4ndert nach neu schreiben", dateModified.isAfter(storageStateDateTimeFirst));
		Assert.assertTrue("Pr\u00fcfen: Datei ge\u00e4ndert nach neu schreiben", dateModified.isBefore(
			storageStateDateTimeFirst.plusHours(1)));
	}

}
