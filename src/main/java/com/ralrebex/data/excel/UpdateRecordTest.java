/*
 * Inserts one teilnehmer record into a freshly emptied Excel file, changes its first and last name
 * on the same object, updates it and persists the result; the test makes no assertions.
 */
package com.ralrebex.data.excel;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.util.Date;

import org.junit.Test;

public class UpdateRecordTest extends BaseExcelTest {

    @SuppressWarnings("deprecation")
    @Test
    public void testExcel() throws Exception {
        initExcelTmpEmpty("excel_default");

        DataTestEnvironment.registerInStorageCenter(context, dataSource);

        Record record = new Record("teilnehmer");
        record.setId(1L);
        record.setStringValue("vorname", "Thomas");
        record.setStringValue("name", "Anders");
        record.addSubValue("geburtsdatum", new Date(100, 2, 2));

        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

        DataHandle.insertIgnoreHistory(context, record);

        record.setStringValue("vorname", "Angelika");
        record.setStringValue("name", "Buchmann");

        // The update is given the same Record instance with id 1 that was inserted above, now
        // holding the new names.
        DataHandle.updateIgnoreHistory(context, record);

        // Persist is called once, after both the insert and the update.
        dataSource.persist();
    }

}
