/*
 * Builds frontend test contexts for JUnit tests. Every instance sets up render utilities, creates
 * a context handler and installs a fresh default project as the current project. Most start
 * methods then put a test type register into the shared data access singleton, pick a current type
 * for the session and attach an XML data source backed by a freshly deleted file. The
 * register-based setups that take display configurations also add them to the application state
 * and copy the types into the project's first module. Setups that involve images first install a
 * file stream provider rooted in the test image directory.
 */
package com.ralrebex.frontend;

import com.ralrebex.application.appstate.AppState;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.configclasses.ContentConfig;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.TestDisplayConfigCreator;
import com.ralrebex.configclasses.register.DisplayConfigRegister;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.base.TestRenderUtils;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.constants.ModuleConfigConstants;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.context.ContextStatePlain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TestEnvironment {

	private ContextHandler handler;

	/**
	 * Each start method runs this, so each call replaces the current project with a new, empty
	 * default project.
	 */
	public TestEnvironment() {
		TestRenderUtils.init();

		handler = createContextHandler();

		initDummyProject();
	}

	public ContextHandler getHandler() {
		return handler;
	}

	public static ContextHandler createContextHandler() {
		ContextStatePlain creator = new ContextStatePlain();
		return creator.createContext();
	}

	/**
	 * Installs the register globally, selects the session's current type and attaches a data
	 * source. A null typeName means the register's first type name is used.
	 */
	private static void initRegister(TestEnvironment instance, 
			TypeRegister typeRegister, String typeName) {
		MiscDataAccess.getInstance().setTypeRegister(typeRegister);

		// set type
		if (typeName == null) {
			// If the register has no type names, the List contract makes get(0) throw
			// IndexOutOfBoundsException.
			typeName = typeRegister.getTypeNames().get(0);
		}
		instance.handler.getSessionBean().setCurrentType(typeName);

		File xmlFile = new File(JUnitTestsConstants.getOutputDirectory("test_env"), "test_environment.xml");
		// Deleting the file first makes each setup start from an empty store instead of data left
		// by an earlier run.
		xmlFile.delete(); // remove any existing data!

		XmlDataSource dummy = new XmlDataSource(xmlFile, false);
		// Registers the XML source under a newly created data context.
		DataTestEnvironment.registerInStorageCenter(DataContext.create(), dummy);
	}

	// begin instances
	
	public static ContextHandler startEmpty() {
		TestEnvironment instance = new TestEnvironment();
		return instance.getHandler();
	}

	public static ContextHandler startWithTeilnehmer() {
		TypeRegister typeRegister = TypeDefinitionTestdata.createTeilnehmer();
		DisplayConfig displayConfig = TestDisplayConfigCreator.createTeilnehmerDisplayConfig();
		return startWith(typeRegister, "teilnehmer", displayConfig);
	}

    public static ContextHandler startWithFeldtypenNichtEditierbar() {
        TypeRegister typeRegister = TypeDefinitionTestdata.createFeldtypenNichtEditierbar();
        DisplayConfig displayConfig = TestDisplayConfigCreator.createFeldtypenNichtEditierbarDisplayConfig();
        return startWith(typeRegister, "feldtypen", displayConfig);
    }

	/**
	 * Unlike startWith, this adds no display configuration and copies no types into the project
	 * module. The current type is the register's first name.
	 */
	public static ContextHandler startWithDatentypen() {
		TestEnvironment instance = new TestEnvironment();

		TypeRegister typeRegister = TypeDefinitionTestdata.createDatentypen();
		initRegister(instance, typeRegister, null);

		return instance.getHandler();
	}

	public static ContextHandler startWithFeldtypen() {
		TypeRegister typeRegister = TypeDefinitionTestdata.createFeldtypen();
		DisplayConfig displayConfig = TestDisplayConfigCreator.createFeldtypenDisplayConfig();

		// Installs file access before setup. Passing null to startWith makes the register's first
		// type name the current type.
		initFileAccess();
		
		return startWith(typeRegister, null, displayConfig);
	}

	public static ContextHandler startWithHotels() {
		// Types
		TypeRegister typeRegister = TypeDefinitionTestdata.createHotels();

		// View
		DisplayConfig displayConfig = TestDisplayConfigCreator.createHotelsDisplayConfig();

		// additional Display configurations
		DisplayConfig displayConfigMerkmal = TestDisplayConfigCreator.createHotelsAusstattungsmerkmalDisplayConfig();

		initFileAccess();
		
		// Registers two display configurations: the hotels one and the Ausstattungsmerkmal one.
		return startWith(typeRegister, "hotel", displayConfig, displayConfigMerkmal);
	}

    /**
     * Replaces the system-wide file input stream provider so that file reads resolve against the
     * test image directory.
     */
    public static void initJUnitInputStreamProvider() {
        SystemInst.setFileInputStreamProvider(new JUnitFileInputStreamProvider());
    }

    // end instances

	// --- private methods ---
	
	private static ContextHandler startWith(TypeRegister typeRegister, String parentTypeName,
			DisplayConfig... displayConfigs) {

		// This order is needed because addAllTypesToModule reads the current project, which the
		// constructor installs. The steps are: build the environment, set up the register and data
		// source, register each display configuration, then copy the types into the module.
		TestEnvironment instance = new TestEnvironment();
		initRegister(instance, typeRegister, parentTypeName);

		// add display configurations to register
		DisplayConfigRegister displayConfigRegister = AppState.get().getDisplayConfigRegister();
		for (DisplayConfig displayConfig : displayConfigs) {
			displayConfigRegister.addDisplayConfig(displayConfig);
		}

		// Relies on the current project created by the constructor having a first module.
		addAllTypesToModule();
		
		return instance.getHandler();
	}

	/**
	 * Each call creates a project named "Default" with a user content module, makes it current and
	 * also adds its configuration to the manager.
	 */
	public static void initDummyProject() {
		ContentConfig moduleConfig = new ContentConfig(ModuleConfigConstants.ContentType.USER);
		ContentInst moduleInst = new ContentInst(moduleConfig, null);

		ProjectConfig projectConfig = new ProjectConfig("Default", null, null);
		ProjectInst project = new ProjectInst(projectConfig);
		project.setContent(moduleInst);
		ProjectsManager.setCurrentInstance(project);
		ProjectsManager.addProjectConfiguration(projectConfig);
	}

    private static void initFileAccess() {
        initJUnitInputStreamProvider();

        // The uploads directory is derived from the test image directory.
        File uploadsDirectories = AppConstants.getUploadsDirectory(JUnitTestsConstants.getSourceDirImages());
        AppStateSystem.get().setUploadsDirectories(uploadsDirectories);
    }

    /**
     * Resolves every path relative to the test image directory.
     */
    private static class JUnitFileInputStreamProvider implements SystemInst.IFileInputStreamProvider {

        @Override
        public InputStream getStream(String filepath) {
            InputStream stream = null;

            File file = new File(JUnitTestsConstants.getSourceDirImages(), filepath);
            // A missing file counts as a setup error and throws IllegalArgumentException instead
            // of returning null.
            if (!file.exists()) {
                throw new IllegalArgumentException("File missing: " + file.getAbsolutePath());
            }

            try {
                stream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // If opening fails despite the existence check, the error is logged and null is
                // returned.
                Log.error("Error reading input stream", e);
            }

            return stream;
        }

        @Override
        public boolean existsFile(String filepath) {
            return new File(JUnitTestsConstants.getSourceDirImages(), filepath).exists();
        }

        @Override
        public List<String> getContent(String filepath) {
            // Directory listing is not simulated and always gives an empty list.
            return new ArrayList<String>();
        }
    }

    /**
     * Copies every type definition from the globally set register into the current project's first
     * module.
     */
    private static void addAllTypesToModule() {
        ProjectInst projectInst = ProjectsManager.getCurrentInstance();
        projectInst.getFirstModule().getTypeRegister().addTypes(
                MiscDataAccess.getInstance().getTypeRegister().getTypeDefinitions());
    }

}
