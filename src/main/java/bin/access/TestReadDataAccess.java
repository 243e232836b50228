/*
 * Reads records of a named type through the shared TestDataSource, ignoring subtypes: readRecord
 * fetches one by type and id, and readRecords returns every record of that type as a list.
 */
package bin.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public class TestReadDataAccess {
	

	public static Record readRecord(String typeName, long id) throws Exception {

		TypeDefinition typeDefinition = new TypeDefinition(typeName, false);
		RecordId recordId = RecordId.create(typeName, id);

		// Reads through the source set by the last TestDataSource.init(File) call.
		return TestDataSource.getDataSource().getReadDataSource(true).readRecordNoSubtypes(typeDefinition, recordId);
	}

	public static List<Record> readRecords(String typeName) throws Exception {
		
		TypeDefinition typeDefinition = new TypeDefinition(typeName, false);
		
		return TestDataSource.getDataSource().getReadDataSource(true).readRecordsNoSubtypes(typeDefinition,
				null, null).getList();
	}

}
