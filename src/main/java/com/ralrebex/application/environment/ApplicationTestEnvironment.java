package com.ralrebex.application.environment;

import com.ralrebex.application.base.TestSystemModuleProvider;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.base.TestRenderUtils;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.io.File;

public class ApplicationTestEnvironment {

	/**
	 * Start environment for a test, that does not need a data set.
	 */
	public static void startEmpty() {
		TestRenderUtils.init();

		// initialize system types
		TypeRegister typeRegister = TypeDefinitionTestdata.createDefaultSystemTypes();
		AppStateProjectData.get().getTypeRegister().addTypes(typeRegister);
	}

	/**
	 * Start environment based on a data sets defined in an .apl or .ap file.
	 */
	public static void startWithFile(File workingFile) throws Exception {

		// Sets up rendering and the default system types before the project file is opened.
		ApplicationTestEnvironment.startEmpty();

		// open general test data set
		ApplicationInst.openProjectInFile(workingFile);

		// load system types
		TestSystemModuleProvider.readSystemTypes();
	}

	/**
	 * Start environment based on a data sets defined in an .apl or .ap file in a specified directory.
	 */
	public static void startWithDirectory(File workingDirectory) throws Exception {
		// An .apl file is preferred; .ap is only looked for when no existing .apl is found. If
		// neither exists, the result of the second lookup is passed on as it is.
		File workingFile = FileUtils.getFirstFile(workingDirectory, ".apl");
		if (workingFile != null && workingFile.exists()) {
			// use this working file
		} else {
			workingFile = FileUtils.getFirstFile(workingDirectory, ".ap");
		}

		startWithFile(workingFile);
	}

}
