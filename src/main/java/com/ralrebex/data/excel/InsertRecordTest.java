/*
 * Tests inserting records into an Excel-backed data source, using the context and dataSource
 * fields set up by the base class. Each test first calls initExcelTmpEmpty for the same workbook
 * name. It then sets the type register on the MiscDataAccess singleton, inserts records one by one
 * through DataHandle.insertIgnoreHistory, and writes the workbook with persist. None of the tests
 * asserts anything, so a test passes when no step throws.
 */
package com.ralrebex.data.excel;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.excel.input.TestDataFromFiles;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class InsertRecordTest extends BaseExcelTest {

    /**
     * new Date(100, 2, 2) is the deprecated year-minus-1900, zero-based-month constructor, meaning
     * 2 March 2000.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void testInsertTeilnehmer() throws Exception {
        initExcelTmpEmpty("excel_default");

        // The storage-center registration is done here and in testInsertTermine, but not in
        // testInsertTeilnehmerMitKontakte.
        DataTestEnvironment.registerInStorageCenter(context, dataSource);

        Record record = new Record("teilnehmer");
        // A single record with a fixed id of 1 is built by hand, unlike the other tests, which
        // take their records from files or a provider.
        record.setId(1L);
        record.setStringValue("vorname", "Thomas");
        record.setStringValue("name", "Anders");
        record.addSubValue("geburtsdatum", new Date(100, 2, 2));

        // The shared type register is set before the insert, which runs against it.
        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

        DataHandle.insertIgnoreHistory(context, record);

        dataSource.persist();
    }

    @Test
    public void testInsertTeilnehmerMitKontakte() throws Exception {
        initExcelTmpEmpty("excel_default");

        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

        // Every participant record is inserted before any contact record is read or inserted.
        List<Record> teilnehmerList = TestDataFromFiles.readTeilnehmer40();
        for (Record record : teilnehmerList) {
            DataHandle.insertIgnoreHistory(context, record);
        }

        List<Record> kontakteList = TestDataFromFiles.readTeilnehmerKontakte();
        for (Record record : kontakteList) {
            DataHandle.insertIgnoreHistory(context, record);
        }

        // persist writes the workbook to the file. initExcelTmpRead then reopens that same file
        // without deleting it.
        dataSource.persist();

        initExcelTmpRead("excel_default");
    }

    @Test
    public void testInsertTermine() throws Exception {
        initExcelTmpEmpty("excel_default");

        DataTestEnvironment.registerInStorageCenter(context, dataSource);

        TypeRegister typeRegister = TypeDefinitionTestdata.createTermin();
        // The default system types are merged into the appointment register, so the one register
        // set below holds both groups of types.
        typeRegister.addTypes(TypeDefinitionTestdata.createDefaultSystemTypes());
        MiscDataAccess.getInstance().setTypeRegister(typeRegister);

        List<Record> records = TestDataProvider.createTermine();
        for (Record record : records) {
            DataHandle.insertIgnoreHistory(context, record);
        }

        dataSource.persist();

    }

}
