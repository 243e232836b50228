/*
 * Base for Excel-backed tests: each init method creates a fresh DataContext, wraps an .xlsx file
 * in an ExcelDataSource and registers that pair with the storage center, and subclasses then work
 * through the protected context and dataSource fields. The init methods differ only in how the
 * file is chosen and whether it is deleted first, so initExcelTmpEmpty followed by
 * initExcelTmpRead on the same name writes one file and then re-opens it. getCurrentWorkbook must
 * come after an init call, because it looks up the write data source by the current context.
 */
package com.ralrebex.data.excel;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.excel.source.ExcelWriteDataSource;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.ExcelDataSource;
import com.ralrebex.data.spreadsheet.IWorkbook;

import java.io.File;

public class BaseExcelTest extends BaseTest {

    protected DataContext context;
    protected IDataSource dataSource;

    /*
     * init a data source from an ".xlsx" file, deleting the file first.
     * Registers the data source for the current context.
     */
    protected void initExcelTmpEmpty(String filename) {
        File file = new File(JUnitTestsConstants.getOutputDirectory("excel_misc"), filename + ".xlsx");

        // The result of delete is ignored, so a file that does not exist yet causes no error, and
        // each test starts without old data.
        file.delete();

        Log.info("JUnit Excel-File: " + file.getAbsolutePath());

        // context is always required
        context = DataContext.create();

        dataSource = new ExcelDataSource(file);

        DataTestEnvironment.registerInStorageCenter(context, dataSource);
    }

    /*
     * init without initially deleting the file
     */
    protected void initExcelTmpRead(String filename) {
        File file = new File(JUnitTestsConstants.getOutputDirectory("excel_misc"), filename + ".xlsx");

        context = DataContext.create();

        dataSource = new ExcelDataSource(file);

        DataTestEnvironment.registerInStorageCenter(context, dataSource);
    }

    protected void initExcelFromFile(File file) {
        context = DataContext.create();

        dataSource = new ExcelDataSource(file);

        DataTestEnvironment.registerInStorageCenter(context, dataSource);
    }

    protected IWorkbook getCurrentWorkbook() {
        ExcelWriteDataSource dataSource = (ExcelWriteDataSource) AppStateProjectData.get()
                .getStorageCenter()
                .getWriteDataSource(context, true);
        IWorkbook workbook = dataSource.getData().getWorkbook();

        return workbook;
    }

}
