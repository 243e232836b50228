/*
 * Exports the one-level participant group tree from ExportDataGroupsHelper to Word documents in
 * six groups modes: default, none, separated, sections, column_single and column_fill. Each
 * document is written under the "word/groups" target folder. TestEnvironment.startWithTeilnehmer
 * runs first to provide the ContextHandler for ExportData.getWordListStream. No document is read
 * back, so the test fails only if an export or a write throws.
 */
package com.ralrebex.htmlclient.operations.export.groups;

import com.ralrebex.application.TestEnvironment;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.ExportData;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class ExportGroupsWordTest {

	@Test
	public void testExportWord_GroupsSeparated() throws Exception {
		// read imported data
		ContextHandler contextBean = TestEnvironment.startWithTeilnehmer();
		
		// set export parameters
		DataTables dataTables = ExportDataGroupsHelper.getTeilnehmer_zweiGruppen();
		// Settings with no groups mode give the "default" document, the baseline for the five
		// named modes.
		ExportSettings settings = new ExportSettings();
		

		// export: default
		InputStream stream = ExportData.getWordListStream(contextBean, dataTables, settings);
		writeAndExecuteFile(stream, BaseTest.getTargetFile("word/groups", "groups_default.docx"));

		// export: none
		stream = ExportData.getWordListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("none"));
		writeAndExecuteFile(stream, BaseTest.getTargetFile("word/groups", "groups_none.docx"));

		// export: separated
		stream = ExportData.getWordListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("separated"));
		writeAndExecuteFile(stream, BaseTest.getTargetFile("word/groups", "groups_separated.docx"));

		// export: sections
		stream = ExportData.getWordListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("sections"));
		writeAndExecuteFile(stream, BaseTest.getTargetFile("word/groups", "groups_sections.docx"));

		// export: column_single
		stream = ExportData.getWordListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("column_single"));
		writeAndExecuteFile(stream, BaseTest.getTargetFile("word/groups", "groups_column_single.docx"));

		// export: column_fill
		stream = ExportData.getWordListStream(contextBean, dataTables, new ExportSettings().setGroupsMode("column_fill"));
		writeAndExecuteFile(stream, BaseTest.getTargetFile("word/groups", "groups_column_fill.docx"));
	}
	
	/**
	 * Only writes the stream to the file with FileUtils.writeInputStream; no step here opens or
	 * runs the written document.
	 */
	private void writeAndExecuteFile(InputStream is, File file) throws IOException {
		FileUtils.writeInputStream(is, file);
	}

}
