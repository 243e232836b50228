/*
 * Exports one "feldtypen" record as a Word details document three times, each time with different
 * ExportSettings: the defaults, every display mode switched to "text", and a list of hidden
 * fields. Each result goes to its own docx file and nothing is read back, so each test passes when
 * export and writing throw nothing. The record object is passed directly, so the record id
 * argument is null in every call.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.frontend.TestEnvironment;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.joda.time.DateTime;
import org.junit.Test;

public class ExportDataSettingsTest {

	@Test
	public void testWordDetailsFeldtypenGrafiken() throws Exception {
		ContextHandler handler = TestEnvironment.startWithFeldtypen();
		// Both date fields take the current time, so the generated document content differs
		// between runs.
		Record record = TestDataProvider.createRecordFeldtypen("Simon", DateTime.now(), DateTime.now(), "house.png");

		ExportSettings settings = new ExportSettings();

		// Default settings give the baseline document that the other two tests vary from.
		InputStream stream = ExportData.getWordDetailsStream(handler, settings, record, null);

		writeAndExecuteFile(stream, BaseTest.getTargetFile("word", "word_details_settings1.docx"));
	}

	@Test
	public void testWordDetailsFeldtypenTexte() throws Exception {
		ContextHandler handler = TestEnvironment.startWithFeldtypen();
		Record record = TestDataProvider.createRecordFeldtypen("Simon", DateTime.now(), DateTime.now(), "house.png");

		ExportSettings settings = new ExportSettings();
		// All four display modes are set to "text" together, in contrast to the defaults used in
		// the first test.
		settings.setImagesMode("text");
		settings.setIconsMode("text");
		settings.setPointsMode("text");
		settings.setLinksMode("text");

		InputStream stream = ExportData.getWordDetailsStream(handler, settings, record, null);

		writeAndExecuteFile(stream, BaseTest.getTargetFile("word", "word_details_settings2.docx"));
	}

	@Test
	public void testWordDetailsFeldtypenGefiltert() throws Exception {
		ContextHandler handler = TestEnvironment.startWithFeldtypen();
		Record record = TestDataProvider.createRecordFeldtypen("Simon", DateTime.now(), DateTime.now(), "house.png");

		// The three field names are joined into one string through joinComma, and that single
		// string is the hidden-values setting.
		String hiddenValues = StringUtils.joinComma("grafik", "punkte2", "kommentare");

		ExportSettings settings = new ExportSettings();
		settings.setHiddenValues(hiddenValues);

		// Hidden values are the only setting changed here, so any difference from the first
		// document comes from the filtered fields.
		InputStream stream = ExportData.getWordDetailsStream(handler, settings, record, null);

		writeAndExecuteFile(stream, BaseTest.getTargetFile("word", "word_details_settings3.docx"));
	}

	/**
	 * Only copies the stream into the target file.
	 */
	private void writeAndExecuteFile(
			InputStream is,
			File file) throws IOException {
		FileUtils.writeInputStream(is, file);
	}

}
