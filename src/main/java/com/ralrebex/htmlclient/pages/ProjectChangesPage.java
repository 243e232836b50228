/*
 * Renders the project's change history as one four-column table, followed by the
 * project_changes.js script. getElement takes the change tables from HistoryBeanCommon in their
 * given order. For each table it may add a day heading row, then adds a title row built by
 * addTitleRow and a row holding the rendered change. addTitleRow picks an icon from the kind of
 * change, links to the changed record or its parent, and names the data type from a display config
 * fetched through a cache shared by all rows of one call.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.data.FieldsOutputTable;
import com.ralrebex.application.data.changes.ChangesOutput;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.renderer.DateRenderer;
import com.ralrebex.common.renderer.DateRendererRelative;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.ModuleTypeConstants.UserSettingType;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.HistoryBeanCommon;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.pages.changes.ChangesCommon;

import org.joda.time.DateTime;

public class ProjectChangesPage
{
	// ---------- static part ----------

	private final static int NUMBER_OF_COLS = 4;

	// ---------- instance part ----------

	private ContextHandler contextBean;

	public ProjectChangesPage(ContextHandler contextBean)
	{
		this.contextBean = contextBean;
	}

	public XElement getElement()
		throws Exception
	{
		Div div = new Div();

		L.Ln ln = contextBean.getLn();

		HistoryBeanCommon historyBean = new HistoryBeanCommon(contextBean);

		DateTime currentDay = null;
		XTable table = new XTable();

		// Keyed by type name for the length of this call, so changes of the same type can reuse
		// one display config lookup.
		ObjectCache<DisplayConfig> displayConfigs = new ObjectCache<>(
			new ObjectCache.ICacheValueProvider<DisplayConfig>()
			{
				@Override
				public DisplayConfig getValue(String key)
				{
					return ConfigAccess.getInstance().getDisplayConfigOfType(key, true);
				}
			}
		);

		RenderSettings renderSettings = RenderSettings.getForLn(ln);

		for (FieldsOutputTable outputTable : historyBean.getProjectChangesTables())
		{
			DateTime day = outputTable.getDate();
			// A day heading is added only when the date differs from the previous table's date. A
			// run of changes on one day shares a heading, but the same day appearing again after
			// another day gets a second one.
			if (EqualsUtil.isDifferent(currentDay, day))
			{
				addDay(table, day, renderSettings);
				currentDay = day;
			}

			addTitleRow(outputTable, table, displayConfigs);

			RowHtml row = table.addRow();
			IHasElement changeRendered = ChangesCommon.renderChange(ln, outputTable, true);

			// When the change renders to nothing, the row is still added, just without cells.
			if (changeRendered != null)
			{
				CellHtml cell = row.addValue(changeRendered);
				cell.setColSpan(NUMBER_OF_COLS);
			}
		}

		div.addElement(table);

		div.addElement(JsCollector.getJs("show/project_changes.js"));

		return div;
	}

	private void addTitleRow(FieldsOutputTable outputTable, XTable table, ObjectCache<DisplayConfig> displayConfigs)
	{
		L.Ln ln = contextBean.getLn();

		String title = outputTable.getExtraTitle();

		RowHtml row = table.addRow();

		RecordId recordId = outputTable.getRecordId();
		String typeName = recordId.getTypeName();
		Command command = new Command(CommandPath.SHOW_RECORD);

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		// For a type with a parent, the record is read so the link can point at its parent record;
		// if the record has no parent id, the record itself is linked.
		if (typeDefinition.hasParent())
		{
			try
			{
				Record record = DataHandle.readRecord(contextBean.createContext(typeName), recordId);
				RecordId parentRecordId = record.getParentRecordId();
				if (parentRecordId != null)
				{
					command.setRecordIdValues(parentRecordId);
				}
				else
				{
					command.setRecordIdValues(recordId);
				}
			}
			catch (Exception e)
			{
				// A failed read is only logged, which leaves the command without record id values
				// instead of breaking the page.
				Log.error("Error reading record", e);
			}
		}
		else
		{
			command.setRecordIdValues(recordId);
		}


		DataConstants.ChangeAction changeAction = outputTable.getChangeAction();

		// Creation and update are checked first. Otherwise user-setting changes get an icon by
		// setting type and attachments their own icon, and any other change leaves the icon path
		// null.
		String iconStr = null;
		if (changeAction == DataConstants.ChangeAction.RECORD_CREATE)
		{
 			iconStr = "resources/img/common/add-black.svg";
		}
		else
		if (changeAction == DataConstants.ChangeAction.RECORD_UPDATE)
		{
 			iconStr = "resources/img/edit/edit.svg";
		}
		else if (outputTable.isUserSettingOutput())
		{
			// The cast relies on isUserSettingOutput being true only for ChangesOutput instances.
			ChangesOutput output = (ChangesOutput) outputTable;

			UserSettingType userSettingType = output.getUserSetting().getType();
			if (userSettingType == UserSettingType.RECORD_COMMENT)
			{
				iconStr = "resources/img/misc/person.svg";
			}
			else if (userSettingType == UserSettingType.COMMENT)
			{
				iconStr = "resources/css/img/marker/comment.svg";
			}
			else
			{
				iconStr = "resources/img/common/icon-asterisk.svg";
			}
		}
		else if (outputTable.isAttachmentOutput())
		{
			iconStr = "resources/img/misc/attach.png";
		}

		ImgHtml icon = new ImgHtml(iconStr);
		icon.setClassString("svg_icon_16");

		HeadingHtml h1 = new HeadingHtml(title, 1, null);
		h1.setClassName("changes_open_trigger changes_heading");

		String linkText = outputTable.getContextTitle();
		// A missing or blank context title falls back to a bracketed, localized "Open".
		if (linkText == null || linkText.trim().isEmpty())
		{
			linkText = L.brackets(ln, "Open");
		}

		DisplayConfig displayConfig = displayConfigs.getEntry(recordId.getTypeName());
		String datatypeName = displayConfig.getTitle();
		// For example, a display title "Task" and record id 42 give "Task, #42", which is passed
		// as the link's third argument.
		String typeTitle = datatypeName + ", #" + recordId.getId();

		LinkHtml link = new LinkHtml(linkText, contextBean.writeCommand(command), typeTitle);
		link.setClassString("changes_link_href");

		// The four cells are, in order: icon, heading, link and data type title.
		CellHtml cellIcon = row.addValue(icon);
		cellIcon.setClassString("changes_icon_td");

		row.addValue(h1);

		CellHtml cell2 = row.addValue(link);
		cell2.setClassString("changes_link_td");

		row.addValue(datatypeName);
	}

	private void addDay(XTable table, DateTime day, RenderSettings renderSettings)
	{
		String dateStr = null;
		L.Ln ln = renderSettings.getLn();

		if (day != null)
		{
			// Shows the rendered date followed by its distance from now in parentheses; a null day
			// gets a bracketed, localized "Unknown" instead.
			dateStr = DateRenderer.renderDate(day.toDate(), renderSettings) + " (" + DateRendererRelative.renderDateRelative(
				DateTime.now(), day, null, ln) + ")";
		}
		else
		{
			dateStr = L.brackets(ln, "Unknown");
		}

		HeadingHtml h1 = new HeadingHtml(dateStr, 1, null);
		h1.setClassName("changes_heading_day");

		RowHtml row = table.addRow();

		CellHtml cell = row.addValue(h1);
		cell.setColSpan(NUMBER_OF_COLS);
	}
}
