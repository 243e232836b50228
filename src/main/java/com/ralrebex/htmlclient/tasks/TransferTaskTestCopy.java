/*
 * Merges the data types of one project into a copy of another project file and checks the merged
 * result. The test copies Einnahmen.apl to Joined.apl, opens Früchte.apl as the current project,
 * and passes its type names to a TransferTask aimed at the "Default" settings of Joined.apl. It
 * then reads Joined.apl back as a Record and checks the type list and the data subrecords.
 */
package com.ralrebex.htmlclient.tasks;

import com.ralrebex.application.base.TestSystemModuleProvider;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.utils.AssertRecord;
import com.ralrebex.config.relocate.TransferTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.type.TypeSettingsInfo;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.misc.DataUtilsIO;
import com.ralrebex.frontend.TestEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class TransferTaskTestCopy
{
	private static final File SOURCE_DIR = JUnitTestsConstants.getReadonlyDirectory("transfer/copy");
	private static final File OUTPUT_DIR = JUnitTestsConstants.getOutputDirectory("transfer/copy");

	private static final String PROJECT_EINNAHMEN = "Einnahmen.apl";
	private static final String PROJECT_FRUECHTE = "Früchte.apl";
	private static final String PROJECT_JOINED = "Joined.apl";

	private static final File FILE_EINNAHMEN = new File(SOURCE_DIR, PROJECT_EINNAHMEN);
	private static final File FILE_FRUECHTE = new File(SOURCE_DIR, PROJECT_FRUECHTE);

	/**
	 * This output file is the merge target, so neither source file is ever written.
	 */
	private static final File FILE_OUT_JOINED = new File(OUTPUT_DIR, PROJECT_JOINED);

	@Test
	public void testTransfer_Fruechte_in_Einnahmen_kopieren() throws Exception
	{
		// Deleting and then re-copying makes each run start from the plain Einnahmen content.
		FileUtils.deleteFiles(FILE_OUT_JOINED);
		FileUtils.copyFile(FILE_EINNAHMEN, FILE_OUT_JOINED);

		TestEnvironment.startEmpty();
		TestSystemModuleProvider.readSystemTypes();
		ApplicationInst.openProjectInFile(FILE_FRUECHTE);

		// The copied types come from the opened Früchte project, not from the target.
		List<String> datatypes = ProjectsManager.getCurrentInstance().getTypenames();

		TransferSettings copySettings = TransferSettings.create();
		copySettings.setDatatypes(datatypes);

		copySettings.setLn(L.Ln.de);

		// The target settings are read from the joined file itself under the name "Default".
		TypeSettings targetTypeSettings = TypeSettingsInfo.getSettings(FILE_OUT_JOINED, "Default");

		TransferTask copyAccess = new TransferTask(targetTypeSettings, copySettings);
		copyAccess.perform();

		// asserts

		Record root = DataUtilsIO.readRecord(FILE_OUT_JOINED);

		AssertRecord.hasSubrecord(root, "_types");
		// One data subrecord is expected for each project: the copied "fr_chte" and the existing
		// "einnahmen".
		AssertRecord.hasSubrecord(root, "fr_chte");
		AssertRecord.hasSubrecord(root, "einnahmen");

		Record typesRecord = root.getSubRecord("_types");
		List<Record> types = typesRecord.getSubRecords("type");

		// The failure message prints the whole list so extra or missing types can be seen.
		Assert.assertEquals("Invalid type count: " + types, 2, types.size());

		// With exactly two records and both names found in the set, the list holds only these two
		// types, for example fr_chte and einnahmen and nothing else.
		Set<String> typesFound = new HashSet<>();
		for (Record typeRecord : types)
		{
			typesFound.add(typeRecord.getStringValue("name"));
		}

		Assert.assertTrue(typesFound.contains("fr_chte"));
		Assert.assertTrue(typesFound.contains("einnahmen"));
	}
}
