/*
 * Holds the names of the two attributes a calendar display takes its day and its time from.
 * DisplayMode fills both through setCalendarOptions, and each stays null until it is set.
 */
package com.ralrebex.configclasses.project.module;

public class DisplayOptions {

    private String dayAttribute;

    private String timeAttribute;

    public void setDayAttribute(String dayAttribute) {
        this.dayAttribute = dayAttribute;
    }

    public String getDayAttribute() {
        return dayAttribute;
    }

    public void setTimeAttribute(String timeAttribute) {
        this.timeAttribute = timeAttribute;
    }

    public String getTimeAttribute() {
        return timeAttribute;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DisplayOptions [dayAttribute=");
        builder.append(dayAttribute);
        builder.append(", timeAttribute=");
        builder.append(timeAttribute);
        builder.append("]");
        return builder.toString();
    }

}
