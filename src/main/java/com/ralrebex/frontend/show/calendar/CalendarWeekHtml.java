/*
 * Builds an HTML week grid: a header with previous and next week buttons and a month/week
 * selector, then a table with an hour label column and one column per day from Monday to Sunday.
 * setContent must run before getElement. It stores the data and looks up the type definition, and
 * through init it fills the seven day dates, today's column and the weekend columns that every row
 * uses. The first body row collects items without a time, then each hour from fromHour to toHour
 * gets two rows, one per half hour. Each cell renders items by applying a RecordAcceptor for its
 * day, time and half to the shared tables.
 */
package com.ralrebex.frontend.show.calendar;

import com.ralrebex.common.data.RecordAcceptor;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.group.GroupStack;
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
import com.ralrebex.htmlclient.misc.GroupHtmlTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Rendering weekly calendar as HTML
 * 
 */
public class CalendarWeekHtml implements IHasElement {

    private static final String CLASS_HEADER_MONTH = "calendar_week_header";
    private static final String CLASS_HEADER_MONTH_TEXT = "calendar_week_header_text";
    
    private static final String CLASS_CONTENT = "calendar_week_content";
    private static final String CLASS_TABLE = "calendar_week_table";

    private static final String CLASS_HOUR_CELL = "calendar_week_hour_cell";
    private static final String CLASS_HOUR_CELL_SECOND = "calendar_week_hour_cell_second";
    private static final String CLASS_HOUR_LABEL = "calendar_week_hour_label";
    private static final String CLASS_HOUR_LABEL_FILL = "calendar_week_hour_label_fill";
    private static final String CLASS_HOUR = "calendar_week_hour";

    private static final String CLASS_DAY_TODAY = "calendar_week_day_today";
    private static final String CLASS_DAY_WEEKEND = "calendar_week_day_weekend";

    private L.Ln ln;

    /**
     * Any date in the week to show; init moves it to that week's Monday, and its time of day
     * carries into the day dates, so today is found only when it is at start of day.
     */
    private DateTime week;
    /**
     * Inclusive range: 6 to 23 gives 18 hours, hence 36 half-hour rows after the no-time row.
     */
    private int fromHour = 6;
    private int toHour = 23;

    private String typeName;
    private String attributeDay;
    private String attributeHour;

    private TypeDefinition typeDefinition;
    /**
     * Filled by init with seven consecutive dates starting Monday; this fixes the column order for
     * the header and every row.
     */
    private List<DateTime> daysOfWeek = new ArrayList<DateTime>();

    private DataTables dataTables;

    private IDataSetRenderer dataSetRenderer;

    private DateTime today = DateTime.now().withTimeAtStartOfDay();

    /**
     * Column of today within daysOfWeek, or -1 when the week does not contain today, which no
     * column index 0 to 6 matches.
     */
    private int todayIndex = -1;
    /**
     * Column indexes 0 to 6 whose date DateGroupUtil reports as a weekend day.
     */
    private Set<Integer> weekendIndices = new HashSet<Integer>();

    /**
     * Shared by every per-cell render; the constructor switches grouping off before any render
     * uses it.
     */
    private ItemRenderSettings renderSettings = ItemRenderSettings.get(false, false);

    /**
     * Creation
     * 
     * @param week
     * @param attributeDay
     * @param attributeHour
     */
    public CalendarWeekHtml(L.Ln ln, DateTime week, String attributeDay, String attributeHour) {
        renderSettings.setApplyGrouping(false);

        this.ln = ln;
        this.week = week;
        this.attributeDay = attributeDay;
        this.attributeHour = attributeHour;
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
        
        this.typeName = dataTables.getTypeName();
        this.typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
        
        init();
    }

