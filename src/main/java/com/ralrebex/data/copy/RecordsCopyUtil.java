/*
 * Copies every record of one type that matches the read conditions from a source data source into
 * a destination, leaving out subtypes, so that each copy gets a new id. When a TransferResults is
 * given, it also records each old-to-new id pair.
 */
package com.ralrebex.data.copy;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.intf.IMiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Utilities to copy records
 */
public class RecordsCopyUtil implements IUtil {

	/**
	 * Create a copy all records of this type
	 * 
	 * @param dataSourceSrc
	 * @param dataSourceDest 
	 * @param typeName
	 * @param conditions 
	 * 
	 * @param result
	 * @throws Exception 
	 */
	public static void copyAllRecords(IDataSource dataSourceSrc, IDataSource dataSourceDest, String typeName, ReadConditions conditions,
			TransferResults result) throws Exception {

		IMiscDataAccess miscDataAccess = MiscDataAccess.getInstance();
		TypeDefinition typeDefinition = miscDataAccess.getTypeDefinition(typeName);

		SerializedList<Record> records = dataSourceSrc.getReadDataSource(true).readRecordsNoSubtypes(typeDefinition, conditions, null);
		for (Record record : records.getList()) {
			Long idBefore = record.getId();
			// The id is cleared before the insert. The mapping below reads the id back from the
			// same record afterwards, so it depends on insertRecord storing the new id on that
			// record.
			record.setId(null);
			dataSourceDest.getWriteDataSource(true).insertRecord(record, null, typeDefinition, false);
			if (result != null) {
				Long idAfter = record.getId();
				result.addIdMapping(typeName, idBefore, idAfter);
			}
		}
		// Called once, after all records are inserted, rather than once per record.
		dataSourceDest.getWriteDataSource(true).writeIfPossible();
	}

}
