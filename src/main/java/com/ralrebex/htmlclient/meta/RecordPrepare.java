/*
 * Turns a record query result into DataTables and then reorders the group subtables by any
 * explicit group order that the query's grouping defines. getDataTables first converts through
 * TableConverter, using the query's source, type, sorting and grouping, the chosen columns and the
 * render settings, then walks the nested subtables level by level. Render settings come only from
 * setRenderSettings, so it must be called before getDataTables or null is passed to the converter.
 */
package com.ralrebex.htmlclient.meta;

import com.ralrebex.application.meta.RecordQuery;
import com.ralrebex.application.meta.RecordQueryResult;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.ObjectCacheInteger;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.dataclasses.util.DataTablesComparator;
import com.ralrebex.frontend.meta.TableConverter;

import java.util.Collections;
import java.util.List;

public class RecordPrepare {

	private L.Ln ln;
	private RecordQuery recordQuery;
	private RenderSettings renderSettings;
	private List<String> columnsToShow;
	private RecordQueryResult recordQueryResult;

	public RecordPrepare (L.Ln ln, RecordQuery recordQuery, RecordQueryResult recordQueryResult, List<String> columnsToShow) {
		this.ln = ln;
		this.recordQuery = recordQuery;
		this.recordQueryResult = recordQueryResult;
		this.columnsToShow = columnsToShow;
	}

	public DataTables getDataTables () throws Exception {
		DataTables dataTables = TableConverter.getTables(recordQueryResult, recordQuery.getSource().getAsDataContext(), ln,
			recordQuery.getTypeName(), recordQuery.getSorting(), recordQuery.getGroupSettings(), columnsToShow,
			this.renderSettings);
		handleGroups(dataTables);

		return dataTables;
	}

	private void handleGroups (DataTables tables) {
		// Builds the comparator for one grouping level on request: null when the query has no
		// grouping, no setting for that level, or no group order; otherwise the order string
		// becomes a list of group names for DataTablesComparator.
		ObjectCacheInteger.IIntKeyValueProvider<DataTablesComparator> comparatorProvider = new ObjectCacheInteger.IIntKeyValueProvider<DataTablesComparator>() {

			@Override
			public DataTablesComparator getValue (Integer level) {
				GroupSettings grouping = recordQuery.getGroupSettings();
				if (grouping == null) {
					return null;
				}

				GroupBySetting setting = grouping.getSetting(level);
				if (setting != null) {
					String groupOrderView = setting.getGroupOrder();
					if (groupOrderView != null) {
						List<String> groupNames = StringUtils.toKeyList(groupOrderView);
						ListUtils.spaceToNull(groupNames);

						StringUtils.restoreParagraphSigns(groupNames);

						return new DataTablesComparator(groupNames);
					}
				}
				return null;
			}
		};
		ObjectCacheInteger<DataTablesComparator> comparators = new ObjectCacheInteger<>(comparatorProvider);

		// Level 0 is the first layer of subtables under the root table.
		sortGroupsRec(tables.getSubtables(), 0, comparators);
	}

	private void sortGroupsRec (List<DataTables> tables, int level, ObjectCacheInteger<DataTablesComparator> comparatorsCache) {
		DataTablesComparator comparator = comparatorsCache.getEntry(level);
		// Without a comparator the level keeps the order the converter produced; its children are
		// still visited.
		if (comparator != null) {
			Collections.sort(tables, comparator);
		}

		for (DataTables table : tables) {
			List<DataTables> subSubtables = table.getSubtables();
			// Each deeper layer uses the next level's setting, so a two-level grouping sorts
			// groups by level 0 and their subgroups by level 1.
			sortGroupsRec(subSubtables, level + 1, comparatorsCache);
		}
	}

	public void setRenderSettings (RenderSettings renderSettings) {
		this.renderSettings = renderSettings;
	}

}
