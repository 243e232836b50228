/*
 * Checks how a transfer task copies datatypes from one project file into another under different
 * copy settings. Each test calls prepare, which resets the output file to a fresh copy of
 * Einnahmen.apl, starts an empty environment and opens Reiseteilnehmer.apl as the source. It then
 * builds TransferSettings that pick the datatypes and say whether data, history and access history
 * are included, reads the output file's "Default" type settings as the target, and runs the task.
 * Results are read back from the output file with AssertProjectXml.
 */
package com.ralrebex.htmlclient.tasks;

import com.ralrebex.application.base.TestSystemModuleProvider;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.config.relocate.TransferTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.type.TypeSettingsInfo;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.frontend.TestEnvironment;
import com.ralrebex.tests.AssertProjectXml;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests copy using different copy settings
 *
 */
public class TransferTaskTestCopySettings {

	private static final File SOURCE_DIR = JUnitTestsConstants.getReadonlyDirectory("transfer/copy");
	private static final File OUTPUT_DIR = JUnitTestsConstants.getOutputDirectory("transfer/copy");

	private static final File FILE_EINNAHMEN = new File(SOURCE_DIR, "Einnahmen.apl");
	private static final File FILE_REISE = new File(SOURCE_DIR, "Reiseteilnehmer.apl");

	private static final File FILE_OUT = new File(OUTPUT_DIR, "Joined_Settings.apl");

	/**
	 * These are the datatypes expected in the output when every source type is transferred, as in
	 * the NoHistory and NoAccessHistory tests.
	 */
	private static final String TYPES_ALL[] = { "einnahmen", "zeitplan", "reiseteilnehmer", "finanzen" };

	/**
	 * Deleting and recopying gives every test the same starting target. The source must be open
	 * before perform, because two tests read their type names from the current project.
	 */
	private void prepare() throws Exception {
		// FILE_OUT is used as target file => will be overwritten during test
		FileUtils.deleteFiles(FILE_OUT);
		FileUtils.copyFile(FILE_EINNAHMEN, FILE_OUT);

		// Startup
		TestEnvironment.startEmpty();

		TestSystemModuleProvider.readSystemTypes();

		// Load source
		ApplicationInst.openProjectInFile(FILE_REISE);
	}

	/**
	 * A new task is built for each call, and results are checked only through the output file.
	 */
	private void perform(TypeSettings targetTypeSettings, TransferSettings copySettings) throws Exception {
		TransferTask task = new TransferTask(targetTypeSettings, copySettings);
		task.perform();
	}

	@Test
	public void testTransfer_Types() throws Exception {
		prepare();

		// Only two source types are selected, so the output should hold the target's einnahmen
		// plus these two, with no finanzen.
		List<String> datatypes = Arrays.asList("zeitplan", "reiseteilnehmer");

		TransferSettings copySettings = TransferSettings.create();
		copySettings.setDatatypes(datatypes);
		copySettings.setLn(L.Ln.de);

		TypeSettings targetTypeSettings = TypeSettingsInfo.getSettings(FILE_OUT, "Default");
		// The target datatypes are cleared here, unlike the NoHistory and NoAccessHistory tests,
		// which keep them as read from the file.
		targetTypeSettings.setDatatypes(null);

		perform(targetTypeSettings, copySettings);

		// Compare
		AssertProjectXml assertContent = AssertProjectXml.get(FILE_OUT);

		assertContent.assertTypes("einnahmen", "zeitplan", "reiseteilnehmer");

		// With default settings, history travels along: zeitplan has 3 history and 3
		// access-history entries, and reiseteilnehmer has 2 access-history entries.
		assertContent.assertHistoryCount("zeitplan", 3);

		assertContent.assertAccessHistoryCount("reiseteilnehmer", 2);
		assertContent.assertAccessHistoryCount("zeitplan", 3);
	}

	@Test
	public void testTransfer_NoData() throws Exception {
		prepare();

		List<String> datatypes = Arrays.asList("zeitplan", "reiseteilnehmer");

		TransferSettings copySettings = TransferSettings.create();
		copySettings.setDatatypes(datatypes);
		// Only data copying is switched off, so the copied types arrive without records.
		copySettings.setCopyData(false);

		TypeSettings targetTypeSettings = TypeSettingsInfo.getSettings(FILE_OUT, "Default");
		targetTypeSettings.setDatatypes(null);

		perform(targetTypeSettings, copySettings);

		// Compare
		AssertProjectXml assertContent = AssertProjectXml.get(FILE_OUT);

		assertContent.assertTypes("einnahmen", "zeitplan", "reiseteilnehmer");

		// einnahmen keeps its 5 records from the target file, while the two copied types arrive
		// empty.
		assertContent.assertRecordCount("einnahmen", 5);
		assertContent.assertRecordCount("zeitplan", 0);
		assertContent.assertRecordCount("reiseteilnehmer", 0);
	}

	@Test
	public void testTransfer_NoHistory() throws Exception {
		prepare();

		TransferSettings copySettings = TransferSettings.create();
		// The type names come from the project that is current at this point, which prepare opened
		// as the source, so finanzen is copied too.
		copySettings.setDatatypes(ProjectsManager.getCurrentInstance().getTypenames());
		copySettings.setCopyHistory(false);
		copySettings.setLn(L.Ln.de);

		TypeSettings targetTypeSettings = TypeSettingsInfo.getSettings(FILE_OUT, "Default");

		perform(targetTypeSettings, copySettings);

		// Compare
		AssertProjectXml assertContent = AssertProjectXml.get(FILE_OUT);

		assertContent.assertTypes(TYPES_ALL);

		// Records still arrive with history off (3, 2 and 7 for the copied types), but their
		// history counts below are all 0.
		assertContent.assertRecordCount("einnahmen", 5);
		assertContent.assertRecordCount("zeitplan", 3);
		assertContent.assertRecordCount("reiseteilnehmer", 2);
		assertContent.assertRecordCount("finanzen", 7);

		assertContent.assertHistoryCount("zeitplan", 0);
		assertContent.assertHistoryCount("reiseteilnehmer", 0);
		assertContent.assertHistoryCount("finanzen", 0);
	}

	@Test
	public void testTransfer_NoAccessHistory() throws Exception {
		prepare();

		TransferSettings copySettings = TransferSettings.create();
		copySettings.setDatatypes(ProjectsManager.getCurrentInstance().getTypenames());
		copySettings.setCopyAccessHistory(false);
		copySettings.setLn(L.Ln.de);

		TypeSettings targetTypeSettings = TypeSettingsInfo.getSettings(FILE_OUT, "Default");

		perform(targetTypeSettings, copySettings);

		// Compare
		AssertProjectXml assertContent = AssertProjectXml.get(FILE_OUT);

		assertContent.assertTypes(TYPES_ALL);

		// Here only access history is switched off, so the 2 and 3 entries seen in
		// testTransfer_Types drop to 0.
		assertContent.assertAccessHistoryCount("reiseteilnehmer", 0);
		assertContent.assertAccessHistoryCount("zeitplan", 0);
	}
}
