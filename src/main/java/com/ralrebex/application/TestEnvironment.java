/*
 * Builds shared application state for tests. Each constructor call initialises render utilities,
 * creates a fresh ContextHandler and installs a dummy "Default" project with a user content module
 * as the current project. The static start methods build on this. They put a test TypeRegister
 * into the MiscDataAccess singleton, set the current type in the session and register a fresh XML
 * data source. They also add display configurations to the application register and copy all types
 * into the first module. The state lives in static singletons, so later start calls overwrite the
 * register and project set by earlier ones.
 */
package com.ralrebex.application;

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

/**
 * Creates the environment for testing
 */
public class TestEnvironment
{
  /**
   * Created per instance; initRegister sets the current type on this handler's session bean.
   */
  private ContextHandler handler;


  public TestEnvironment()
  {
    // Render utilities are initialised before the handler and project are created.
    TestRenderUtils.init();

    this.handler = createContextHandler();
    initDummyProject();
  }

  /**
   * @return the handler
   */
  public ContextHandler getHandler()
  {
    return handler;
  }

  /**
   * Builds a new handler from a plain context state; the constructor uses it, and tests can call
   * it directly when they need no project or types.
   */
  public static ContextHandler createContextHandler()
  {
    ContextStatePlain creator = new ContextStatePlain();

    return creator.createContext();
  }

  /**
   * @param instance
   * @param typeRegister
   * @param typeName if null given, uses the first type of the register as current type
   */
  private static void initRegister(TestEnvironment instance, TypeRegister typeRegister, String typeName)
  {
    // startWith later reads the register back from this singleton when it copies the types into
    // the module.
    MiscDataAccess.getInstance().setTypeRegister(typeRegister);

    if (typeName == null)
    {
      // With a null typeName, the first name in the register becomes current, so the register must
      // hold at least one type.
      typeName = typeRegister.getTypeNames().get(0);
    }

    instance.handler.getSessionBean().setCurrentType(typeName);

    // The XML file is deleted first, so each environment starts with an empty XML data source.
    File xmlFile = new File(JUnitTestsConstants.getOutputDirectory("test_env"), "test_environment.xml");
    xmlFile.delete();

    XmlDataSource dummy = new XmlDataSource(xmlFile, false);

    // The XML source is registered under a newly created DataContext.
    DataTestEnvironment.registerInStorageCenter(DataContext.create(), dummy);
  }

  public static ContextHandler startEmpty()
  {
    // Only the constructor runs: a handler and a dummy project, with no types and no display
    // configurations.
    TestEnvironment instance = new TestEnvironment();
    return instance.getHandler();
  }

  public static ContextHandler startWithTeilnehmer()
  {
    TypeRegister typeRegister = TypeDefinitionTestdata.createTeilnehmer();
    DisplayConfig displayConfig = TestDisplayConfigCreator.createTeilnehmerDisplayConfig();

    return startWith(typeRegister, "teilnehmer", displayConfig);
  }

  public static ContextHandler startWithFeldtypenNichtEditierbar()
  {
    TypeRegister typeRegister = TypeDefinitionTestdata.createFeldtypenNichtEditierbar();
    DisplayConfig displayConfig = TestDisplayConfigCreator.createFeldtypenNichtEditierbarDisplayConfig();

    return startWith(typeRegister, "feldtypen", displayConfig);
  }

  /**
   * Unlike the other variants, this one sets only the register and the current type; it adds no
   * display configurations and copies no types into the module.
   */
  public static ContextHandler startWithDatentypen()
  {
    TestEnvironment instance = new TestEnvironment();

    TypeRegister typeRegister = TypeDefinitionTestdata.createDatentypen();
    initRegister(instance, typeRegister, null);

    return instance.getHandler();
  }

  public static ContextHandler startWithFeldtypen()
  {
    TypeRegister typeRegister = TypeDefinitionTestdata.createFeldtypen();
    DisplayConfig displayConfig = TestDisplayConfigCreator.createFeldtypenDisplayConfig();

    // startWith adds the types to the module after setting the register.
    initFileAccess();

    // Null makes the first type of the Feldtypen register the current one.
    return startWith(typeRegister, null, displayConfig);
  }

