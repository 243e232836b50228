/*
 * Holds the record shown on one page, its annotations and the user actions offered for it, all set
 * and read through plain setters and getters.
 */
package com.ralrebex.frontend.request;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.data.config.UserAction;

import java.util.List;

public class PageInformation {

    private ItemAnnotations annotationsOfRecord;

    private List<UserAction> userActions;

    private Record record;

    public void setAnnotationsOfRecord(ItemAnnotations annotations) {
        this.annotationsOfRecord = annotations;
    }

    public ItemAnnotations getAnnotationsOfRecord() {
        return annotationsOfRecord;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public boolean hasRecord() {
        return record != null;
    }

    public Record getRecord() {
        return record;
    }

    public List<UserAction> getUserActions() {
        return userActions;
    }

    public void setUserActions(List<UserAction> userActions) {
        this.userActions = userActions;
    }

    /**
     * Clears the record and the actions but keeps the annotations, which stay until they are
     * overwritten.
     */
    public void resetPageInformation() {
        this.record = null;
        this.userActions = null;
    }

}
