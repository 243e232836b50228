/*
 * Read access used in two ways: global text search across the registered types, and reads of
 * single records or lists, with or without subtypes, through the read data source for a context.
 * Type names are resolved against the register from BaseDataAccess. readRecords is the one path
 * that adds filters itself: it restricts rows to a user and excludes rows that carry a delete date
 * before reading. A lazily created singleton is shared, and reset discards it.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.intf.IReadDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.SearchTool;
import com.ralrebex.data.misc.RecordList;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface for read methods from read data source
 */
public class ReadDataAccess extends BaseDataAccess implements IReadDataAccess {

	// instance

	/**
	 * Singleton instance of read data access
	 */
	public static IReadDataAccess instance = null;

	/**
	 * @return The singleton instance of this class
	 */
	public static IReadDataAccess getInstance() {
		// Built on first use; because the field is public and reset sets it to null, the next call
		// after a reset creates a fresh instance.
		if (instance == null) {
			instance = new ReadDataAccess();
		}
		return instance;
	}

	/**
	 * Reset singleton instance
	 */
	public static void reset() {
		instance = null;
	}

	// public methods

	@Override
	public List<RecordList> globalSearchRootTypes(L.Ln ln, String text, List<String> typeNamesSearched, List<String> typeNamesIgnored, boolean showDeleted)
			throws Exception {
		List<RecordList> result = new ArrayList<RecordList>();

		// The full register is handed to SearchTool together with each root type it searches.
		TypeRegister allTypes = getTypeRegister();

		// System types, excluded types and non-root types are filtered out by getTypes before
		// searching.
		List<TypeDefinition> definitionsRoottypes = getTypes(typeNamesSearched, typeNamesIgnored, true);

		for (TypeDefinition definition : definitionsRoottypes) {
			// Every call receives the same result list, and that list is returned as it stands
			// once all types are done.
			SearchTool.readSearchResultForRootType(ln, text, definition, allTypes, result, showDeleted);
		}

		return result;
	}

	@Override
	public List<RecordList> globalSearchFlat(L.Ln ln, String text, List<String> typeNamesSearched, List<String> typeNamesIgnored, boolean showDeleted)
			throws Exception {
		List<RecordList> result = new ArrayList<RecordList>();

		// Unlike the root-type search, every non-system type that passes the name filters is
		// searched, root or not.
		List<TypeDefinition> definitions = getTypes(typeNamesSearched, typeNamesIgnored, false);
		for (TypeDefinition definition : definitions) {
			SearchTool.readSearchResultForTypeOnly(ln, text, definition, result, showDeleted);
		}

		return result;
	}

	@Override
	public Record readRecord(IDataContext context, RecordId recordId) throws Exception {
		// A null id is logged and returns null; an unknown type name is not checked here, so a
		// null definition reaches the data source.
		if (recordId == null) {
			Log.error("Cannot read record, no valid record type/id given", context);
			return null;
		}
		TypeDefinition typeDefiniton = getTypeRegister().getTypeDefinition(recordId.getTypeName());
		return getReadDataSource(context, false).readRecordNoSubtypes(typeDefiniton, recordId);
	}

	@Override
	public Record readRecordWithSubtypes(IDataContext context, RecordId recordId, List<String> subtypeNames, ReadSettings readSettings)
			throws Exception {
		if (recordId == null) {
			return null;
		}
		String typeName = recordId.getTypeName();
		// Unknown types are logged and return null before any data source is used.
		TypeDefinition typeDefiniton = getTypeDefinition(typeName);
		if (typeDefiniton == null) {
			Log.error("Datatype is unknown", typeName, "see: " + this.getClass().getSimpleName());
			return null;
		}

		List<TypeDefinition> subtypes = null;
		// A non-null list, even an empty one, replaces the type's declared subtypes; only null
		// falls back to them.
		if (subtypeNames != null) {
			subtypes = getTypeRegister().getTypeDefinitions(subtypeNames);
		} else {
			subtypes = getTypeRegister().getTypeDefinitions(typeDefiniton.getSubtypes());
		}

		return getReadDataSource(context, false).readRecordWithSubtypes(typeDefiniton, recordId, subtypes, readSettings);
	}

