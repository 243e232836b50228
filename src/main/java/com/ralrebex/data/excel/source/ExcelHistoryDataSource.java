/*
 * Deprecated history source over the Excel workbook: it passes the workbook holder and auxiliary
 * services to the Excel base class, and both resetCache and persistHistory are empty, so history
 * groups handed over are not stored.
 */
package com.ralrebex.data.excel.source;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IHistoryDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

@Deprecated
public class ExcelHistoryDataSource extends ExcelBaseDataSource implements IHistoryDataSource {

	public ExcelHistoryDataSource(ExcelDataSourceInfo data, DataSourceAux dataSourceAux) {
		super(data, dataSourceAux);
	}

	@Override
	public void resetCache() {
	}

	/**
	 * Not implemented
	 * 
	 */
	@Override
	public void persistHistory(IDataContext context, List<HistoryGroup> historyGroups, TypeDefinition historyTypeDefiniton) throws Exception {
	}

}
