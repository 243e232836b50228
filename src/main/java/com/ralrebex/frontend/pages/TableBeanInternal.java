/*
 * Reads records, either through a saved search for a user or by filter conditions on a type, and
 * turns them into data tables. The tables use the language, current type and grouping from the
 * context handler plus a shared render settings object. The search variant builds its tables and
 * records once and keeps them in fields. The filter variant always reads again and overwrites the
 * cached tables, so a later search call returns those filter tables. getColumnSpec reads the list
 * columns and their labels from the type's display settings.
 */
package com.ralrebex.frontend.pages;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.ColumnSpec;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.data.CreateDataTables;
import com.ralrebex.frontend.list.ReadRecordsCommon;
import com.ralrebex.frontend.util.FilterExtendedUtil;
import com.ralrebex.frontend.util.GroupingExtendedUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TableBeanInternal {

    private ContextHandler contextBean;

    private DataTables dataTables;

    /**
     * Used by both table builders until setRenderSettings replaces it; a replacement has no effect
     * on tables already cached.
     */
    private RenderSettings renderSettings = new RenderSettings();

    /**
     * Only set by the search variant of getTables; the filter variant keeps its records in a local
     * variable.
     */
    private List<Record> records;

    @Deprecated
    public TableBeanInternal(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    /**
     * Reads and builds only once; later calls return the cached tables whatever arguments they
     * pass.
     */
    public DataTables getTables(String ownUser, String searchName) throws Exception {
        if (dataTables == null) {
            ReadRecordsCommon recordsBean = new ReadRecordsCommon(contextBean);
            records = recordsBean.getRecords(ownUser, searchName);

            // read grouping information from request context
            IDataContext dataContext = contextBean.createContext();
            GroupSettings groupSettings = GroupingExtendedUtil.getEffectiveGrouping(contextBean);
            dataTables =
                    CreateDataTables.getTables(records, dataContext, contextBean.getLn(),
                        contextBean.getCurrentType(), groupSettings, renderSettings);
        }
        return dataTables;
    }

    public DataTables getTables(String typeName, FilterGroupDef filterSettings) throws Exception {
        IDataContext dataContext = contextBean.createContext();
        TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);
        ReadConditions conds =
                FilterExtendedUtil.createReadConditions(contextBean.getLn(), typeDef, filterSettings);

        List<Record> records = DataHandle.readRecords(dataContext, typeName, conds);

        // Built without grouping settings, unlike the search variant, and stored in the same cache
        // field.
        dataTables =
                CreateDataTables.getTables(records, dataContext, contextBean.getLn(), typeName, null,
                    renderSettings);
        return dataTables;
    }

    public List<ColumnSpec> getColumnSpec(String typeName) throws Exception {
        List<ColumnSpec> columnSpecs = new ArrayList<ColumnSpec>();

        Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);

        // Comma-separated column names from the list subrecord, e.g. "name,city" yields the
        // columns name and city in that order.
        List<String> columns =
                StringUtils
                    .split(typeLayoutConfig.getSubRecord("list").getStringValue("columns"), ",");

        // Each line of the columnNames text becomes one pair of column name and label.
        List<Pair<String, String>> columnNames =
                StringUtils.toPairList(typeLayoutConfig.getValueOfPath("list", "columnNames").split(
                    "\n"));

        for (String column : columns) {
            String label = null;
            // The first pair whose name matches gives the label; a column with no matching pair
            // gets a null label.
            for (Pair<String, String> line : columnNames) {
                if (line.getFirst().equals(column)) {
                    label = line.getSecond();
                    break;
                }
            }
            ColumnSpec spec = new ColumnSpec(column, label);
            columnSpecs.add(spec);
        }

        return columnSpecs;
    }

    /**
     * @param renderSettings the renderSettings to set
     */
    public void setRenderSettings(RenderSettings renderSettings) {
        this.renderSettings = renderSettings;
    }

    /**
     * @return the records
     */
    public List<Record> getRecords() {
        return records;
    }

}
