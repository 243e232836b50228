/*
 * Holds static state shared by SQL tests: an output file and two SQL helpers. All three start
 * null, and DeleteRecordsTest calls the old helper.
 */
package com.ralrebex.data.sql;

import com.ralrebex.data.base.BaseTest;
import com.ralrebex.data.sql.source.SQLHelperOld;
import com.ralrebex.data.sql.source.SqlHelper;

import java.io.File;

public class SqlBaseTest extends BaseTest {

	protected static File outputFile = null;
	protected static SqlHelper sqlHelper = null;
	protected static SQLHelperOld sqlHelperOld = null;

}
