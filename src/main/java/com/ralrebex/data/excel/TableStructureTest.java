/*
 * Checks that the termin sheet's header row grows when the type register is swapped for an
 * extended termin definition between two inserts of the same record. The first insert uses the
 * basic definition, so relevanz gets no column even though the record carries a value for it. The
 * second insert uses the extended definition, which adds that column.
 */
package com.ralrebex.data.excel;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.spreadsheet.IWorkbook;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import org.junit.Assert;

public class TableStructureTest extends BaseExcelTest {

    public void testAddMoreColumns() throws Exception {
        String TERMIN = "termin";

        initExcelTmpEmpty("excel_default");

        // add term with default type

        Record record = TestDataProvider.createTermin(1L, "Blumengießen", DateUtils.parseDateLocal(L.Ln.de, "01.01.2015"));
        record.setStringValue("relevanz", "gering");

        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTermin());

        DataHandle.insertIgnoreHistory(context, record);

        // check the columns

        IWorkbook workbook = getCurrentWorkbook();

        // Expected width is 3 plus 5, so eight header cells; after the extended type is installed
        // the check below expects nine.
        int countColumns = 3;
        countColumns += 5;

        IRow headingsRow = workbook.getSheet(TERMIN).getHeaderRow();
        Assert.assertEquals(countColumns, headingsRow.getCells().size());

        Assert.assertTrue(ExcelCheckUtils.hasColumnNameValue(workbook, TERMIN, "titel"));
        Assert.assertTrue(ExcelCheckUtils.hasColumnNameValue(workbook, TERMIN, "datum"));
        Assert.assertFalse(ExcelCheckUtils.hasColumnNameValue(workbook, TERMIN, "relevanz"));

        // add more columns for extended type

        MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTerminExtended());

        DataHandle.insertIgnoreHistory(context, record);

        // headingsRow was fetched before the second insert, so this expects the same row object to
        // show the added column without reading the sheet again.
        Assert.assertEquals(9, headingsRow.getCells().size());

        Assert.assertTrue(ExcelCheckUtils.hasColumnNameValue(workbook, TERMIN, "relevanz"));
    }

}
