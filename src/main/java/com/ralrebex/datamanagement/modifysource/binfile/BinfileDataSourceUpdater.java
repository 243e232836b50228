/*
 * Applies type-definition diffs to a key-value data source. apply casts the source to
 * KeyValueDataSource and walks the diffs: deleted types have their records removed, and renamed
 * types have each record deleted and reinserted under the new name, after which subrecords are
 * re-pointed at the new parent name. A write is only requested when at least one record was
 * touched. Module operations delegate to DataSourceUpdaterCommon, with renameModule first calling
 * ensureUpToDate.
 */
package com.ralrebex.datamanagement.modifysource.binfile;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.LogExt;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.KeyValueDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.DataSourceUpdaterCommon;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;

import java.util.Arrays;
import java.util.List;

/**
 * Updates the key-value store
 */
public class BinfileDataSourceUpdater implements IDataSourceUpdater {

	@Override
	public void apply(IDataSource dataSourceGen, List<TypeDefinitionDiff> diffs) throws Exception {
		// The cast throws ClassCastException if a different data source kind is passed.
		KeyValueDataSource dataSource = (KeyValueDataSource) dataSourceGen;
		
		for (TypeDefinitionDiff diff : diffs) {
			// New types are skipped; only deleted and renamed types change stored records here,
			// and other changed types fall through with no action.
			if (diff.isNew()) {
				continue;
			}
			else if (diff.isDeleted()) {
				handleDeleteType(dataSource, diff);
			}
			else if (diff.isNameChanged()) {
				handleRenameType(dataSource, diff);
			}
		}
	}

	private void handleRenameType(KeyValueDataSource dataSource, TypeDefinitionDiff diff) throws Exception {
		LogExt.log("diff", "applyDiff", diff.getDump());
		
		List<TypeDefinition> subtypes = MiscDataAccess.getInstance().getTypeDefinitionsOfNames(
				diff.getBefore().getSubtypes());
		// Records are read under the old type definition together with its subtypes, so the
		// subrecords are available for the parent-name update below.
		List<Record> records = dataSource.getReadDataSource(true).readRecordsWithSubtypes(diff.getBefore(), subtypes, null, null);
		Record firstRecord = records.isEmpty() ? null : records.get(0);
		// Each record is deleted before setName is called, so deleteRecords still receives it
		// under the old name, and it is then inserted again under the new one.
		for (Record record : records) {
			dataSource.getWriteDataSource(true).deleteRecords(null, Arrays.asList(record), false, null);
			record.setName(diff.getNewName());
			dataSource.getWriteDataSource(true).insertRecord(record, null, null, false);
		}
		// Subrecords of every subtype of every renamed record get their parent name set to the new
		// type name and are updated in place; for 2 records with 3 subrecords each, that is 6
		// updates.
		for (TypeDefinition subtype : subtypes) {
			String subtypeName = subtype.getName();
			for (Record record : records) {
				List<Record> subrecords = record.getSubRecords(subtypeName);
				for (Record subrecord : subrecords) {
					subrecord.setParentName(diff.getNewName());
					dataSource.getWriteDataSource(true).updateRecord(subtype, null, subrecord, null, false);
				}
			}
		}
		// firstRecord serves only as a non-empty flag: with zero records nothing was changed, so
		// no write is requested.
		if (firstRecord != null) {
			dataSource.getWriteDataSource(true).writeIfPossible();
		}
	}

	private void handleDeleteType(KeyValueDataSource dataSource, TypeDefinitionDiff diff) throws Exception {
		LogExt.log("diff", "applyDiff", diff.getDump());
		
		// Subtypes are not read here; only the deleted type's own records are removed.
		List<Record> records = dataSource.getReadDataSource(true).readRecordsNoSubtypes(diff.getBefore(), null, null).getList();
		dataSource.getWriteDataSource(true).deleteRecords(null, records, false, null);
		// As in the rename path, the write is skipped when there were no records to delete.
		if (!records.isEmpty()) {
			dataSource.getWriteDataSource(true).writeIfPossible();
		}
	}

	@Override
	public void renameModule(IDataSource dataSourceGen, String moduleNameOld, String moduleNameNew) throws Exception {
		KeyValueDataSource dataSource = (KeyValueDataSource) dataSourceGen;

		// The source is brought up to date before the types configuration is read and rewritten.
		dataSource.ensureUpToDate();
		DataSourceUpdaterCommon.renameModule(dataSource, moduleNameOld, moduleNameNew);
	}

	@Override
	public void moveToModule(IDataSource dataSource, String typeMoved, String moduleNameSource, String targetModule)
			throws Exception {
		// No cast is needed here because the shared helper works on any IDataSource.
		DataSourceUpdaterCommon.moveToModule(dataSource, typeMoved, moduleNameSource, targetModule);
	}

}
