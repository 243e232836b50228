/*
 * Tests for building and updating modules. The three create tests fill a TypeSettings with a base
 * directory, project, type, label and storage kind, pass it to ModuleUpdater.saveProjectInTarget,
 * and then check only that the expected file exists. testUpdateConfiguration first builds a
 * project with termin data. It then writes a changed termin definition through
 * ConfigWriteType.updateConfiguration and reopens the project to see the new field kind. The merge
 * test calls TypeDefinitionMergeCopy directly. The static helpers createSettings and
 * createOldConfiguration are also used by ModuleUpdaterTest_Copy.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.type.merge.TypeDefinitionMergeCopy;
import com.ralrebex.config.write.ConfigWriteType;
import com.ralrebex.data.access.InsertDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.htmlclient.environment.CreateModuleForTest;

import java.io.File;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test creation of modules
 *
 */
public class ModuleUpdaterTest {

    /**
     * Target directory of the running test; each test assigns it from getTargetDirWithCleanup
     * before use, so no test reads a value set by another.
     */
    private File dir = null;


    /**
     * Initialize application
     */
    @Before
    public void init() {
        // JUnit runs this before every @Test method, so startEmpty is called once per test before
        // any settings or projects are built.
        ApplicationTestEnvironment.startEmpty();
    }


    /**
     * Test create module as XML and save
     *
     * @throws Exception
     */
    @Test
    public void testCreateModuleXmlFile() throws Exception {

        // All create tests pass the same name "create_module", so they write into one shared
        // target directory.
        dir = BaseTest.getTargetDirWithCleanup("create_module");

        TypeSettings typeSettings = new TypeSettings();
        typeSettings.setBaseDirectory(dir);
        typeSettings.setProjectName("MyProject");
        typeSettings.setTypeName("personen");
        typeSettings.setViewLabel("Personen");
        // The filename given here is the exact name checked for in dir after saving, so both must
        // change together.
        typeSettings.setStorage(DataSourceType.XML_STANDALONE_FILE, "ProjektPersonen.xml");

        ModuleUpdater.saveProjectInTarget(typeSettings);

        File file = new File(dir, "ProjektPersonen.xml");
        // Only existence is asserted; the file content is not inspected.
        Assert.assertTrue(file.exists());
    }


    /**
     * Test create module as binary and save
     *
     * @throws Exception
     */
    @Test
    public void testCreateModuleBinaryFile() throws Exception {

        dir = BaseTest.getTargetDirWithCleanup("create_module");

        TypeSettings typeSettings = new TypeSettings();
        typeSettings.setBaseDirectory(dir);
        typeSettings.setProjectName("MyProject");
        typeSettings.setTypeName("personen");
        typeSettings.setViewLabel("Personen");
        // KEY_VALUE storage with file "personen.ap", the name looked up in dir below.
        typeSettings.setStorage(DataSourceType.KEY_VALUE, "personen.ap");

        ModuleUpdater.saveProjectInTarget(typeSettings);

        File file = new File(dir, "personen.ap");
        Assert.assertTrue(file.exists());
    }


    /**
     * Test create module as one-directory XML
     *
     * @throws Exception
     */
    public void testCreateModuleXmlFiles() throws Exception {

        dir = BaseTest.getTargetDirWithCleanup("create_module");

        TypeSettings typeSettings = new TypeSettings();
        typeSettings.setBaseDirectory(dir);
        typeSettings.setProjectName("MyProject");
        typeSettings.setTypeName("personen");
        typeSettings.setViewLabel("Personen");
        // With XML_ONE_DIRECTORY the assertions below check two paths, neither of which is the
        // "personen.xml" passed here.
        typeSettings.setStorage(DataSourceType.XML_ONE_DIRECTORY, "personen.xml");

        ModuleUpdater.saveProjectInTarget(typeSettings);

        File projectsFile = new File(dir, "New.apl");
        Assert.assertTrue(projectsFile.exists());

        // A path relative to dir, resolved by the File constructor into nested folders.
        File moduleFile = new File(dir, "files/modules/MyModule/configuration.xml");
        Assert.assertTrue(moduleFile.exists());
    }


