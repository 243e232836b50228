/*
 * Builds a flyout date picker in which every button sends a CONFIGURE_VIEW command whose
 * parameter_period is a persisted date derived from the reference date current. getElement wraps
 * the flyout with a JS binding that opens it from the element whose id is bindToElement.
 * createFlyout stacks a row of years, a row of months, an optional row of weeks and a today
 * button. All selections use the same command type and differ only in the date, and the entry
 * matching current is shown in bold. A free-text year field sends the same command through a
 * client-side key handler.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controls.ButtonsListAreaHtml;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.Js;

import org.joda.time.DateTime;

/**
 * Controls to select a month (and optionally a week) from a range of years
 */
public class SelectMonthWeekControl implements IHasElement {

    /**
     * Shared by the flyout and the JS binding in getElement; the binding finds the flyout through
     * this id.
     */
    private static final String FLYOUT_ID = "_select_month_week_area";

    private static final String CLASS_CONTROL = "select_month_week_control";

    /**
     * CSS classes for the wrapper div of each row, set in getYears, getMonths, getWeeks and
     * getToday.
     */
    private static final String CLASS_CONTROL_YEARS = "select_month_week_control_years";
    private static final String CLASS_CONTROL_MONTHS = "select_month_week_control_months";
    private static final String CLASS_CONTROL_WEEKS = "select_month_week_control_weeks";
    private static final String CLASS_CONTROL_TODAY = "select_month_week_control_today";

    private String bindToElement;
    private L.Ln ln;
    /**
     * Reference date for every year, month and week button; the today button ignores it and reads
     * the clock.
     */
    private DateTime current;
    private boolean selectWeek = false;

    /**
     * @param selectWeek If to present the weeks of the current month to select from
     */
    public SelectMonthWeekControl(L.Ln ln, DateTime current, String bindToElement, boolean selectWeek) {
        this.ln = ln;
        this.current = current;
        this.bindToElement = bindToElement;
        this.selectWeek = selectWeek;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setClassName("do-not-close-flyout-on-click");

        Flyout flyout = createFlyout();
        div.addElement(flyout);

        // Binding JS
        JsCollector js = new JsCollector();
        // Attaches the flyout FLYOUT_ID to the element with id bindToElement, placed at bottom
        // centre.
        js.addBinding().bindButtonToFloat(
            bindToElement, FLYOUT_ID, null, JsConstants.Position.BOTTOM_CENTER, false);
        div.addElement(js);

        return div;
    }

    private Flyout createFlyout() {
        Flyout flyout = new Flyout(null, FLYOUT_ID);
        flyout.setArrowPosition(Flyout.ArrowPosition.TOP_CENTER);

        Div main = new Div();
        main.setClassName(CLASS_CONTROL);

        Div years = getYears();
        Div months = getMonths();

        Div today = getToday();

        main.addElement(years);
        main.addElement(months);
        // The week row goes between the months and the today button only when selectWeek was set
        // in the constructor.
        if (selectWeek) {
        	Div weeks = getWeeks();
        	main.addElement(weeks);
        }
        main.addElement(today);

        flyout.setContentElement(main);
        return flyout;
    }

    private Div getYears() {
        Div div = new Div();
        div.setClassName(CLASS_CONTROL_YEARS);

        int currentYear = this.current.getYear();
        ButtonsListAreaHtml buttons = new ButtonsListAreaHtml();
        // yearBefore advances in step with i, so each button carries the current date moved to its
        // year: for 15 March 2024 the buttons run 2022 to 2026, and the first sends 15 March 2022.
        DateTime yearBefore = this.current.minusYears(2);
        for (int i = currentYear - 2; i <= currentYear + 2; i++) {
            Command command = new Command(CommandPath.CONFIGURE_VIEW);
            command.setData("parameter_period", DateUtils.renderDateForPersistence(yearBefore));

            AreaButton button = buttons.addButton("" + i, null, command);
            if (currentYear == i) {
                button.getStyleAttributes().setStyle("font-weight: bold;");
            }

            yearBefore = yearBefore.plusYears(1);
        }
        div.addElement(buttons);

        // Text field to jump to year
        String yearPrefix = "20";
        // For four-digit years the prefix is the first two digits, e.g. 2024 gives "20"; below
        // 1000 the default "20" stays.
        if (currentYear >= 1000) {
            yearPrefix = ("" + currentYear).substring(0, 2);
        }
        TextFieldHtml field = new TextFieldHtml(null, yearPrefix, 4);
        field.setStyle("border: 0; width: 100%; height: 2em; margin-left: 1em; margin-top: 0.6em;");
        field.setTitle(L.get(this.ln, "YearInputFieldTT"));
        Command command = new Command(CommandPath.CONFIGURE_VIEW);
        // The period is the literal marker __DATE__, not a date; the serialised command goes to
        // the onkeydown handler together with the jQuery event.
        command.setData("parameter_period", "__DATE__");
        String commandStr = CommandWriterSimple.writeCommand(command);
        field.addCustomAttribute("onkeydown",
            Js.getCall("selectMonthYearControl_onYearSelected", Js.JsString.JQ_EVENT, commandStr));

        div.addElement(field);

        return div;
    }

