/*
 * Decides whether the current state of a view differs from its stored definition, comparing the
 * view record given to the constructor with up to four state records set afterwards: basic,
 * sorting, filter and grouping. The setters must be called before the checks, and the filter, sort
 * and grouping checks report no change while their state record is null. Mode checks compare
 * single named values between the view record and the basic state. Grouping compares eleven
 * attributes on each of three levels, while filter and sort compare FilterGroupDef and
 * SortSettings objects built from both sides. hasAnyChanges combines all of these and stops at the
 * first difference.
 */
package com.ralrebex.frontend.view;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordIOUtils;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.configclasses.project.module.details.ParamConstantsGrouping;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.read.SortSettings;

public class ViewDiff {

    /**
     * The stored view definition; its filter, sort and group sub records and its options string
     * are the reference side of every comparison.
     */
    private Record viewRecord;
    private Record stateBasicRecord;
    private Record stateSortingRecord;
    private Record stateFilterRecord;
    private Record stateGroupingRecord;

    public ViewDiff(Record viewRecord) {
        this.viewRecord = viewRecord;
    }

    public void setStateBasicRecord(Record stateBasicRecord) {
        this.stateBasicRecord = stateBasicRecord;
    }

    public void setStateSortingRecord(Record stateSortingRecord) {
        this.stateSortingRecord = stateSortingRecord;
    }

    public void setStateGroupingRecord(Record stateGroupingRecord) {

        // Makes sure sub records group1 to group3 exist in the state, so each level looked up in
        // hasGroupingChanges has a record to compare; a null state is stored as is and turns off
        // the grouping comparison.
        if (stateGroupingRecord != null) {
            stateGroupingRecord.getOrCreateSubRecord("group1");
            stateGroupingRecord.getOrCreateSubRecord("group2");
            stateGroupingRecord.getOrCreateSubRecord("group3");
        }

        this.stateGroupingRecord = stateGroupingRecord;
    }

    public void setStateFilterRecord(Record stateFilterRecord) {
        this.stateFilterRecord = stateFilterRecord;
    }

    /**
     * Compares four mode values directly on the view record, then three values held in the view's
     * options string, which is parsed into a record first; all are checked against the same names
     * in the basic state.
     */
    public boolean hasItemModeChanges() {

        if (RecordUtils.isDifferentValue(viewRecord, stateBasicRecord, "view_mode")) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewRecord, stateBasicRecord, "item_size_mode")) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewRecord, stateBasicRecord, "item_layout_mode")) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewRecord, stateBasicRecord, "column_appearance_mode")) {
            return true;
        }

        // Without an options string, view_variant, parameter_day and parameter_time are not
        // compared at all.
        String options = viewRecord.getStringValue("options");
        if (options != null) {
            Record optionsRecord = RecordIOUtils.parseRecord(options);
            if (RecordUtils.isDifferentValue(optionsRecord, stateBasicRecord, "view_variant")) {
                return true;
            }
            if (RecordUtils.isDifferentValue(optionsRecord, stateBasicRecord, "parameter_day")) {
                return true;
            }
            if (RecordUtils.isDifferentValue(optionsRecord, stateBasicRecord, "parameter_time")) {
                return true;
            }
        }

        // Any chart configuration type in the basic state counts as a change, whatever the view
        // holds.
        boolean hasChartConfig = RecordUtils.hasStringValue(stateBasicRecord, "chart_config_type");
        if (hasChartConfig) {
            return true;
        }

        return false;
    }

    public boolean hasAnyChanges() {

        // The checks run in this order, and the first one that reports a difference ends the
        // search, so the later checks are skipped.
        if (hasFilterChanges()) {
            return true;
        }
        if (hasGroupChanges()) {
            return true;
        }
        if (hasSortChanges()) {
            return true;
        }
        if (hasModeChanges()) {
            return true;
        }

        return false;
    }

    public boolean hasFilterChanges() {

        if (stateFilterRecord == null) {
            return false;
        }

        // The view's filter sub record and the whole state filter record are both wrapped in
        // FilterGroupDef, so equality is decided by isEqual rather than field by field here.
        Record viewFilterRecord = viewRecord.getSubRecord("filter");
        FilterGroupDef viewFilter = new FilterGroupDef(viewFilterRecord);

        FilterGroupDef viewStateFilter = new FilterGroupDef(stateFilterRecord);

        return !viewFilter.isEqual(viewStateFilter);
    }

    public boolean hasSortChanges() {

        if (stateSortingRecord == null) {
            return false;
        }

        // As with the filter, the view's sort sub record is compared with the whole state sorting
        // record through SortSettings.isEqual.
        Record viewSortingRecord = viewRecord.getSubRecord("sort");
        SortSettings viewSorting = new SortSettings(viewSortingRecord);

        SortSettings stateSorting = new SortSettings(stateSortingRecord);

        return !viewSorting.isEqual(stateSorting);
    }

    public boolean hasItemTypeChanges() {

        if (RecordUtils.isDifferentValue(viewRecord, stateBasicRecord, "view_item_type")) {
            return true;
        }
        return false;
    }

    public boolean hasItemZoomChanges() {

        if (RecordUtils.isDifferentValue(viewRecord, stateBasicRecord, "view_item_zoom")) {
            return true;
        }
        return false;
    }

    public boolean hasGroupChanges() {

        // Levels 1 to 3 match the group1 to group3 sub records prepared in setStateGroupingRecord.
        if (hasGroupingChanges(1)) {
            return true;
        }
        if (hasGroupingChanges(2)) {
            return true;
        }
        if (hasGroupingChanges(3)) {
            return true;
        }

        return false;
    }

    private boolean hasGroupingChanges(int level) {

        // Runs before the null check, so the view's group sub records are requested through
        // getOrCreateSubRecord even when there is no grouping state.
        Record view = viewRecord.getOrCreateSubRecord("group");
        Record viewForLevel = view.getOrCreateSubRecord("group" + (level));

        if (stateGroupingRecord == null) {
            return false;
        }

        Record stateForLevel = stateGroupingRecord.getSubRecord("group" + (level));

        // Attribute names carry the level and come from ParamConstantsGrouping. The group-by
        // attribute is tested with isChangedToNull and then with isDifferentValue, and each later
        // attribute only with isDifferentValue.
        String parameterName = ParamConstantsGrouping.getGroupAttrName("group-by", level);
        if (RecordUtils.isChangedToNull(viewForLevel, stateForLevel, parameterName)) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel, parameterName)) {
            return true;
        }

        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-mode", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-desc", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-use-prefix-suffix", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-prefix", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-suffix", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-order", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-only-with-value", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-by-show-all-groups", level))) {
            return true;
        }

        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-show-graphical", level))) {
            return true;
        }
        if (RecordUtils.isDifferentValue(viewForLevel, stateForLevel,
            ParamConstantsGrouping.getGroupAttrName("group-show-count", level))) {
            return true;
        }

        return false;
    }

    /**
     * Used by hasAnyChanges to combine the item type, zoom and other mode checks against the basic
     * state, again stopping at the first difference.
     */
    private boolean hasModeChanges() {

        if (hasItemTypeChanges()) {
            return true;
        }
        if (hasItemZoomChanges()) {
            return true;
        }
        if (hasItemModeChanges()) {
            return true;
        }

        return false;
    }

}
