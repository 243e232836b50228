/*
 * Checks that moving the content of an opened project into a new storage writes an output file,
 * once as a standalone XML file and once as key-value storage in the working directory. Both JUnit
 * tests copy the read-only project into their own output folder, delete any earlier output, start
 * an empty test environment, read the system types and open the copy. They then build
 * TransferSettings from the project's type names and a TypeSettings that describes the target, and
 * run TransferContentTask. The current project is read from ProjectsManager, so it has to be
 * opened before those calls.
 */
package com.ralrebex.htmlclient.tasks;

import com.ralrebex.application.base.TestSystemModuleProvider;
import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.utils.FileAssert;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.relocate.TransferContentTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.TestEnvironment;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class TransferTaskTest
{
	/**
	 * Read-only input and writable output roots, shared by all tests; each test works in its own
	 * subdirectory of OUTPUT_DIR so the runs do not overwrite each other's files.
	 */
	private static final File SOURCE_DIR = JUnitTestsConstants.getReadonlyDirectory("relocate");
	private static final File OUTPUT_DIR = JUnitTestsConstants.getOutputDirectory("relocate");

	private static final String PROJECT_FILE_HANDWERKER = "Project_xml_handwerker.xml";
	private static final String FILENAME_OUT = "ein_modul";

	@Test
	public void testRelocateModule_FileXml() throws Exception
	{
		// The "module_xml" folder keeps this test's files apart from the "module_binary" folder of
		// the key-value test.
		File workingDirectory = new File(OUTPUT_DIR, "module_xml");
		File outfile = new File(workingDirectory, FILENAME_OUT + ".apl");
		File workingFile = new File(workingDirectory, PROJECT_FILE_HANDWERKER);

		// The test works on a copy, so the source project in the read-only directory is never
		// changed.
		FileUtils.copyFile(new File(SOURCE_DIR, PROJECT_FILE_HANDWERKER), workingFile);
		// Removing any earlier output means the final FileAssert.exists can only pass if this run
		// wrote the file.
		FileUtils.deleteFiles(outfile);

		ApplicationTestEnvironment.startEmpty();
		TestSystemModuleProvider.readSystemTypes();
		ApplicationInst.openProjectInFile(workingFile);

		ProjectInst projectInst = ProjectsManager.getCurrentInstance();

		// The transfer scope is every type name of the opened project.
		TransferSettings settings = TransferSettings.create(projectInst.getTypenames());

		// German is set here, while the key-value test sets English.
		settings.setLn(L.Ln.de);

		TypeSettings settingsNew = new TypeSettings();
		// The target keeps the current project's name and sits in the same working directory as
		// the copied project.
		settingsNew.setBaseDirectory(workingDirectory);
		settingsNew.setProjectName(ProjectsManager.getCurrentName());
		// Only the bare file name is passed; the assertion expects the file under
		// workingDirectory, the base directory set above.
		settingsNew.setStorage(DataSourceType.XML_STANDALONE_FILE, outfile.getName());

		TransferResults result = new TransferResults();
		TransferContentTask task = new TransferContentTask(settings);
		// No DataHandle is given. The TransferResults are collected but never checked, so the only
		// check is that the file exists.
		task.perform(null, settingsNew, result);

		FileAssert.exists(outfile);
	}

	@Test
	public void testRelocateModule_zuBinary() throws Exception
	{
		File workingDirectory = new File(OUTPUT_DIR, "module_binary");
		// The ".ap" extension is used for the key-value output, where the XML test writes ".apl".
		File outfile = new File(workingDirectory, FILENAME_OUT + ".ap");
		File workingFile = new File(workingDirectory, PROJECT_FILE_HANDWERKER);

		FileUtils.copyFile(new File(SOURCE_DIR, PROJECT_FILE_HANDWERKER), workingFile);
		FileUtils.deleteFiles(outfile);

		ApplicationTestEnvironment.startEmpty();
		TestSystemModuleProvider.readSystemTypes();
		ApplicationInst.openProjectInFile(workingFile);

		ProjectInst projectInst = ProjectsManager.getCurrentInstance();

		TransferSettings settings = TransferSettings.create(projectInst.getTypenames());

		settings.setLn(L.Ln.en);

		TypeSettings settingsNew = new TypeSettings();
		settingsNew.setBaseDirectory(workingDirectory);
		settingsNew.setProjectName(ProjectsManager.getCurrentName());

		// This differs from the XML test only in the storage type and in the WORKDIR_FILE target;
		// the assertion expects the file in the working directory.
		settingsNew.setStorage(DataSourceType.KEY_VALUE, outfile.getName());
		settingsNew.setStorageTarget(StorageOptions.StorageTarget.WORKDIR_FILE);

		TransferResults result = new TransferResults();
		TransferContentTask task = new TransferContentTask(settings);
		task.perform(null, settingsNew, result);

		FileAssert.exists(outfile);
	}

	@Deprecated
	public void testRelocateModule_ModulesXml() throws Exception
	{
		File workingDirectory = new File(OUTPUT_DIR, "module_xmls");
		String outfile = "Project_xml_handwerker.xml";
		File workingFile = new File(workingDirectory, "Project_xml_handwerker.xml");

		String MODULE_NAME = "HandwerkerModul";

		FileUtils.deleteRecursiveContent(workingDirectory);
		FileUtils.copyFile(new File(SOURCE_DIR, PROJECT_FILE_HANDWERKER), workingFile);

		TestEnvironment.startEmpty();
		ApplicationInst.openProjectInFile(workingFile);

		TestSystemModuleProvider.readSystemTypes();
	}

	@Deprecated
	public void testRelocateProjectInfo() throws IOException
	{
		File workingFile = new File(OUTPUT_DIR, PROJECT_FILE_HANDWERKER);
		FileUtils.copyFile(new File(SOURCE_DIR, PROJECT_FILE_HANDWERKER), workingFile);

		TestEnvironment.startEmpty();
		ApplicationInst.openProjectInFile(workingFile);

		TransferSettings scope = TransferSettings.create();

		TypeSettings settingsNew = new TypeSettings();
		settingsNew.setBaseDirectory(OUTPUT_DIR);
		settingsNew.setProjectName(ProjectsManager.getCurrentName());
		settingsNew.setStorage(DataSourceType.XML_STANDALONE_FILE, "out.xml");

		TransferResults result = new TransferResults();

		try (DataHandle handle = DataHandle.createForChangeProjectConfig())
		{
			TransferContentTask task = new TransferContentTask(scope);
			task.perform(handle, settingsNew, result);
		}
		catch (Exception e)
		{
			Log.error("Error transfering data", e);
		}
	}
}