    /**
     * Test updating configuration with type changes
     *
     * @throws Exception
     */
    @Test
    public void testUpdateConfiguration() throws Exception {

        this.dir = BaseTest.getTargetDirWithCleanup("module_updater_update_type");

        // createSettings also sets the view name, here "list1" plus "_list", giving "list1_list".
        TypeSettings oldTypeSettings = ModuleUpdaterTest.createSettings(dir, "Project1", "list1", "Liste 1",
                DataSourceType.XML_STANDALONE_FILE, "liste.xml");

        // Creates the project and inserts one termin record; this must happen before the type
        // lookup below, which reads the project it opens.
        ModuleUpdaterTest.createOldConfiguration(oldTypeSettings);

        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("termin");

        // Baseline check: titel starts as a text field and not a text area, so the inverted
        // assertions after the update show a real change.
        TypeAttribute attribute = typeDefinition.getAttributeUser("titel");
        Assert.assertTrue(attribute.getFieldDefinition().isTextField());
        Assert.assertTrue(!attribute.getFieldDefinition().isTextArea());

        TypeDefinition oldTypeDefinition = TypeDefinitionTestdata.createTerminExtended().getTypeDefinition("termin");

        // Old and new definitions come from separate createTerminExtended calls; only the new one
        // is altered next.
        TypeDefinition typeDefinitionNew = TypeDefinitionTestdata.createTerminExtended().getTypeDefinition("termin");

        // The replacement keeps the name titel but uses STRING_500 with a TextAreaDefinition, so
        // the field kind is the only visible difference.
        TypeAttribute attributeTitleNew = new TypeAttribute("titel", null, DateConstants.AttributeDataType.STRING_500,
                new TextAreaDefinition("titel", null));
        typeDefinitionNew.replaceAttribute(attributeTitleNew);

        // The same settings are given as old and new, so only the type definition differs between
        // the two sides of the update.
        new ConfigWriteType().updateConfiguration(oldTypeSettings, oldTypeSettings,
                oldTypeDefinition,
                typeDefinitionNew,
                AppStateProjectData.get().getStorageCenter(),
                ConfigAccess.getInstance());

        // close and reopen (memory data still contains old data)
        ProjectsManager.reopenCurrentProject(true);

        // Read again after the reopen, since the definition fetched earlier reflects the state
        // before the update.
        typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("termin");

        attribute = typeDefinition.getAttributeUser("titel");

        Assert.assertTrue(!attribute.getFieldDefinition().isTextField());
        Assert.assertTrue(attribute.getFieldDefinition().isTextArea());
    }


    /**
     * An attribute that keeps its key but gets a new name and a new field kind is merged in.
     */
    @Test
    public void testMergeRenamedKeyedAttribute() {
        TypeDefinition oldTypeDefinition = TypeDefinitionTestdata.createTerminExtended().getTypeDefinition("termin");

        // The new definition holds a single attribute named bezeichnung carrying the key
        // "key-titel"; the merge is expected to map it onto the old titel through that key.
        TypeDefinition typeDefinitionNew = new TypeDefinition("termin", false);
        typeDefinitionNew.addUserAttribute(new TypeAttribute("bezeichnung", null, DateConstants.AttributeDataType.STRING_500,
                new TextAreaDefinition("bezeichnung", null)).setKey("key-titel"));

        TypeDefinition merged = new TypeDefinitionMergeCopy(oldTypeDefinition, typeDefinitionNew).applyAttributeChanges();

        // The attribute is looked up under its new name, and its field must now be a text area.
        Assert.assertTrue(merged.getAttributeUser("bezeichnung").getFieldDefinition().isTextArea());
    }


    /**
     * Builds a project from createTerminExtended and inserts one termin with id 1, title "Essen
     * gehen" and date 2015-01-01 01:01:01.001; the insert only works after the project exists.
     */
    protected static void createOldConfiguration(TypeSettings oldTypeSettings) throws Exception {

        CreateModuleForTest.createProjectWithTypes(oldTypeSettings, TypeDefinitionTestdata.createTerminExtended());

        InsertDataAccess.getInstance().insertRecordSimple(DataContext.create(),
                TestDataProvider.createTermin(1L, "Essen gehen", new DateTime(2015, 1, 1, 1, 1, 1, 1)), null, true);
    }


    /**
     * Builds settings for one type; besides the given values, it derives the view name, e.g.
     * typeName "list1" gives "list1_list".
     */
    protected static TypeSettings createSettings(File path, String projectName, String typeName, String viewLabel,
            DataSourceType dataSourceConfigType, String filename) {

        TypeSettings typeSettings = new TypeSettings();
        typeSettings.setBaseDirectory(path);
        typeSettings.setProjectName(projectName);
        typeSettings.setTypeName(typeName);
        typeSettings.setViewName(typeName + "_list");
        typeSettings.setViewLabel(viewLabel);
        typeSettings.setStorage(dataSourceConfigType, filename);

        return typeSettings;
    }

}
