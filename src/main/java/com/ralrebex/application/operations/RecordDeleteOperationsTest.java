/*
 * Checks that deleting a parent record also removes its child records, using the same fixture data
 * stored as a binary file, an XML file and an SQLite directory. Each test prepares its working
 * file and then calls one shared helper. The helper starts the application on that file and reads
 * the child type. It asserts two known children, deletes parent id 1 and asserts that no children
 * remain.
 */
package com.ralrebex.application.operations;

import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.DataContext;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class RecordDeleteOperationsTest {

    @Test
    public void testDelete_Binary_WithSubtypes() throws Exception {

        // prepare
        File workingFile = JUnitTestsConstants.prepareReadonlyFile("delete/delete_with_subtypes/binary", "project.ap");
        testDuplicate_WithSubtypes(workingFile);
    }

    @Test
    public void testDelete_Xml_WithSubtypes() throws Exception {

        // prepare
        File workingFile = JUnitTestsConstants.prepareReadonlyFile("delete/delete_with_subtypes/xml", "project.apl");
        testDuplicate_WithSubtypes(workingFile);
    }

    @Test
    public void testDelete_Sqlite_WithSubtypes() throws Exception {

        // prepare
        File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("delete/delete_with_subtypes/sqlite");
        // The SQLite fixture is prepared as a directory, so the project file is picked from it by
        // its .apl extension.
        File workingFile = FileUtils.getFirstFile(workingDirectory, ".apl");
        testDuplicate_WithSubtypes(workingFile);
    }

    private void testDuplicate_WithSubtypes(File workingFile) throws Exception {

        final String TYPE_NAME = "planet";

        final String TYPE_NAME_CHILD = "region";

        ApplicationTestEnvironment.startWithFile(workingFile);

        // The context is created for the parent type but also serves the child reads below.
        IDataContext context = DataContext.create("Default", TYPE_NAME);

        List<Record> childRecordsBefore = ReadDataAccess.getInstance().readRecords(context, TYPE_NAME_CHILD, null, null, null);

        Assert.assertEquals(2, childRecordsBefore.size());

        Record record1 = childRecordsBefore.get(0);
        Record record2 = childRecordsBefore.get(1);

        // These checks rely on the read returning children in this fixed order.
        Assert.assertEquals("Pluto S\u00fcd", record1.getStringValue("bezeichnung"));
        Assert.assertEquals("Pluto Nord", record2.getStringValue("bezeichnung"));

        // Only the context and the parent id are supplied; every other argument is null or false.
        RecordDeleteOperations.deleteRecord(null, context, null, RecordId.create(TYPE_NAME, 1L), null, false);

        List<Record> childRecords = ReadDataAccess.getInstance().readRecords(context, TYPE_NAME_CHILD, null, null, null);

        // Zero means both regions belonged to planet 1 and were removed with it.
        Assert.assertEquals(0, childRecords.size());
    }

}
