/*
 * Reads the records for the current list: it takes the type and display configuration from the
 * current view, or from the current type when no view is set. It then builds read conditions from
 * the effective filter and applies the effective sorting. Finally it reads the records through
 * DataHandle. The ContextHandler passed in supplies the data context, the view or type, the
 * language and the filter and sort state used by each step.
 */
package com.ralrebex.frontend.list;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.SortingExtendedUtil;

import java.util.List;

/**
 * Read records, has access to filter and sort settings
 */
public class ReadRecordsCommon {

	/**
	 * Source of all per-request state this reader uses; it is set once in the constructor.
	 */
	private ContextHandler contextBean;

	public ReadRecordsCommon(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Deprecated
	public List<Record> getRecords(String ownUser, String searchName) throws Exception {
		IDataContext dataContext = contextBean.createContext();

		ViewConfig viewConfig = contextBean.getCurrentView();

		DisplayConfig displayConfig = null;
		String typeName = null;

		// With a view, the display configuration mixes the view's settings into the type's;
		// without one it is the plain configuration of the current type.
		if (viewConfig != null) {
			typeName = viewConfig.getTypeName();
			displayConfig = FrontendConfiguration.createDisplayConfigMixed(viewConfig);

		} else {
			typeName = contextBean.getCurrentType();
			displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
		}

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		ReadSetting readSettings = displayConfig.getListConfig().getReadSettings();

		AbstractFilterDef effectiveFilter = FilterExtendedUtil.getEffectiveFilter(contextBean, null);
		ReadConditions conditions = FilterExtendedUtil.createReadConditions(
				contextBean.getLn(), typeDefinition, effectiveFilter);

		// sort settings
		SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextBean);
		// Only a non-null effective sorting replaces the sort settings; otherwise the list
		// configuration's own sorting stays. The change is made on the ReadSetting object returned
		// by the list configuration.
		if (sorting != null) {
			readSettings.setSortSettings(sorting);
		}

		// The records are read with the same data context created at the start.
		return DataHandle.readRecords(dataContext, typeName, conditions, readSettings);
	}

}
