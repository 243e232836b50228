/*
 * Picks and builds the calendar layout for the current display settings: a month grid, a week grid
 * or a month timeline. Each is given the same DataTables and one data set renderer created here.
 * The constructor normalises the settings passed in. getElement reads the day and time attributes,
 * the selected date and the view variant from them, defaulting to the current date and the month
 * view.
 */
package com.ralrebex.frontend.show.calendar;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewVariant;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.datasets.DataSetUtil;
import com.ralrebex.frontend.datasets.IDataSetRenderer;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.DateGroupUtil;
import com.ralrebex.frontend.show.timeline.TimelineMonthHtml;

import org.joda.time.DateTime;

/**
 * Rendering of calendar 
 * 
 */
public class CalendarViewHtml implements IHasElement {

    private ContextHandler contextHandler;

    private DataTables dataTables;

    private DisplayModeSettings displaySettings;

    /**
     * Creation, with data and settings
     * 
     * @param contextHandler
     * @param dataTables
     * @param displaySettings
     */
    public CalendarViewHtml(ContextHandler contextHandler, DataTables dataTables, DisplayModeSettings displaySettings) {
        // This changes the settings object the caller passed in: items render as cards, and any
        // zoom other than ZOOM_1 or ZOOM_2 is reset to ZOOM_1.
        displaySettings.setItemType(ItemType.CARDS);

        ItemZoom itemZoom = displaySettings.getItemZoom();
        if (itemZoom != ItemZoom.ZOOM_1 && itemZoom != ItemZoom.ZOOM_2) {
            displaySettings.setItemZoom(ItemZoom.ZOOM_1);
        }

        this.contextHandler = contextHandler;
        this.dataTables = dataTables;
        this.displaySettings = displaySettings;
    }

    @Override
    public XElement getElement() {

        Div div = new Div();
        div.setClassName("calendar_view");

        L.Ln ln = this.contextHandler.getLn();

        DisplayMode displayMode = displaySettings.getDisplayMode();
        // The day attribute goes to all three views, the time attribute only to the week view; the
        // month and week views report a null attribute as not configured.
        String attributeName = displayMode.getDisplayOptions().getDayAttribute();
        String attributeNameHour = displayMode.getDisplayOptions().getTimeAttribute();

        // One renderer is built here and handed to whichever view is chosen below.
        IDataSetRenderer dataSetRenderer = DataSetUtil.createDataSetRenderer(contextHandler,
            contextHandler.getLocale(), contextHandler.getCurrentType(), displaySettings, true, null);

        DateTime month = displayMode.getDateSelection();
        if (month == null) {
            month = DateTime.now();
        }
        // Start of day, so the day dates derived from it compare equal to "today" in the month and
        // week views.
        month = month.withTimeAtStartOfDay();

        ViewVariant variant = displaySettings.getViewVariant();
        if (variant == null) {
            // No stored variant means the month grid.
            variant = ViewVariant.MONTH;
        }

        if (variant == ViewVariant.MONTH){
            CalendarMonthHtml monthHtml = new CalendarMonthHtml(ln, month, attributeName);

            monthHtml.setContent(dataTables, dataSetRenderer);
            div.addElement(monthHtml);
        }
        else if (variant == ViewVariant.WEEK){
            CalendarWeekHtml weekHtml = new CalendarWeekHtml(ln, month, attributeName, attributeNameHour);

            weekHtml.setContent(dataTables, dataSetRenderer);            
            div.addElement(weekHtml);	    
        }
        else if (variant == ViewVariant.TIMELINE) {
            // Timeline block width passed to TimelineMonthHtml: 2 by default, 4 when the display
            // mode's own zoom is ZOOM_2.
            int blockWidth = 2;
            if (displayMode.getItemZoom() == ItemZoom.ZOOM_2) {
                blockWidth = 4;
            }
            TimelineMonthHtml monthHtml = new TimelineMonthHtml(ln, month, attributeName, blockWidth);            
            monthHtml.setContent(dataTables, dataSetRenderer);
            div.addElement(monthHtml);
        }
        
        // The context menu is registered through the context handler for every variant; a variant
        // that none of the branches handles leaves the view div empty.
        DateGroupUtil.addContextMenue(contextHandler);

        return div;
    }
}
