package com.ralrebex.data.access.intf;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.PathSteps;

/**
 * Tree nodes are addressed by a PathSteps path rather than by RecordId.
 */
public interface ITreeDataAccess {

	/**
	 * Read the record of a tree node by its path
	 *
	 * @param context
	 * @param treePath
	 * @return
	 * @throws Exception
	 */
	public com.ralrebex.common.data.Record readNodeRecord(IDataContext context, PathSteps treePath) throws Exception;

}
