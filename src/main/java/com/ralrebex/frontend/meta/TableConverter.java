/*
 * Builds the DataTables for a query result of one type. It looks up the type definition and the
 * type's display configuration by name. It then hands them, together with the given sort, group,
 * column and render settings, to CreateDataTables.
 */
package com.ralrebex.frontend.meta;

import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.data.CreateDataTables;

import java.util.List;

/**
 * Encapsulate table creation code
 * 
 */
public class TableConverter {

	public static DataTables getTables(RecordQueryResult recordsResult,
			IDataContext dataContext, L.Ln ln, String typeName, SortSettings sortSettings,
			GroupSettings groupBySetting, List<String> columnsToShow, RenderSettings renderSettings) throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);		
		// The type's own display configuration is used here, not one mixed with a view as in
		// ReadRecordsCommon.
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

		return CreateDataTables.createDataTables(dataContext, ln, 
				recordsResult, typeDefinition, displayConfig, sortSettings, groupBySetting, columnsToShow, renderSettings);
	}

}
