package com.ralrebex.data.access.intf;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.RecordList;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Reads single records by RecordId, lists by filter and conditions, and text search over root and
 * dependent types.
 */
public interface IReadDataAccess {

	/**
	 * Search for records in all previous read records
	 *
	 * @param ln
	 * @param searchText
	 * @param rootTypes
	 * @param dependentTypes
	 * @param redo
	 * @return
	 * @throws Exception
	 */
	public List<RecordList> globalSearchRootTypes(L.Ln ln, String searchText, List<String> rootTypes,
			List<String> dependentTypes, boolean redo) throws Exception;

	/**
	 * Same parameters as globalSearchRootTypes, so callers can switch between the two without
	 * changing arguments.
	 */
	public List<RecordList> globalSearchFlat(L.Ln ln, String searchText, List<String> rootTypes,
			List<String> dependentTypes, boolean redo) throws Exception;

	/**
	 * Read single record from storage (by type and ID, without subtypes).
	 *
	 * @param context
	 * @param recordId
	 * @return
	 */
	public com.ralrebex.common.data.Record readRecord(IDataContext context, RecordId recordId) throws Exception;

	/**
	 * Read single record from storage (by type and ID, including subtypes).
	 *
	 * @param dataContext
	 * @param recordId
	 * @param subtypes
	 *            subtypes to read: null means all subtypes
	 * @param config
	 * @return
	 * @throws Exception
	 */
	public com.ralrebex.common.data.Record readRecordWithSubtypes(IDataContext dataContext, RecordId recordId, List<String> subtypes,
			ReadSettings config) throws Exception;

	/**
	 * Read records from store with given parent ID optionally filtered.
	 *
	 * @param context
	 * @param filter
	 * @param parentId
	 * @param readConditions
	 * @param settings
	 *
	 * @return
	 * @throws Exception
	 */
	public List<com.ralrebex.common.data.Record> readRecords(IDataContext context, String filter, Long parentId,
			ReadConditions readConditions, final ReadSettings settings) throws Exception;

	/**
	 * Takes the base definition and all definitions explicitly, unlike readRecordWithSubtypes,
	 * which takes subtype names with null meaning all.
	 */
	public List<com.ralrebex.common.data.Record> readRecordsWithSubtypes(IDataContext context, TypeDefinition baseTypeDefinition,
			List<TypeDefinition> allTypeDefinitions, ReadConditions readConditions, ReadSettings config)
			throws Exception;

}
