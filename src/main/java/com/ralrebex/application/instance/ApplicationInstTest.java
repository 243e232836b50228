/*
 * Tests that the same project can be loaded either from one XML file or from a directory of module
 * XML files. Each test opens the project in an empty environment and then reads the current
 * instance back from ProjectsManager. Both tests check the project name and that the project data
 * source is a standalone XML file. The content data source type must match how the project was
 * opened.
 */
package com.ralrebex.application.instance;

import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;

import java.io.File;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Test;

public class ApplicationInstTest {

    /**
     * Single XML file holding the whole project, read from the read-only configurations directory.
     */
    private static final File HANDWERKER_XML = new File(
            JUnitTestsConstants.getReadonlyDirectory("configurations"), "single_xml/Project_xml_handwerker.xml");

    /**
     * Directory of separate module XML files for the same project.
     */
    private static final File HANDWERKER_MODULE_XMLS = new File(
            JUnitTestsConstants.getReadonlyDirectory("configurations"), "modules_xml/handwerker");

    @Test
    public void testReadProjectXML() throws IOException {

        // Opens the project in an empty environment, so the instance read below is the one this
        // test loads.
        ApplicationTestEnvironment.startEmpty();

        // read project
        ApplicationInst.openProjectInFile(HANDWERKER_XML);

        // Read after opening, because the opened project becomes the current instance.
        ProjectInst project = ProjectsManager.getCurrentInstance();

        DataSourceConfig systemDataSourceConfig = project.getConfiguration().getProjectDataSourceConfig();

        Assert.assertEquals("Default", project.getName());
        Assert.assertEquals(DataSourceType.XML_STANDALONE_FILE, systemDataSourceConfig.getType());

        ContentInst module = project.getContent();
        // When the project is loaded from one file, its content comes from a standalone XML file
        // as well.
        Assert.assertEquals(DataSourceType.XML_STANDALONE_FILE, module.getDataSourceConfig().getType());
    }

    @Test
    public void testReadModulesXML() throws IOException {

        // Starts from an empty environment, then opens the project from the module XML directory.
        ApplicationTestEnvironment.startEmpty();

        // read project
        ApplicationInst.openProjectInDirectory(HANDWERKER_MODULE_XMLS);

        ProjectInst project = ProjectsManager.getCurrentInstance();

        DataSourceConfig systemDataSourceConfig = project.getConfiguration().getProjectDataSourceConfig();

        Assert.assertEquals("Default", project.getName());
        Assert.assertEquals(DataSourceType.XML_STANDALONE_FILE, systemDataSourceConfig.getType());

        ContentInst module = project.getContent();
        Assert.assertEquals(DataSourceType.XML_MODULE_FILES, module.getDataSourceConfig().getType());
    }

}