	@Override
	public List<Record> readRecords(IDataContext context, String typeName, Long userId, ReadConditions readConditions, ReadSettings readSettings)
			throws Exception {

		// The lookup goes through MiscDataAccess, so an unknown type is logged there and returns
		// null here.
		TypeDefinition typeDefiniton = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		if (typeDefiniton == null) {
			return null;
		}

		// add user restriction
		if (readConditions == null) {
			// When the caller passes conditions, the user and delete filters below are added to
			// that same object.
			readConditions = new ReadConditions();
		}

		if (userId != null) {
			TypeAttribute userAttribute = typeDefiniton.getUserAttribute();
			if (userAttribute != null) {
				// The user id becomes a string condition on the type's user attribute, for example
				// userId 42 gives the value "42"; a type without a user attribute is not
				// restricted.
				readConditions.addStringIsCondition(userAttribute.getName(), "" + userId);
			}
		}

		// exclude deleted
		excludeDeleted(readConditions, typeDefiniton);

		IReadDataSource dataSource = getReadDataSource(context, false);
		if (dataSource == null) {
			return null;
		}
		SerializedList<Record> resultList = null;
		// A failed read is logged with the type and its conditions and then rethrown unchanged.
		try {
			resultList = dataSource.readRecordsNoSubtypes(typeDefiniton, readConditions, readSettings);
		} catch (Exception e) {
			Log.warning("Failed to read data", typeName, readConditions, e.getMessage());
			throw e;
		}

		return resultList.getList();
	}

	@Override
	public List<Record> readRecordsWithSubtypes(IDataContext context, TypeDefinition typeDefiniton, List<TypeDefinition> subtypes,
			ReadConditions readConditions, ReadSettings readSettings) throws Exception {
		return getReadDataSource(context, false).readRecordsWithSubtypes(typeDefiniton, subtypes, readConditions, readSettings);
	}

	// private methods

	private void excludeDeleted(ReadConditions findConditions, TypeDefinition typeDefiniton) {
		// For each attribute whose field definition is a delete date, an is-condition with a null
		// value is added, so every such attribute must be unset in the rows read.
		for (TypeAttribute attribute : typeDefiniton.getAttributes()) {
			if ((attribute.getFieldDefinition() != null) && (attribute.getFieldDefinition().isDeleteDate())) {
				findConditions.addStringIsCondition(attribute.getName(), null);
			}
		}
	}

	private TypeDefinition getTypeDefinition(String typeName) {
		return getTypeRegister().getTypeDefinition(typeName);
	}

	private boolean isExcluded(TypeDefinition definition, List<String> typeNamesSearched, List<String> typeNamesIgnored) {
		String typeName = definition.getName();
		// A null list means no restriction; for example, with searched [A, B] and ignored [B],
		// type A passes, B is excluded as ignored, and C is excluded because it is not searched.
		if ((typeNamesSearched != null) && (!typeNamesSearched.contains(typeName))) {
			return true;
		}
		if ((typeNamesIgnored != null) && (typeNamesIgnored.contains(typeName))) {
			return true;
		}
		return false;
	}

	private List<TypeDefinition> getTypes(List<String> typeNamesSearched, List<String> typeNamesIgnored, boolean onlyRootTypes) {
		TypeRegister typeRegister = getTypeRegister();
		List<TypeDefinition> definitions = new ArrayList<TypeDefinition>();
		for (TypeDefinition definition : typeRegister.getTypeDefinitions()) {
			// System types are always skipped, whatever the name lists contain.
			if ((definition.isSystemType()) || (isExcluded(definition, typeNamesSearched, typeNamesIgnored))) {
				continue;
			}
			// With onlyRootTypes false every remaining type is kept; with true only root types are
			// kept.
			if (!onlyRootTypes || definition.isRootType()) {
				definitions.add(definition);
			}
		}
		return definitions;
	}
}