    private Div getMonths() {
        Div div = new Div();
        div.setClassName(CLASS_CONTROL_MONTHS);

        int currentMonth = this.current.getMonthOfYear();
        // Only the month is reset, so the day and time of current carry over: 15 March 2024 yields
        // 15 January, 15 February and so on through December 2024.
        DateTime month = this.current.withMonthOfYear(1);
        ButtonsListAreaHtml buttons = new ButtonsListAreaHtml();
        for (int i = 1; i <= 12; i++) {
            Command command = new Command(CommandPath.CONFIGURE_VIEW);
            command.setData("parameter_period", DateUtils.renderDateForPersistence(month));

            String monthRendered = DateUtils.renderMonthAndYear(this.ln, month);
            AreaButton button = buttons.addButton(monthRendered, null, command);
            if (currentMonth == i) {
                button.getStyleAttributes().setStyle("font-weight: bold;");
            }

            month = month.plusMonths(1);
        }
        div.addElement(buttons);

        return div;
    }
    
    private Div getWeeks() {
        Div div = new Div();
        div.setClassName(CLASS_CONTROL_WEEKS);

        String weekString = DateUtils.renderWeekOfMonth(this.ln, this.current);
        // The week comes back as rendered text; if it does not parse, -1 is used, no button is
        // bold and the list starts at current itself.
        int weekOfMonth = IntegerUtil.parseInteger(weekString, -1);
        
        // find first week of list
        DateTime day = null;
        if (weekOfMonth > 0) {
        	// Moves back weekOfMonth - 1 weeks, e.g. week 3 moves back two weeks, so current
        	// itself falls on button 3.
        	day = this.current.minusWeeks(weekOfMonth - 1);
        } else {
        	day = this.current;
        }
        
        ButtonsListAreaHtml buttons = new ButtonsListAreaHtml();
        // Always five buttons, each one week after the previous, labelled with the localised word
        // for week plus the index.
        for (int i = 1; i <= 5; i++) {
            Command command = new Command(CommandPath.CONFIGURE_VIEW);
            command.setData("parameter_period", DateUtils.renderDateForPersistence(day));

            String weekRendered = L.get(this.ln, "Week") + i;
            AreaButton button = buttons.addButton(weekRendered, null, command);
            if (weekOfMonth == i) {
                button.getStyleAttributes().setStyle("font-weight: bold;");
            }

            day = day.plusWeeks(1);
        }
        div.addElement(buttons);

        return div;
    }

    private Div getToday() {
        Div div = new Div();
        div.setClassName(CLASS_CONTROL_TODAY);

        // Uses the clock in the default time zone at render time, truncated to midnight.
        DateTime today = DateTime.now().withTimeAtStartOfDay();

        Command command = new Command(CommandPath.CONFIGURE_VIEW);
        command.setData("parameter_period", DateUtils.renderDateForPersistence(today));
        String target = CommandWriterSimple.writeCommand(command);
        // The serialised command becomes the onclick script of the plain button.
        String js = JsUtil.getOnclickJs(target);

        ButtonHtml button = new ButtonHtml(L.get(this.ln, "TimeToday"));
        button.setClass("button_borderless");
        button.setStyle("width: 50%;");
        button.getExtraAttribute().setOnClick(js);

        div.addElement(button);

        return div;
    }

}
