/*
 * Reads single node records by path steps and builds type definitions from them, both through the
 * read data source for a context, fetched with true where ReadDataAccess passes false. A lazily
 * created singleton is shared.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.data.access.intf.ITreeDataAccess;
import com.ralrebex.data.types.TypeDefinition;

/**
 * Interface for read methods from tree data source
 */
public class TreeDataAccess extends BaseDataAccess implements ITreeDataAccess {

	// instance

	/**
	 * Singleton instance of tree data access
	 */
	private static ITreeDataAccess instance = null;

	/**
	 * @return The singleton instance of this class
	 */
	public static ITreeDataAccess getInstance() {
		if (instance == null) {
			instance = new TreeDataAccess();
		}
		return instance;
	}

	// public methods
	@Override
	public Record readNodeRecord(IDataContext context, PathSteps steps) throws Exception {
		// The record comes straight from the data source, with no null check or logging here.
		Record result = getReadDataSource(context, true).readNodeRecord(steps);
		return result;
	}

	@Deprecated
	public TypeDefinition createTypeDefinition(IDataContext context, PathSteps steps) throws Exception {
		// Reads the node first and then builds the definition from it through the record overload,
		// so a failing read stops the chain.
		Record record = readNodeRecord(context, steps);
		return createTypeDefinition(context, record);
	}

	@Deprecated
	public TypeDefinition createTypeDefinition(IDataContext context, Record record) throws Exception {
		// The definition is built by the data source from the given record alone.
		return getReadDataSource(context, true).createTypeDefinition(record);
	}

}
