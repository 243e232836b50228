/*
 * Tests moving a module's records to a second target directory. Each test builds old and new
 * TypeSettings with ModuleUpdaterTest.createSettings under dir/0_old and dir/1_new, fills the old
 * project, and calls performCopy. performCopy takes its source from
 * ProjectsManager.getCurrentInstance(), so it must run after the setup has opened the old project.
 * It copies the data with ModuleDataTransfer.copyData and then writes the type configuration into
 * the target with ConfigWriteModule.writeTypes. The XML tests then read the target file and check
 * the copied records.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.common.utils.XmlAssert;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.write.ConfigWriteModule;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.storage.PrepareStorageCenterTask;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.transfer.ModuleDataTransfer;
import com.ralrebex.htmlclient.environment.CreateModuleForTest;
import com.ralrebex.tests.AssertProjectXml;

import java.io.File;

import org.jdom2.Document;
import org.jdom2.Element;
import org.joda.time.DateTime;
import org.junit.Test;

/**
 * Test creation of modules
 *
 */
public class ModuleUpdaterTest_Copy {

    /**
     * Target directory of the running test, assigned at the start of each test.
     */
    private File dir = null;


    /**
     * Test copy instances to a target with same storage type
     *
     * @throws Exception
     */
    @Test
    public void testCopyDataXml() throws Exception {

        // This class has no @Before method, so the environment is started inside the test itself.
        ApplicationTestEnvironment.startEmpty();

        dir = BaseTest.getTargetDirWithCleanup("copy_data");

        File moduleOldDir = new File(dir, "0_old");
        // Old and new modules live side by side under dir, so the copy cannot overwrite its own
        // source file.
        File moduleNewDir = new File(dir, "1_new");

        TypeSettings oldTypeSettings = ModuleUpdaterTest.createSettings(moduleOldDir, "Project1",
                "list1", "Liste 1", DataSourceType.XML_STANDALONE_FILE, "liste.xml");

        // Same project, type, storage kind and filename as the source; only the base directory
        // differs.
        TypeSettings newTypeSettings = ModuleUpdaterTest.createSettings(moduleNewDir, "Project1",
                "list1", "Liste 1", DataSourceType.XML_STANDALONE_FILE, "liste.xml");

        // Opens the old project and inserts termin id 1; this becomes the current project that
        // performCopy reads from.
        ModuleUpdaterTest.createOldConfiguration(oldTypeSettings);

        performCopy(oldTypeSettings, newTypeSettings);


        // assert

        Pair<String, Document> pair = XmlUtils.readXML(
                new File(newTypeSettings.getBaseDirectory(), newTypeSettings.getFilename()));

        Element root = pair.getSecond().getRootElement();

        Element termin = XmlUtils.getChild(root, "termin", "termin");

        XmlAssert.hasAttribute(termin, "id", "1");
        XmlAssert.hasElementWithChild(termin, "titel", "Essen gehen");
        // The date is expected at second precision, so the 1 millisecond set in
        // createOldConfiguration does not appear in the text.
        XmlAssert.hasElementWithChild(termin, "datum", "2015-01-01 01:01:01");

        // Besides the records, the written file must also hold the type configuration written by
        // writeTypes.
        AssertProjectXml.assertHasType(root);
    }


    /**
     * Test copy instances to a target with a different storage type
     *
     * @throws Exception
     */
    @Test
    public void testCopyDataBinary() throws Exception {

        dir = BaseTest.getTargetDirWithCleanup("copy_data_binary");

        File moduleOldDir = new File(dir, "0_old");
        File moduleNewDir = new File(dir, "1_new");

        TypeSettings oldTypeSettings = ModuleUpdaterTest.createSettings(moduleOldDir, "Project1",
                "list1", "Liste 1", DataSourceType.XML_STANDALONE_FILE, "liste.xml");

        TypeSettings newTypeSettings = ModuleUpdaterTest.createSettings(moduleNewDir, "Project1",
                "list1", "Liste 1", DataSourceType.KEY_VALUE, "liste.bin");

        ModuleUpdaterTest.createOldConfiguration(oldTypeSettings);

        performCopy(oldTypeSettings, newTypeSettings);
    }


