/*
 * Verifies that a key-value data source's meta facet reports the storage time of its file. It
 * first checks the timestamp carried over from a copied fixture, then a fresh one after the file
 * is rewritten with the same content.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class KeyValueDataSourceTest {

	private static final File sourceFile = JUnitTestsConstants.getReadonlyFileInDirectory("datasource",
		"DateMay2017_File.ap");
	private static final File outputFile = JUnitTestsConstants.getOutputFile("datasource", "DateMay2017_File.ap");

	@Test
	public void testMetaDataKnownState_FromFile() throws Exception {
		// One second is subtracted so that a file time truncated to whole seconds still counts as
		// after the start.
		DateTime timeStarted = DateTime.now().minusSeconds(1);
		DateTime fileExpectedTime = new DateTime(2017, 5, 10, 1, 1);

		// Working on a copy leaves the read-only fixture untouched. The first assertions rely on
		// Commons IO copyFile keeping the fixture's modify time, which it does by default.
		FileUtils.copyFile(sourceFile, outputFile);

		KeyValueDataSource dataSource = new KeyValueDataSource(outputFile);

		IMetaDataSource metaDataSource = dataSource.getMetaDataSource();
		metaDataSource.ensureIsUpToDate();

		DateTime dateModified = metaDataSource.getStorageStateDateTime();

		Assert.assertTrue("Dateistempel falsch", dateModified.isAfter(fileExpectedTime));
		// The accepted range is the one day following the expected time.
		Assert.assertTrue("Dateistempel falsch", dateModified.isBefore(fileExpectedTime.plusDays(1)));

		// write again
		com.ralrebex.common.misc.FileUtils.writeToFile(outputFile,
			com.ralrebex.common.misc.FileUtils.readFile(outputFile));

		// Rewriting identical content changes only the modify time, so this second refresh must
		// pick up the new time on its own.
		metaDataSource.ensureIsUpToDate();

		dateModified = metaDataSource.getStorageStateDateTime();

		Assert.assertTrue("Dateistempel nicht ge\u00e4ndert", dateModified.isAfter(timeStarted));
		Assert.assertTrue("Dateistempel nicht ge\u00e4ndert", dateModified.isBefore(timeStarted.plusDays(1)));
	}

}
