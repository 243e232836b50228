package com.ralrebex.data.sql;

/**
 * Helper to delete records for test setup.
 */
@Deprecated
public class DeleteRecordsTest extends SqlBaseTest {

	/**
	 * Delete the content of the given table.
	 *
	 * @param baseId
	 * @throws Exception
	 */
	public static void delete(String baseId) throws Exception {
		// Relies on the static sqlHelperOld from SqlBaseTest, which starts as null.
		sqlHelperOld.deleteContent(baseId);
	}

}
