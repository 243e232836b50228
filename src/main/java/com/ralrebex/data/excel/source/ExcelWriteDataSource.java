package com.ralrebex.data.excel.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.spreadsheet.IRow;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;
import java.util.Set;

/**
 * Write/insert data into an Excel file (to XLS or XLSX)
 */
public class ExcelWriteDataSource extends ExcelBaseDataSource implements IWriteDataSource {

	public ExcelWriteDataSource(ExcelDataSourceInfo data, DataSourceAux dataSourceAux) {
		super(data, dataSourceAux);
	}

	/**
	 * Insert one new record
	 *
	 * @param record
	 * @param refRecord
	 * @param typeDefinition
	 * @param writeToFile
	 * @throws Exception
	 * @see IWriteDataSource#insertRecord(Record, Record, TypeDefinition, boolean)
	 */
	@Override
	public void insertRecord(Record record, Record refRecord, TypeDefinition typeDefinition, boolean writeToFile)
			throws Exception {
		// Uploaded files are written before the row is added.
		dataSourceAux.writeUploadedFiles(typeDefinition, record);

		// The sheet and any missing heading columns must exist before the maximum ID is computed
		// and the new row is appended.
		initSheetForType(typeDefinition);

		String typeName = typeDefinition.getName();
		// An ID is assigned only when none is set. For example, existing IDs 3 and 7 give 8. A
		// preset ID is written unchanged.
		if (record.getId() == null) {
			Long maxId = getMaximumId(typeName);
			record.setId(maxId + 1);
		}
		IRow nextRow = getNewRow(typeName);
		applyRecordRow(nextRow, record, typeDefinition);

		if (writeToFile) {
			writeIfPossible();
		}
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public void insertRecords(List<Record> records, TypeDefinition typeDefiniton, ExecutionOptions options) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * Update the row of the given record ID
	 * 
	 * @param typeDefinition
	 * @param oldRecord
	 * @param newRecord
	 * @param changedValues
	 * @param writeToFile
	 * @see IWriteDataSource#updateRecord(TypeDefinition, Record, Record, Set, boolean)
	 */
	@Override
	public void updateRecord(TypeDefinition typeDefinition, Record oldRecord, Record newRecord,
			Set<String> changedValues, boolean writeToFile) throws Exception {
		dataSourceAux.writeUploadedFiles(typeDefinition, newRecord);

		// The row is found by the old record's ID. Column 0 is then overwritten with the new
		// record's ID.
		IRow row = getRowOfId(typeDefinition.getName(), oldRecord.getId());
		applyRecordRow(row, newRecord, typeDefinition);

		if (writeToFile) {
			writeIfPossible();
		}
	}

	/**
	 * @param typeDefinition
	 * @param recordsList
	 * @see IWriteDataSource#updateRecords(TypeDefinition, List)
	 */
	@Override
	public void updateRecords(TypeDefinition typeDefinition, List<Pair<Record, Record>> recordsList) throws Exception {
		for (Pair<Record, Record> entry : recordsList) {
			// Each pair is (old, new). writeToFile is false, so nothing is saved until
			// writeIfPossible is called. A null changedValues means the whole row is rewritten.
			updateRecord(typeDefinition, entry.getFirst(), entry.getSecond(), null, false);
		}
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public void deleteRecords(TypeDefinition typeDefiniton, List<Record> records, boolean writeToFile,
			ExecutionOptions options) throws Exception {
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public void writeRootRecord(Record record, String name, TypeDefinition typeDefiniton) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * Write the workbook to the file
	 */
	@Override
	public void writeIfPossible() throws Exception {
		// Writes the whole workbook, then reloads it from the file.
		data.writeToFile();
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public void insertTreeRecord(Record newRecord, TypeDefinition namedType) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public void insertTreeRecord(Record node) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public void updateRecordInTree(Record oldRecord, Record newRecord) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	/**
	 * Not implemented for this data source
	 * 
	 */
	@Override
	public void deleteTreeRecord(Record recordToDelete) throws Exception {
		throw new IllegalArgumentException("Not implemented");
	}

	@Override
	public void resetCache() {
	}

	@Override
	public boolean isDataSourceWithProjectFile() {
		return false;
	}

}
