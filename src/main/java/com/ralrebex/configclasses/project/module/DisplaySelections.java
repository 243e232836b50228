package com.ralrebex.configclasses.project.module;

import org.joda.time.DateTime;

/**
 * Current selections of a display mode (e.g. the selected date).
 */
public class DisplaySelections {

    private DateTime dateTime;

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }
}
