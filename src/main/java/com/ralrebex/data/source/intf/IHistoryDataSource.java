package com.ralrebex.data.source.intf;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Sub-source for history records. Persisting may throw any exception, which the caller must
 * handle.
 */
public interface IHistoryDataSource extends IBaseDataSource {

    /**
     * Persist history records
     * 
     * @param dataContext
     * @param historyGroups
     * @param typeDef
     * @throws Exception
     */
    public void persistHistory(IDataContext dataContext, List<HistoryGroup> historyGroups, TypeDefinition typeDef)
        throws Exception;

}
