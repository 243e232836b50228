/*
 * Builds an HTML month grid for a calendar view: a header with previous and next month buttons and
 * a month/week selector, then a table with weekday columns and rows of day cells. setContent must
 * be called before getElement, because every day cell reads typeName and typeDefinition and, when
 * a date attribute is set, renders items from the stored DataTables through the stored renderer.
 * The first row starts with leading days of the previous month. The month's days follow from the
 * 1st, and days of the following month fill the last row. Each cell gets its items by applying a
 * RecordAcceptor for that day to the shared tables and rendering them again.
 */
package com.ralrebex.frontend.show.calendar;

import com.ralrebex.common.data.RecordAcceptor;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.Pair;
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

import org.joda.time.DateTime;

/**
 * HTML creation of calendar month as HTML
 * 
 */
public class CalendarMonthHtml implements IHasElement {

    private static final String CLASS_DAYS = "calendar_days";
    private static final String CLASS_DAY_CELL = "calendar_day_cell";
    private static final String CLASS_HEADER_MONTH = "calendar_header_month";
    private static final String CLASS_HEADER_MONTH_TEXT = "calendar_header_month_text";
    private static final String CLASS_TABLE = "calendar_table";

    private static final String CLASS_DAY = "calendar_day";
    private static final String CLASS_DAY_HEADER = "calendar_day_header";
    private static final String CLASS_DAY_CONTENT = "calendar_day_content";

    private static final String CLASS_DAY_OUT_OF_MONTH = "calendar_day_out_of_month";
    private static final String CLASS_DAY_START_OF_WEEK = "calendar_day_start_of_week";
    private static final String CLASS_DAY_TODAY = "calendar_day_today";
    private static final String CLASS_DAY_WEEKEND = "calendar_day_weekend";

    /**
     * Language handle passed to every L, DateUtils and DisplayUtil call for localized text.
     */
    private L.Ln ln;

    /**
     * Any date inside the displayed month; the grid uses its year and month, but its time of day
     * carries into every day date derived from it, which decides whether a cell can match today.
     */
    private DateTime month;
    private String typeName;
    /**
     * Name of the date attribute that places items on days; null adds an error note and leaves
     * every cell without items.
     */
    private String attributeName;

    private TypeDefinition typeDefinition;

    /**
     * Captured once at construction as midnight in the default zone; getDay marks a cell as today
     * only when its date equals this exact instant.
     */
    private DateTime today = DateTime.now().withTimeAtStartOfDay();

    private DataTables dataTables;

    private IDataSetRenderer dataSetRenderer;

    /**
     * One settings object shared by every per-day render; the constructor switches grouping off
     * before any render uses it.
     */
    private ItemRenderSettings renderSettings = ItemRenderSettings.get(false, false);

    /**
     * Creation
     * 
     * @param month
     * @param attributeName
     */
    public CalendarMonthHtml(L.Ln ln, DateTime month, String attributeName) {
        renderSettings.setApplyGrouping(false);

        this.ln = ln;
        this.month = month;
        this.attributeName = attributeName;
    }

    /**
     * Set the data contained in the calendar
     * 
     * @param dataTables
     * @param dataSetRenderer
     */
    public void setContent(DataTables dataTables, IDataSetRenderer dataSetRenderer){
        this.dataTables = dataTables;
        this.dataSetRenderer = dataSetRenderer;
        
        // The type name is tagged on every day cell, and its definition is looked up once here for
        // the group information each cell carries.
        this.typeName = dataTables.getTypeName();
        this.typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
    }

    @Override
    public XElement getElement() {
        Div div = new Div();

        Div headerMonth = new Div();
        Div divDays = new Div();

        // A missing date attribute only adds an error note; the grid is still built, and
        // renderItemsInDay returns an empty list for every cell.
        if (attributeName == null) {
            DateGroupUtil.addErrorNotConfigured(div, L.get(ln, "ErrorCalenderDateFieldMissing"));
        }

        headerMonth.setClassName(CLASS_HEADER_MONTH);
        divDays.setClassName(CLASS_DAYS);

        addHeader(headerMonth);

        XTable table = new XTable();
        table.setClassString(CLASS_TABLE);

        addHeaderWeekdaysDays(table);
        addDays(table);
        divDays.addElement(table);

        div.addElement(headerMonth);
        div.addElement(divDays);
        return div;
    }