    private void init() {
        // Joda day 1 is Monday, so index 0 is Monday and index 6 is Sunday.
        DateTime current = this.week.withDayOfWeek(1);

        for (int i = 0; i < 7; i++) {
            // Equality needs the same instant and zone as today, which is midnight in the default
            // zone.
            if (this.today.equals(current)) {
                this.todayIndex = i;
            }
            if (DateGroupUtil.isWeekend(current)) {
                this.weekendIndices.add(i);
            }

            daysOfWeek.add(current);
            current = current.plusDays(1);
        }
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        Div headerArea = new Div();
        Div divContent = new Div();
        
        // Both attributes are needed; if either is missing the grid is still built, but
        // addGroupInformation and renderItemsInHour skip their work and cells stay empty.
        if (attributeDay == null || attributeHour == null) {
            DateGroupUtil.addErrorNotConfigured(div, L.get(ln, "ErrorCalenderDateAndTimeFieldMissing"));
        }

        headerArea.setClassName(CLASS_HEADER_MONTH);
        divContent.setClassName(CLASS_CONTENT);

        addHeader(headerArea);

        XTable table = new XTable();
        table.setClassString(CLASS_TABLE);

        addTableHeader(table);
        addDays(table);

        divContent.addElement(table);

        div.addElement(headerArea);
        div.addElement(divContent);
        return div;
    }

    private void addHeader(Div div) {
        Span spanLeft = new Span();
        Span spanRight = new Span();
        
        Span spanCenter = new Span();
        // The same id string is passed to SelectMonthWeekControl at the end of this method.
        spanCenter.setId("_select_month_week_control");
        spanCenter.setClassName(CLASS_HEADER_MONTH_TEXT);

        // Navigation moves one week from the same date, e.g. a Wednesday leads to the Wednesdays
        // before and after.
        DateTime monthLeft = week.minusWeeks(1);
        DateTime monthRight = week.plusWeeks(1);

        String headerText = DateUtils.renderWeek(ln, week);
        spanCenter.setText(headerText);

        ButtonHtml left = DisplayUtil.getButtonLeftRight(ln, null, monthLeft, true, false);
        spanLeft.addElement(left);

        ButtonHtml right = DisplayUtil.getButtonLeftRight(ln, null, monthRight, false, false);
        spanRight.addElement(right);

        div.addElement(spanLeft);
        div.addElement(spanCenter);
        div.addElement(spanRight);
        
        SelectMonthWeekControl control = new SelectMonthWeekControl(ln, week, "_select_month_week_control", true);
        div.addElement(control);
    }

    private void addDays(XTable table) {

        // The no-time row goes first, directly under the day headers.
        addContentNoTime(table);

        for (int hour = this.fromHour; hour <= this.toHour; hour++) {
            // The fixed date 1970-01-01 in the default zone only feeds the hour label text.
            DateTime hourDateTime = new DateTime(1970, 1, 1, hour, 0, 0);

            // first half of hour
            RowHtml row1 = table.addRow();
            addHourStart(row1, hourDateTime);
            addHourHalf1(row1, hour);

            // second half of hour
            RowHtml row2 = table.addRow();
            addHourHalf2(row2, hour);
        }
    }
    
    private void addContentNoTime(XTable table) {

        // row for items without time
        RowHtml row1 = table.addRow();
        // A null time renders "*" in the label column, and -1 makes addHourHalf1 leave each cell's
        // time null so those cells collect items without a time value.
        addHourStart(row1, null);
        addHourHalf1(row1, -1);
    }

    private void addHourStart(RowHtml row, DateTime hourDateTime) {
        String hourRendered = "*";
        if (hourDateTime != null) {
            hourRendered = DateUtils.renderTime(ln, hourDateTime.toDate());
        }
        CellHtml cell = row.addValue(hourRendered);
        cell.setClassString(CLASS_HOUR_LABEL);
    }

    private void addHourHalf1(RowHtml row, int hour) {
        int index = 0;
        for (DateTime current : daysOfWeek) {
            DateTime hourDateTime = null;
            if (hour != -1) {
                // The time is moved onto 1970-01-01 in the day's zone, so only the hour differs
                // between rows; e.g. hour 9 gives 1970-01-01 09:00 here and 09:30 in addHourHalf2.
                hourDateTime = current.withYear(1970).withMonthOfYear(1).withDayOfMonth(1).withMillisOfDay(0).withHourOfDay(hour);
            }
            
            addCell(row, current, hourDateTime, true, index);
            index++;
        }
    }

