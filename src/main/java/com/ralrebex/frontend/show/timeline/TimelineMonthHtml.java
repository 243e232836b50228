/*
 * Renders one month as a header with previous and next month buttons and a month or week selector,
 * above a single table row holding one cell per day. setContent must run before getElement, since
 * rendering reads dataTables, typeName, typeDefinition and timelineLayout from it. For each day,
 * the data tables get an acceptor for that date, and the renderer receives the day's spacing rows
 * from the layout before it renders the set. The day index passed around is the day of month,
 * which is also the key the layout uses.
 */
package com.ralrebex.frontend.show.timeline;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordAcceptor;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.datasets.IDataSetRenderer;
import com.ralrebex.frontend.show.DateGroupUtil;
import com.ralrebex.frontend.show.ItemRenderSettings;
import com.ralrebex.frontend.util.DisplayUtil;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.controls.custom.SelectMonthWeekControl;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class TimelineMonthHtml implements IHasElement {

	private static final String CLASS_MONTH = "timeline_month";
	private static final String CLASS_HEADER_MONTH = "timeline_header_month";
	private static final String CLASS_TABLE = "timeline_table";
	private static final String CLASS_HEADER_MONTH_TEXT = "timeline_header_month_text";
	private static final String CLASS_DAY_CELL = "timeline_day_cell";
	private static final String CLASS_DAY = "timeline_day";
	private static final String CLASS_DAY_HEADER = "timeline_day_header";
	private static final String CLASS_DAY_CONTENT = "timeline_day_content";
	private static final String CLASS_DAY_TODAY = "timeline_day_today";
	private static final String CLASS_DAY_WEEKEND = "timeline_day_weekend";

	private L.Ln ln;
	private DateTime month;
	/**
	 * Cut to the start of the day so that equals in getDay can match a day's DateTime; this only
	 * works if month is also at the start of a day in the same zone and chronology.
	 */
	private DateTime today = DateTime.now().withTimeAtStartOfDay();
	private String typeName;
	private String attributeName;
	private int blockWidth;

	private TypeDefinition typeDefinition;
	private DataTables dataTables;
	private IDataSetRenderer dataSetRenderer;

	private TimelineLayout timelineLayout;

	private ItemRenderSettings renderSettings = ItemRenderSettings.get(false, false);

	public TimelineMonthHtml(L.Ln ln, DateTime month, String attributeName, int blockWidth) {
		renderSettings.setApplyGrouping(false);
		this.ln = ln;
		this.month = month;
		this.attributeName = attributeName;
		this.blockWidth = blockWidth;
	}

	public void setContent(DataTables dataTables, IDataSetRenderer dataSetRenderer) {
		this.dataTables = dataTables;
		this.dataSetRenderer = dataSetRenderer;

		this.typeName = dataTables.getTypeName();
		this.typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// Builds the row layout once for the whole month, so every day shares the same placement.
		TreeMap<Integer, List<Record>> recordsInDays = TimelineUtil.getRecordsInDays(dataTables, month, attributeName);
		timelineLayout = new TimelineLayout(recordsInDays, blockWidth);
	}

	@Override
	public XElement getElement() {
		Div div = new Div();

		Div headerMonth = new Div();
		Div divContent = new Div();

		// Without a date attribute the month grid is still built, but every day renders empty
		// after this error message.
		if (attributeName == null) {
			DateGroupUtil.addErrorNotConfigured(div, L.get(ln, "ErrorCalenderDateFieldMissing"));
		}

		div.setClassName(CLASS_MONTH);
		headerMonth.setClassName(CLASS_HEADER_MONTH);
		addHeader(headerMonth);

		XTable table = new XTable();
		table.setClassString(CLASS_TABLE);
		addContent(table);

		divContent.addElement(table);

		div.addElement(headerMonth);
		div.addElement(divContent);

		return div;
	}

	private void addHeader(Div div) {
		Span spanLeft = new Span();
		Span spanRight = new Span();

		Span spanCenter = new Span();
		// This id is the same string passed to SelectMonthWeekControl below, and the two must stay
		// equal.
		spanCenter.setId("_select_month_week_control");
		spanCenter.setClassName(CLASS_HEADER_MONTH_TEXT);

		DateTime monthLeft = month.minusMonths(1);
		DateTime monthRight = month.plusMonths(1);

		String headerText = DateUtils.renderMonthAndYear(ln, month);
		spanCenter.setText(headerText);

		// The two buttons differ only in the target month and the fourth flag, true for the left
		// one.
		ButtonHtml left = DisplayUtil.getButtonLeftRight(ln, month, monthLeft, true, true);
		spanLeft.addElement(left);
		ButtonHtml right = DisplayUtil.getButtonLeftRight(ln, month, monthRight, false, true);
		spanRight.addElement(right);

		div.addElement(spanLeft);
		div.addElement(spanCenter);
		div.addElement(spanRight);

		SelectMonthWeekControl control = new SelectMonthWeekControl(ln, month, "_select_month_week_control", false);
		div.addElement(control);
	}

	private void addContent(XTable table) {
		RowHtml row = table.addRow();

		int daysOfMonth = DateUtils.getDaysInMonth(month);
		// Starts at the first of the month and advances one day per cell, so current and i always
		// name the same date.
		DateTime current = month.withDayOfMonth(1);
		for (int i = 1; i <= daysOfMonth; i++) {
			List<XElement> rendered = renderItemsInDay(current, i);
			Div dayDiv = getDay(current, i, rendered);
			CellHtml cellHtml = row.addValue(dayDiv);
			cellHtml.setClassString(CLASS_DAY_CELL);
			current = current.plusDays(1);
		}

	}

	private Div getDay(DateTime currentDay, int day, List<XElement> content) {
		Div div = new Div();

		Div divHeader = new Div();
		Div divContent = new Div();

		DateGroupUtil.addGroupInformation(ln, typeDefinition, attributeName, div, currentDay);

		div.addClassName(CLASS_DAY);
		divHeader.addClassName(CLASS_DAY_HEADER);
		divContent.addClassName(CLASS_DAY_CONTENT);

		// DateTime.equals compares both the instant and the chronology, so a time of day or
		// another zone on current stops the highlight.
		if (today.equals(currentDay)) {
			div.addClassName(CLASS_DAY_TODAY);
		}
		if (DateGroupUtil.isWeekend(currentDay)) {
			div.addClassName(CLASS_DAY_WEEKEND);
		}

		div.addClassName("items_container");
		div.setAttribute("typename", typeName);

		String dayRendered = DateUtils.renderWeekdayShortText(ln, currentDay);
		divHeader.addElement(new Span(dayRendered));
		divHeader.addElement(new Span("" + day));

		// A null list gets a non-breaking space, so the content div is never empty.
		if (content != null) {
			divContent.addElements(content);
		} else {
			divContent.setText("\u00a0");
		}

		div.addElement(divHeader);
		div.addElement(divContent);

		return div;
	}

	private List<XElement> renderItemsInDay(DateTime day, int dayInt) {
		if (attributeName == null) {
			// Returns an empty list rather than null, so getDay keeps the empty content div.
			return Collections.emptyList();
		}

		// The record carries only the day's date and serves as the filter value for the acceptor
		// applied to the tables.
		Record record = new Record();
		record.setDateValue(attributeName, day.toDate());

		RecordAcceptor acceptor = new RecordAcceptor(record);
		dataTables.applyAcceptor(acceptor);

		// Rows covered by records from earlier days, so the renderer can leave them empty and keep
		// each spanning record in its row.
		Set<Integer> spacingSlots = timelineLayout.getBlockedCellsOfDay(dayInt);
		dataSetRenderer.setSpacingSlots(spacingSlots);

		return dataSetRenderer.renderSet(dataTables, renderSettings);
	}
}
