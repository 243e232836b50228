/*
 * Builds a page that shows, for each root data type of the current project's user modules, how
 * many records that type holds. readRecords walks the modules, counts the records of every root
 * type and wraps each count in a synthetic record of the "_overview" type. getElements then lays
 * these records out as a half-width data table, using that type's definition and display config. A
 * level-2 heading comes first when the table has a title.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.table.DataTableRenderer;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;

import java.util.ArrayList;
import java.util.List;

@Deprecated 
public class OverviewPage
{
	// ---------- instance part ----------

	private ContextHandler contextBean;

	public OverviewPage(ContextHandler contextBean)
	{
		this.contextBean = contextBean;
	}

	public List<XElement> getElements()
		throws Exception
	{
		String typeStatistics = "_overview";

		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeStatistics);
		DisplayConfig config = FrontendConfiguration.getDisplayConfigOfType(typeStatistics);

		List<String> columns = new ArrayList<>();

		LookupMap translationDefault = config.getDisplayTexts(null);

		List<Record> records = readRecords();

		DataTable table = new DataTable(null, typeDef, "\u00dcbersicht", records, columns,
			translationDefault, null, null);
		table.setColumnWidths(config.getListConfig().getColumnWidths());
		table.setTableWidth("50%");

		List<XElement> result = new ArrayList<>();

		// The heading is added only when the table reports a title, so the list may hold just the
		// rendered table.
		if (table.getTitleValue() != null)
		{
			result.add(new HeadingHtml(table.getTitleValue(), 2, null).getElement());
		}

		DataTableRenderer dataTableHtml = new DataTableRenderer(
			contextBean.getLn(), table, contextBean.getCommand().getContextCommand()
			);

		result.add(dataTableHtml.getElement());

		return result;
	}

	private List<Record> readRecords()
		throws Exception
	{
		List<Record> records = new ArrayList<>();

		// Ids count up from 0 across all modules. With two root types in the first module and one
		// in the second, the records get ids 0, 1 and 2.
		long id = 0;

		for (ContentInst module : ProjectsManager.getCurrentInstance().getUserModules())
		{
			for (TypeDefinition typeDefinition : module.getTypeRegister().getTypeDefinitions())
			{
				// Only root types get a row; every other type definition is skipped.
				if (!typeDefinition.isRootType())
				{
					continue;
				}

				String typeName = typeDefinition.getName();

				// Reads with the ids-only setting and a null second argument; only the size of the
				// returned list is used, as countRecords.
				List<Record> result = DataHandle.readRecords(
					DataContext.create(), typeName, null, ReadSetting.getIdsOnly()
					);

				Record record = new Record("_overview");
				record.setId(id);
				id++;

				record.setStringValue("typeName", typeName);
				record.setLongValue("countRecords", Long.valueOf(result.size()));
				// Both change counters are stored as 0 for every row.
				record.setLongValue("changesToday", Long.valueOf(0));
				record.setLongValue("changesWeek", Long.valueOf(0));

				records.add(record);
			}
		}

		return records;
	}
}
