/*
 * Reinitialises the test data source on the given file and returns every record of one type that
 * reading then yields.
 */
package bin.util;

import bin.access.TestDataSource;
import bin.access.TestReadDataAccess;

import com.ralrebex.common.data.Record;

import java.io.File;
import java.util.List;

public class TestUtil {

    public static List<Record> readAll(File file, String typeName) throws Exception
    {
        TestDataSource.init(file);
        return TestReadDataAccess.readRecords(typeName);
    }
}
