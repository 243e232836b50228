/*
 * Round-trips teilnehmer and termin records through Excel files and checks what the read API
 * returns. The write tests insert under a fresh context, persist the data source to disk, then
 * call initExcelTmpRead on the same file name, so the reads go through a new context and data
 * source. The other tests read prepared files from the read-only test data directory. Each test
 * installs the type register it needs before inserting or reading.
 */
package com.ralrebex.data.excel;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.excel.input.TestDataFromFiles;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.Teilnehmer;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ReadRecordTest extends BaseExcelTest {

    @SuppressWarnings("deprecation")
    @Test
    public void testReadRecord() throws Exception {
        initExcelTmpEmpty("excel_default");

        Record record = new Record("teilnehmer");
        record.setId(1L);
        record.setStringValue("vorname", "Thomas");
        record.setStringValue("name", "Anders");
        // new Date(100, 2, 2) uses the deprecated constructor with years counted from 1900 and
        // zero-based months, giving 2 March 2000; this is why the method suppresses deprecation
        // warnings.
        record.addSubValue("geburtsdatum", new Date(100, 2, 2));

        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

        DataHandle.insertIgnoreHistory(context, record);

        // Persisting is required before re-opening: initExcelTmpRead builds a new data source from
        // the file, so only what was written to disk can be read back.
        dataSource.persist();

        initExcelTmpRead("excel_default");

        Record readRecord = ReadDataAccess.getInstance().readRecordWithSubtypes(context, Teilnehmer.get(1L), null, null);

        Assert.assertEquals("Thomas", readRecord.getStringValue("vorname"));
        Assert.assertEquals("Anders", readRecord.getStringValue("name"));
    }

    @Test
    public void testReadTeilnehmerFiltered1() throws Exception {
        initExcelTmpEmpty("excel_default");

        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

        List<Record> teilnehmerList = TestDataFromFiles.readTeilnehmer40();
        for (Record record : teilnehmerList) {
            DataHandle.insertIgnoreHistory(context, record);
        }

        dataSource.persist();

        initExcelTmpRead("excel_default");

        ReadConditions readConditions = new ReadConditions();
        readConditions.addStringIsCondition("vorname", "Birgit");
        List<Record> foundRecords = ReadDataAccess.getInstance().readRecords(context, "teilnehmer", null, readConditions, null);
        // Exactly one of the forty records has vorname Birgit, so the is-not condition below must
        // match the remaining 39; the two counts together cover all 40 rows.
        Assert.assertEquals(1, foundRecords.size());
        Assert.assertEquals("Schäfer", foundRecords.get(0).getStringValue("name"));

        readConditions = new ReadConditions();
        readConditions.addStringIsNotCondition("vorname", "Birgit");
        foundRecords = ReadDataAccess.getInstance().readRecords(context, "teilnehmer", null, readConditions, null);
        Assert.assertEquals(39, foundRecords.size());

        readConditions = new ReadConditions();
        readConditions.addStringLikeCondition("vorname", "B");
        foundRecords = ReadDataAccess.getInstance().readRecords(context, "teilnehmer", null, readConditions, null);
        // The like condition with "B" matches two first names in this data, and the assertions
        // also depend on the order Bärbel, then Birgit.
        Assert.assertEquals(2, foundRecords.size());
        Assert.assertEquals("Bärbel", foundRecords.get(0).getStringValue("vorname"));
        Assert.assertEquals("Birgit", foundRecords.get(1).getStringValue("vorname"));

    }

    @Test
    public void testReadTeilnehmerMitKontakten() throws Exception {
        File inputPath = JUnitTestsConstants.getReadonlyDirectory("testdaten");
        File inputFile = new File(inputPath, "teilnehmer40_kontakte.xlsx");

        initExcelFromFile(inputFile);

        TypeRegister typeRegister = TypeDefinitionTestdata.createTeilnehmer();
        MiscDataAccess.getInstance().setTypeRegister(typeRegister);

        // Reads every teilnehmer with its kontakt records attached as complex sub-records; the
        // expected counts 6, 2 and 0 for the first three rows include a participant without
        // contacts.
        List<Record> teilnehmerList = ReadDataAccess.getInstance().readRecordsWithSubtypes(context, typeRegister.getTypeDefinition("teilnehmer"),
                Arrays.asList(new TypeDefinition[] { typeRegister.getTypeDefinition("kontakt") }), null, null);

        Record teilnehmer1 = teilnehmerList.get(0);
        Record teilnehmer2 = teilnehmerList.get(1);
        Record teilnehmer3 = teilnehmerList.get(2);

        Assert.assertEquals(6, teilnehmer1.getSubRecordsComplex().size());
        Assert.assertEquals(2, teilnehmer2.getSubRecordsComplex().size());
        Assert.assertEquals(0, teilnehmer3.getSubRecordsComplex().size());
    }

    @Test
    public void testReadTermine() throws Exception {
        File inputPath = JUnitTestsConstants.getReadonlyDirectory("testdaten");
        File inputFile = new File(inputPath, "termine1.xlsx");

        initExcelFromFile(inputFile);

        DataTestEnvironment.registerInStorageCenter(context, dataSource);

        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTermin());

        // No conditions are passed, so all termin rows are read; the assertions index positions 0
        // and 4, so the file must hold at least five rows in that order.
        List<Record> terminList = ReadDataAccess.getInstance().readRecords(context, "termin", null, null, null);

        Assert.assertEquals("Training", terminList.get(0).getStringValue("titel"));
        Assert.assertEquals("Weihnachtsmarkt", terminList.get(4).getStringValue("titel"));

    }

}
