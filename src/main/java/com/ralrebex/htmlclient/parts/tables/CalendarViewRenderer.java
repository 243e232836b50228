/*
 * Renders a data set as a calendar view. It prepares date-grouping attributes on the shared
 * context handler, builds the calendar markup from the tables, registers the record context menu
 * and adds hidden selection fields for the first valid type name. The returned list starts with
 * the calendar element, followed by whatever the selection helper adds, and prerendered content is
 * ignored.
 */
package com.ralrebex.htmlclient.parts.tables;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.DateGroupUtil;
import com.ralrebex.frontend.show.calendar.CalendarViewHtml;
import com.ralrebex.htmlclient.parts.contextmenu.DataSetContextMenu;
import com.ralrebex.htmlclient.parts.selection.SelectionSupportUtil;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarViewRenderer implements IContentRenderer {

	private ContextHandler contextHandler;
	private DisplayModeSettings displaySettings;

	public CalendarViewRenderer(ContextHandler contextHandler, DisplayModeSettings displaySettings) {
		this.contextHandler = contextHandler;
		this.displaySettings = displaySettings;
	}

	@Override
	public List<XElement> render(DataTables tables) throws Exception {

		List<XElement> result = new ArrayList<XElement>();

		// This is called before the calendar is constructed, so any display-mode attributes it
		// sets on the context handler already exist when the calendar is created.
		DateGroupUtil.initDisplayModeAttributes(this.contextHandler, this.displaySettings.getDisplayMode());

		CalendarViewHtml calendarView = new CalendarViewHtml(this.contextHandler, tables, this.displaySettings);

		result.add(calendarView.getElement());

		DataSetContextMenu contextMenu = new DataSetContextMenu(this.contextHandler);
		contextMenu.addContextMenuRecords();

		SelectionSupportUtil.addSelectionHiddenFields(this.contextHandler, result, Arrays.asList(tables.getFirstValidTypeName()));

		return result;
	}

	@Override
	public void setPrerendered(PrerenderedContent prerendered) {
	}

}