    private void addHourHalf2(RowHtml row, int hour) {
        // Second-half rows get a blank non-breaking-space label cell so every row keeps eight
        // cells aligned with the label column.
        CellHtml headerCell = row.addValue("\u00a0");
        headerCell.addClassString(CLASS_HOUR_LABEL);
        headerCell.addClassString(CLASS_HOUR_LABEL_FILL);

        int index = 0;
        for (DateTime current : daysOfWeek) {

            DateTime hourDateTime = null;
            if (hour != -1) {
                hourDateTime = current.withYear(1970).withMonthOfYear(1).withDayOfMonth(1).withMillisOfDay(0).withHourOfDay(hour).withMinuteOfHour(30);
            }
            addCell(row, current, hourDateTime, false, index);
            index++;
        }
    }

    /**
     * Renders the items for one day and half hour and wraps them in a cell. Second halves get an
     * extra class, and the column index, not the date, decides the today and weekend classes.
     */
    private void addCell(RowHtml row, DateTime current, DateTime hourDateTime, boolean firstHalf, int index) {
        List<XElement> rendered = renderItemsInHour(current, hourDateTime, firstHalf);
        Div cellDiv = getHourCell(current, hourDateTime, rendered);
        
        CellHtml cell = row.addValue(cellDiv);
        cell.addClassString(CLASS_HOUR_CELL);

        if (!firstHalf) {
            cell.addClassString(CLASS_HOUR_CELL_SECOND);
        }
        if (index == todayIndex) {
            cell.addClassString(CLASS_DAY_TODAY);
        }
        if (weekendIndices.contains(index)) {
            cell.addClassString(CLASS_DAY_WEEKEND);
        }
    }

    private Div getHourCell(DateTime currentDay, DateTime hourDateTime, List<XElement> content) {

        Div div = new Div();
        
        addGroupInformation(div, currentDay, hourDateTime);

        div.addClassName("items_container");
        div.addClassName(CLASS_HOUR);

        div.setAttribute("typename", typeName);

        div.addElements(content);

        return div;
    }
    

    /**
     * The slot is described as a group stack of day, then time; in the no-time row both the
     * rendered time and the time value are null.
     */
    private void addGroupInformation(Div div, DateTime currentDay, DateTime hourDateTime) {
        if (this.attributeDay == null || this.attributeHour == null) {
            return;
        }
        
        GroupStack groupStack = new GroupStack();
        
        String dayRendered = DateUtils.renderDate(ln, currentDay);
        groupStack.add(this.attributeDay, dayRendered, currentDay, true);
        
        String hourRendered = null;
        if (hourDateTime != null) {
            hourRendered = DateUtils.renderTime(ln, hourDateTime.toDate());
        }
        groupStack.add(this.attributeHour, hourRendered, hourDateTime, true);
        
        GroupHtmlTool.applyGroupInformation(groupStack, typeDefinition, div, null);
        
        div.addClassName("group_area");
        div.addClassName("use_group_of_element");
    }

    /**
     * The record holds the day and either the slot time or an explicit null for the no-time row.
     * addHourAttribute passes the time attribute and the firstHalf flag to the acceptor. One
     * acceptor is applied per cell, just before renderSet reads the same shared tables.
     */
    private List<XElement> renderItemsInHour(DateTime day, DateTime hour, boolean firstHalf) {
        
        if (this.attributeDay == null || this.attributeHour == null) {
            return Collections.emptyList();
        }
        
        com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record();
        record.setDateValue(this.attributeDay, day.toDate());

        if (hour != null) {
            record.setDateValue(this.attributeHour, hour.toDate());
        } else {
            record.setDateValue(this.attributeHour, null);
        }

        RecordAcceptor acceptor = new RecordAcceptor(record);
        acceptor.addHourAttribute(this.attributeHour, firstHalf);
        
        this.dataTables.applyAcceptor(acceptor);
        
        return this.dataSetRenderer.renderSet(this.dataTables, this.renderSettings);
    }

    private void addTableHeader(XTable table) {

        // Empty corner header above the hour label column, so the seven day headers line up with
        // the day cells.
        table.addHeader("", false);

        for (DateTime day : daysOfWeek) {
            String dayRendered = DateUtils.renderDayWithDayText(ln, day);
            table.addHeader(dayRendered, false);
        }
    }
}