  public static ContextHandler startWithHotels()
  {
    TypeRegister typeRegister = TypeDefinitionTestdata.createHotels();
    DisplayConfig displayConfig = TestDisplayConfigCreator.createHotelsDisplayConfig();
    DisplayConfig displayConfigMerkmal = TestDisplayConfigCreator.createHotelsAusstattungsmerkmalDisplayConfig();

    // File access is set before startWith, so image paths resolve against the test images
    // directory.
    initFileAccess();

    return startWith(typeRegister, "hotel", displayConfig, displayConfigMerkmal);
  }

  public static void initJUnitInputStreamProvider()
  {
    // Replaces the global provider in SystemInst, so file reads during tests go through the class
    // below.
    SystemInst.setFileInputStreamProvider(new JUnitFileInputStreamProvider());
  }

  private static ContextHandler startWith(TypeRegister typeRegister, String parentTypeName,
    DisplayConfig... displayConfigs)
  {
    // The order matters: the constructor installs the dummy project whose first module
    // addAllTypesToModule fills, and initRegister must store the register before the types are
    // copied.
    TestEnvironment instance = new TestEnvironment();
    initRegister(instance, typeRegister, parentTypeName);

    DisplayConfigRegister displayConfigRegister = AppState.get().getDisplayConfigRegister();

    // Each configuration is added to the application-wide register; with no varargs, none are
    // added.
    for (DisplayConfig displayConfig : displayConfigs)
    {
      displayConfigRegister.addDisplayConfig(displayConfig);
    }

    addAllTypesToModule();

    return instance.getHandler();
  }

  private static void initDummyProject()
  {
    // The dummy project gets a USER content module, created with null as the second ContentInst
    // argument.
    ContentConfig moduleConfig = new ContentConfig(ModuleConfigConstants.ContentType.USER);
    ContentInst moduleInst = new ContentInst(moduleConfig, null);

    ProjectConfig projectConfig = new ProjectConfig("Default", null, null);
    ProjectInst project = new ProjectInst(projectConfig);
    project.setContent(moduleInst);

    // The project becomes the current instance and its configuration is registered, so
    // getCurrentInstance finds it later.
    ProjectsManager.setCurrentInstance(project);
    ProjectsManager.addProjectConfiguration(projectConfig);
  }

  private static void initFileAccess()
  {
    initJUnitInputStreamProvider();
    // The uploads directories are derived from the test images source directory.
    AppStateSystem.get().setUploadsDirectories(AppConstants.getUploadsDirectory(JUnitTestsConstants.getSourceDirImages()));
  }

  /**
   * Provides input streams for files below the test images directory
   */
  private static class JUnitFileInputStreamProvider implements SystemInst.IFileInputStreamProvider
  {
    @Override
    public InputStream getStream(String filepath)
    {
      // The stream stays null if opening fails after the existence check; the error is logged and
      // null is returned.
      InputStream stream = null;

      File file = new File(JUnitTestsConstants.getSourceDirImages(), filepath);
      // A missing file throws IllegalArgumentException with the absolute path instead of returning
      // null.
      if (!file.exists())
      {
        throw new IllegalArgumentException("File missing: " + file.getAbsolutePath());
      }

      try
      {
        // The caller receives an open stream and is responsible for closing it.
        stream = new FileInputStream(file);
      }
      catch (FileNotFoundException e)
      {
        Log.error("Error reading input stream", e);
      }

      return stream;
    }

    @Override
    public boolean existsFile(String filepath)
    {
      // Uses the same base directory as getStream, so true here means getStream will find the
      // file.
      return new File(JUnitTestsConstants.getSourceDirImages(), filepath).exists();
    }

    @Override
    public List<String> getContent(String filepath)
    {
      // Directory listing is not simulated and always gives an empty list.
      return new ArrayList<String>();
    }
  }

  /**
   * Adds all types to the first module, which is used as current module
   */
  private static void addAllTypesToModule()
  {
    ProjectInst projectInst = ProjectsManager.getCurrentInstance();
    // Copies every type definition from the MiscDataAccess register into the current project's
    // first module. This relies on initDummyProject having installed a project with a module.
    projectInst.getFirstModule().getTypeRegister().addTypes(MiscDataAccess.getInstance().getTypeRegister().getTypeDefinitions());
  }

}