    private void addHeader(Div div) {
        Span spanLeft = new Span();
        Span spanRight = new Span();
        
        Span spanCenter = new Span();
        // The same id string is handed to SelectMonthWeekControl at the end of this method, so
        // both places must keep the same value.
        spanCenter.setId("_select_month_week_control");
        spanCenter.setClassName(CLASS_HEADER_MONTH_TEXT);
        
        // Navigation targets are the same date shifted by one month, e.g. 15 March gives 15
        // February and 15 April.
        DateTime monthLeft = month.minusMonths(1);
        DateTime monthRight = month.plusMonths(1);

        String headerText = DateUtils.renderMonthAndYear(ln, month);
        spanCenter.setText(headerText);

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

    private void addHeaderWeekdaysDays(XTable table) {
        // The current week only supplies weekday names: Joda day 1 is Monday, so seven steps
        // render Monday to Sunday headers, matching the Monday-first rows built by addDays.
        DateTime current = DateTime.now().withDayOfWeek(1);

        for (int i = 0; i < 7; i++) {
            String rendered = DateUtils.renderWeekday(ln, current);
            table.addHeader(rendered, false);
            current = current.plusDays(1);
        }
    }

    private void addDays(XTable table) {
        DateTime monthStart = month.withDayOfMonth(1);
        // Joda ISO weekday, 1 for Monday up to 7 for Sunday; it sets how many leading cells come
        // from the previous month.
        int dayOfWeek = monthStart.getDayOfWeek();

        DateTime nextMonth = monthStart.plusMonths(1);

        // row with days of previous month
        RowHtml row = addDaysBefore(table, dayOfWeek);

        // row with days of current month
        Pair<RowHtml, Integer> state = addMonthDays(table, row);

        // row with days of following month
        addDaysAfter(nextMonth, state.getFirst(), state.getSecond());
    }

    private RowHtml addDaysBefore(XTable table, int dayOfWeek) {
        RowHtml row = table.addRow();

        // Example: a month starting on Wednesday gives dayOfWeek 3 and daysBefore 2, so the loop
        // from start to end runs twice; a Monday start gives 0 and leaves this first row without
        // cells.
        int daysBefore = dayOfWeek - 1;

        // The previous month is taken from the 1st, so minusMonths never has to clamp a day such
        // as the 31st.
        DateTime monthBefore = this.month.withDayOfMonth(1).minusMonths(1);
        int daysInMonth = DateUtils.getDaysInMonth(monthBefore);

        int start = daysInMonth - daysBefore;
        int end = start + daysBefore;

        for (int day = start; day < end; day++) {
            DateTime currentDay = monthBefore.withDayOfMonth(day);
            
            List<XElement> rendered = renderItemsInDay(currentDay);
            Div dayDiv = getDay(currentDay, DayType.MONTH_BEFORE, rendered);
            CellHtml cellHtml = row.addValue(dayDiv);
            cellHtml.setClassString(CLASS_DAY_CELL);
        }
        return row;
    }

    /**
     * The row from addDaysBefore is continued until a Monday, where a new table row starts. Once a
     * Monday has started the final row, the returned count is one more than that row's cells: the
     * Monday sets it to 1 and the increment after the cell makes it 2.
     */
    private Pair<RowHtml, Integer> addMonthDays(XTable table, RowHtml row) {
        int dayCount = DateUtils.getDaysInMonth(month);

        DateTime currentDay = month.withDayOfMonth(1);

        int daysInLine = 0;
        for (int day = 1; day < dayCount; day++) {
            int dayOfWeek = currentDay.getDayOfWeek();

            // Null marks a plain in-month day; only Mondays get START_OF_WEEK.
            DayType type = null;
            if (dayOfWeek == 1) {
                type = DayType.START_OF_WEEK;

                row = table.addRow();
                daysInLine = 1;
            }

            List<XElement> rendered = renderItemsInDay(currentDay);
            
            Div dayDiv = getDay(currentDay, type, rendered);
            CellHtml cellHtml = row.addValue(dayDiv);
            cellHtml.setClassString(CLASS_DAY_CELL);

            // The date is stepped on its own; the loop counter only bounds the number of
            // iterations.
            currentDay = currentDay.plusDays(1);
            daysInLine++;
        }
        return Pair.get(row, daysInLine);
    }

    private void addDaysAfter(DateTime nextMonth, RowHtml row, int daysInLine) {
        int dayOfMonth = 1;
        // Example: a final row holding Monday to Wednesday arrives with daysInLine 4, so the loop
        // runs for 4 to 7 and adds four cells holding days 1 to 4 of the next month; a full row
        // arrives with 8 and adds none.
        for (int day = daysInLine; day <= 7; day++) {
            DateTime currentDay = new DateTime(nextMonth).withDayOfMonth(dayOfMonth);
            
            List<XElement> rendered = renderItemsInDay(currentDay);

            Div dayDiv = getDay(currentDay, DayType.MONTH_AFTER, rendered);
            CellHtml cellHtml = row.addValue(dayDiv);
            cellHtml.setClassString(CLASS_DAY_CELL);

            dayOfMonth++;
        }
    }

    /**
     * Each cell is a div tagged with the type name and the items_container class. It holds a
     * header with the day number and a content div with the date's group information plus the
     * rendered items, and classes mark today, weekends, out-of-month days and Mondays.
     */
    private Div getDay(DateTime currentDay, DayType type, List<XElement> content) {

        Div div = new Div();
        Div divHeader = new Div();
        Div divContent = new Div();
        
        DateGroupUtil.addGroupInformation(ln, typeDefinition, attributeName, divContent, currentDay);

        div.addClassName(CLASS_DAY);
        divHeader.addClassName(CLASS_DAY_HEADER);
        divContent.addClassName(CLASS_DAY_CONTENT);

        // Joda DateTime equality needs the same instant and chronology, so a day carrying a time
        // other than midnight never matches today.
        if (today.equals(currentDay)) {
            div.addClassName(CLASS_DAY_TODAY);
        }

        if (DateGroupUtil.isWeekend(currentDay)) {
            div.addClassName(CLASS_DAY_WEEKEND);
        }

        div.addClassName("items_container");
        div.setAttribute("typename", typeName);

        if (type == DayType.MONTH_BEFORE || type == DayType.MONTH_AFTER) {
            div.addClassName(CLASS_DAY_OUT_OF_MONTH);
        }

        if (type == DayType.START_OF_WEEK) {
            div.addClassName(CLASS_DAY_START_OF_WEEK);
        }

        divHeader.setText("" + currentDay.getDayOfMonth());

        if (content != null) {
            divContent.addElements(content);
        }

        div.addElement(divHeader);
        div.addElement(divContent);

        return div;
    }

	/**
	 * Called once per cell: a record holding only this day under the date attribute feeds a
	 * RecordAcceptor applied to the shared DataTables, and the tables are rendered right after, so
	 * each cell's render follows the acceptor set for its own day.
	 */
	private List<XElement> renderItemsInDay(DateTime day) {
        if (attributeName == null) {
            return Collections.emptyList();
        }
        
        com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
        record.setDateValue(this.attributeName, day.toDate());

        RecordAcceptor acceptor = new RecordAcceptor(record);
        dataTables.applyAcceptor(acceptor);
        
        return dataSetRenderer.renderSet(dataTables, renderSettings);
    }

    /**
     * Kinds of cell that add extra CSS classes in getDay; an in-month day that is not a Monday
     * passes null.
     */
    private enum DayType {
        MONTH_BEFORE,
        MONTH_AFTER,
        START_OF_WEEK;
    }

}