    /**
     * Test copy instances to a target with same storage type, including sub types
     *
     * @throws Exception
     */
    @Test
    public void testCopyDataXml_WithSubtypes() throws Exception {

        ApplicationTestEnvironment.startEmpty();

        dir = BaseTest.getTargetDirWithCleanup("copy_data_subtypes");

        File moduleOldDir = new File(dir, "0_old");
        File moduleNewDir = new File(dir, "1_new");

        TypeSettings oldTypeSettings = ModuleUpdaterTest.createSettings(moduleOldDir, "Project1",
                "list1", "Liste 1", DataSourceType.XML_STANDALONE_FILE, "liste.xml");

        TypeSettings newTypeSettings = ModuleUpdaterTest.createSettings(moduleNewDir, "Project1",
                "list1", "Liste 1", DataSourceType.XML_STANDALONE_FILE, "liste.xml");

        TypeRegister typeRegister = TypeDefinitionTestdata.createTeilnehmer();

        // Creates the old project from the teilnehmer register instead of createOldConfiguration,
        // so no termin data exists here.
        CreateModuleForTest.createProjectWithTypes(oldTypeSettings, typeRegister);

        // Data context for module "Module1", shared by the handle that writes both records.
        IDataContext context = DataContext.create("Module1", null);
        DataHandle handler = DataHandle.create(context);

        Record teilnehmer = TestDataProvider.createTeilnehmer(true, "Andreas", "Klugfeld");
        // The teilnehmer id is fixed at 1 so the assertion on the copied teilnehmer can expect id
        // "1".
        teilnehmer.setId(1L);
        Record kontakt = TestDataProvider.createKontakt(1L,
                1L,
                "Telefonat",
                new DateTime(2017, 1, 1, 1, 1).toDate(),
                "Absprache zu Wohnung");

        handler.addInsert(teilnehmer);
        handler.addInsert(kontakt);

        // The two inserts are only queued until this call writes them.
        handler.performChanges();

        performCopy(oldTypeSettings, newTypeSettings);


        // assert

        Pair<String, Document> pair = XmlUtils.readXML(
                new File(newTypeSettings.getBaseDirectory(), newTypeSettings.getFilename()));

        Element root = pair.getSecond().getRootElement();

        // Both types are looked up in the same root, so a single target file must hold both kinds
        // of records.
        Element kontaktX = XmlUtils.getChild(root, "kontakt", "kontakt");

        XmlAssert.hasAttribute(kontaktX, "id", "1");
        XmlAssert.hasElementWithChild(kontaktX, "typ", "Telefonat");

        Element teilnehmerX = XmlUtils.getChild(root, "teilnehmer", "teilnehmer");

        XmlAssert.hasAttribute(teilnehmerX, "id", "1");
        XmlAssert.hasElementWithChild(teilnehmerX, "vorname", "Andreas");
    }

    /**
     * Test Copy Function for moving data
     * @param oldTypeSettings
     * @param newTypeSettings
     * @throws Exception
     */
    private void performCopy(TypeSettings oldTypeSettings, TypeSettings newTypeSettings) throws Exception {

        //Collect information of types and configuration
        TypeRegister registerModule = getTypeRegisterModule();
        // Collects results during copyData and is then passed to writeTypes, so it spans both
        // steps.
        TransferResults copyResult = new TransferResults();
        DataSourceConfig dataSourceDest = getDataSourceDest(newTypeSettings);
        // The storage center is built from the new settings, so the configuration is written to
        // the target and not the source.
        StorageCenter storageCenter = getStorageCenter(newTypeSettings);

        TransferSettings settings = TransferSettings.create();
        // Transfer settings use English as their language.
        settings.setLn(L.Ln.en);
        // Copies the records of the current project from the old settings to the destination data
        // source, restricted to the types in registerModule.
        ModuleDataTransfer.copyData(ProjectsManager.getCurrentInstance(),
                oldTypeSettings,
                newTypeSettings,
                registerModule,
                dataSourceDest,
                settings,
                copyResult);

        // write new configuration
        ConfigWriteModule update = new ConfigWriteModule();
        // Runs after the copy and is given the copy results, writing the types of registerModule
        // into the new target.
        update.writeTypes(registerModule, newTypeSettings, storageCenter, ConfigAccess.getInstance(), copyResult);
    }

    /**
     * Get the Type Register from current project
     */
    private TypeRegister getTypeRegisterModule() {
        TypeRegister registerProject = ProjectsManager.getCurrentInstance().getTypeRegister();

        // Only user type definitions go into the new register named "copy-for-save-as", so the
        // copy and the written configuration cover just those types.
        return new TypeRegister("copy-for-save-as")
            .addTypes(registerProject.getTypeDefinitionsUserOnly());
    }

    /**
     * Get the Data Source by current TypeSettings
     */
    private DataSourceConfig getDataSourceDest(TypeSettings newTypeSettings) {
        DataSourceConfigValues config = DataSourceUtil.createDataSourceConfigValues(newTypeSettings);
        // The destination data source is derived from the new settings' storage values and base
        // directory.
        return DataSourceUtil.createDataSourceConfig(newTypeSettings.getBaseDirectoryAsFile(), config);
    }

    /**
     * Get the Storage Center from current TypeSettings
     */
    private StorageCenter getStorageCenter(TypeSettings newTypeSettings) {
        // Builds a storage center for the new settings' target.
        return PrepareStorageCenterTask.createTarget(newTypeSettings);
    }
}
