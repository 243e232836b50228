package com.ralrebex.htmlclient.controls.chart.generate;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.MultipleStringMap;
import com.ralrebex.common.misc.TimeRangesUtil;
import com.ralrebex.htmlclient.controls.chart.ChartUtil;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfig;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * Generates chart values for the "groups in datasets" feature
 */
public class ChartGenerateGroupsInDatasets {

    /**
     * Apply groups in datasets.
     * 
     * @param chartConfig
     * @param chartValues
     * @param title
     * @param records
     * @param typeRenderInfo
     */
    public static void apply(ChartConfig chartConfig, ChartValues chartValues, TitleInfo title,
            List<Record> records, TypeRenderInfo typeRenderInfo) {

        L.Ln ln = chartConfig.getLn();

        // get datasets information
        List<DatasetConfig> datasetConfigs = chartConfig.getDatasets();

        // Time range mode builds one position per day of a month and skips the per-record labels
        // below entirely.
        boolean useTimeRange = chartConfig.isUseTimeRange();
        if (useTimeRange) {
            applyTimeRange(chartConfig, chartValues, title, records);
            return;
        }

        String groupsAttribute = chartConfig.getGroupsAttribute();
        String valuePattern = null;
        if (groupsAttribute != null) {
            valuePattern = "%" + groupsAttribute + "%";
        }

        for (Record record : records) {
            // Each record yields one position; records with the same label are summed into the
            // first position of that label by addValue below.
            String valueLabel = record.getFilledPattern(ln, valuePattern, typeRenderInfo);

            ChartPositionValues chartValue = new ChartPositionValues();

            for (DatasetConfig dataset : datasetConfigs) {
                String titleString = title.getTitleDisplayValue() + " - " + dataset.getLabel();

                String attributeName = dataset.getAttributeName();

                Double recordValue = ChartUtil.getValueOfRecord(ln, record, attributeName);

                chartValue.addDatasetValue(titleString, attributeName, recordValue);
            }

            // A position is empty only when no datasets are configured; then nothing is added for
            // the record.
            if (chartValue.hasContent()) {
                chartValues.addValue(valueLabel, chartValue, false);
            }
        }
    }

    /**
     * Fill missing dataset values, for example when on a certain day no values exist.
     * 
     * @param chartValues
     * @param datasetsExpected
     */
    public static void fillTimeRangeValues(ChartValues chartValues, List<DatasetConfig> datasetsExpected) {
        // Entries are read in the map's own order and each entry counts as one more day, so the
        // day numbers are only right with one entry per consecutive day starting at day 1.
        MultipleStringMap<ChartPositionValues> valuesOfPositions = chartValues.getValues();

        // number of dataset values expected
        int datasetValuesExpected = datasetsExpected.size();

        // assume one position per day
        int dayInMonth = 1;

        // for all days
        for (Map.Entry<String, List<ChartPositionValues>> position : valuesOfPositions.entrySet()) {

            // each day may have several value (i.e. multiple records with same time stamp)
            List<ChartPositionValues> values = position.getValue();

            for (ChartPositionValues value : values) {

                // number of dataset values that exist
                int count = value.getDatasetValuesCount();

                // number of dataset values missing
                int diff = datasetValuesExpected - count;

                // if values are missing
                if (diff > 0) {

                    // Entries from the 32nd on are skipped as well.
                    if (dayInMonth < 28 || dayInMonth > 31) {
                        // missing values are only added for days 28 to 31
                        continue;
                    }

                    for (DatasetConfig datasetConfig : datasetsExpected) {

                        String datasetLabel = datasetConfig.getLabel();
                        String attributeName = datasetConfig.getAttributeName();

                        // A dataset counts as present only if a value carries exactly this label
                        // string.
                        DatasetValue dataset = value.getForLabel(datasetLabel);
                        if (dataset == null) {

                            // add "null" dataset value
                            value.addDatasetValue(datasetLabel, attributeName, null);
                        }
                    }
                }
            }

            // expect an new value as next day
            dayInMonth++;
        }
    }

    /**
     * Builds one position per calendar day of the month of the first dated record, labeled "1.",
     * "2." and so on, summing each dataset over that day's records. Example: a record in a 30-day
     * month gives 30 positions, "1." to "30.".
     */
    private static void applyTimeRange(ChartConfig chartConfig, ChartValues chartValues, TitleInfo title,
            List<Record> records) {

        L.Ln ln = chartConfig.getLn();
        DateTime month = null;

        String groupsAttribute = chartConfig.getGroupsAttribute();
        // Any other fill mode leaves days without records as null, which interpolation can later
        // fill.
        boolean zeroIfNoValue = EqualsUtil.isEqual(chartConfig.getDataFillMode(), "fill_with_zero");
        boolean interpolate = EqualsUtil.isEqual(chartConfig.getDataFillMode(), "interpolate");

        // get time range
        for (Record record : records) {
            DateTime dateValue = record.getDateTimeValue(groupsAttribute);
            // Only the first record with a date decides the month; the loop stops there.
            if (month == null && dateValue != null) {
                month = dateValue.withDayOfMonth(1);
                break;
            }
        }

        if (month == null) {
            // no record has a date value
            return;
        }

        // separate records in days
        TreeMap<Integer, List<Record>> recordsInDays = TimeRangesUtil.getRecordsInDays(records, month,
                groupsAttribute);

        // Stepping one day at a time until the month number changes covers exactly that month's
        // length, 28 to 31 days.
        DateTime current = month;
        int monthNumber = current.getMonthOfYear();

        List<String> labelsOfMonth = new ArrayList<>();
        List<ChartPositionValues> valuesOfMonth = new ArrayList<>();

        // for all days of month, i.e. "while month is same"
        while (monthNumber == current.getMonthOfYear()) {

            int dayOfMonth = current.getDayOfMonth();
            String valueLabel = dayOfMonth + ".";

            List<Record> recordsOfDay = recordsInDays.get(dayOfMonth);

            ChartPositionValues chartValue = new ChartPositionValues();

            for (DatasetConfig dataset : chartConfig.getDatasets()) {

                String attributeName = dataset.getAttributeName();
                String datasetLabel = title.getTitleDisplayValue() + " - " + dataset.getLabel();

                // this value will be displayed for the day
                Double sumOfDay = null;
                // With fill_with_zero, a day without records shows 0 instead of null.
                if (zeroIfNoValue) {
                    sumOfDay = Double.valueOf(0);
                }

                if (recordsOfDay != null) {

                    // add all records values of day for this dataset
                    for (Record record : recordsOfDay) {

                        // get dataset value for record
                        Double value = ChartUtil.getValueOfRecord(ln, record, attributeName);

                        // The first record of the day turns a null sum into 0, so any day with
                        // records gets a number in every fill mode.
                        if (sumOfDay == null) {
                            sumOfDay = Double.valueOf(0);
                        }

                        // add to chart value
                        sumOfDay = Double.valueOf(sumOfDay.doubleValue() + value.doubleValue());
                    }
                }

                // store value for dataset
                chartValue.addDatasetValue(datasetLabel, attributeName, sumOfDay);
            }

            // Labels and values stay in two parallel lists indexed by day minus one, because
            // interpolation works by list position before anything is handed to chartValues.
            labelsOfMonth.add(valueLabel);
            valuesOfMonth.add(chartValue);

            // next day
            current = current.plusDays(1);
        }

        // interpolate values for values not existing
        if (interpolate) {
            interpolateValues(valuesOfMonth);
        }

        for (int i = 0; i < labelsOfMonth.size(); i++) {
            String label = labelsOfMonth.get(i);
            ChartPositionValues value = valuesOfMonth.get(i);

            // Day labels are unique, so with allowMultiple false no positions are merged here.
            chartValues.addValue(label, value, false);
        }
    }

    /**
     * Fills runs of null between two non-null values of the same dataset label with evenly spaced
     * values; leading and trailing nulls stay null. Relies on every day holding each label exactly
     * once, so that position i in a label's history is day i.
     */
    private static void interpolateValues(List<ChartPositionValues> valuesOfDays) {

        MultipleStringMap<Double> valuesBefore = new MultipleStringMap<>();

        // for all days
        for (ChartPositionValues valuesOfDay : valuesOfDays) {

            // for all values in the day
            List<DatasetValue> valuesInDay = valuesOfDay.getDatasetValues();
            for (DatasetValue value : valuesInDay) {

                // get the value for the label
                String valueLabel = value.getDatasetLabel();
                Double valueDouble = value.getValue();

                // get list of previous values for label
                List<Double> existing = valuesBefore.get(valueLabel);

                // A gap needs a value and a null before the current day, so fewer than two earlier
                // entries cannot hold one.
                if (existing.size() >= 2) {
                    Double doubleBefore = existing.get(existing.size() - 1);

                    if (valueDouble != null && doubleBefore == null) {
                        // there is a gap, because a previous value was null, but now there is a value
                        fillGap(valuesOfDays, valueLabel, valueDouble, existing);
                    }
                }

                // store the value as previous value of the label
                valuesBefore.add(valueLabel, valueDouble);
            }
        }
    }

    /**
     * 
     * @param days
     * @param valueLabel
     * @param currentValue
     * @param existingValues values the label had before, not yet including the new current value
     */
    private static void fillGap(List<ChartPositionValues> days, String valueLabel, Double currentValue,
            List<Double> existingValues) {

        // count the values that have not values in the list, including the new current value
        int valuesCounter = 1;

        int existingCount = existingValues.size();

        // find most recent value that is not null
        Double valueBefore = null;

        // Walks back from the last entry; when it stops, valuesCounter is the distance from the
        // last non-null value to the current day. Example: history [10, null, null] with current
        // 16 finds 10 at index 0 with valuesCounter 3. The bound keeps the index at 0 or above.
        for (int i = 0; i < existingCount; i++) {
            int index = existingValues.size() - valuesCounter;

            valueBefore = existingValues.get(index);
            if (valueBefore != null) {
                break;
            }

            valuesCounter++;
        }

        if (valueBefore == null) {
            // there are no values not null
            // then there are no values to interpolate
            return;
        }

        // get difference between current and before value (both are not null here)
        double diff = currentValue - valueBefore;

        // interpolate number of dates that have no value including this value (thus increased counter by 1)
        double steps = diff / valuesCounter;

        // Continuing the example: diff 6 over 3 gives a step of 2, so indexes 1 and 2 become 12
        // and 14.
        double newValue = valueBefore;

        // i is index of increase values from existing values
        int start = existingCount - valuesCounter + 1;

        // Index i of the history is also the day index in days, which setValueInDay relies on.
        for (int i = start; i < existingCount; i++) {

            // increase by one step per day
            newValue = newValue + steps;

            // replace previous value of array list
            existingValues.set(i, newValue);

            // also update the value in the day structure
            setValueInDay(days, i, valueLabel, newValue);
        }
    }

    /**
     * Sets the value in the day structure for one label
     * 
     * @param days
     * @param day
     * @param label may be data set label
     * @param newValue
     */
    private static void setValueInDay(List<ChartPositionValues> days, int day, String label, Double newValue) {

        // Only the first value with a matching label is changed and marked as calculated; with no
        // match the day is left as is.
        ChartPositionValues dayBefore = days.get(day);

        List<DatasetValue> valuesDayBefore = dayBefore.getDatasetValues();
        for (DatasetValue valueDayBefore : valuesDayBefore) {
            String labelDayBefore = valueDayBefore.getDatasetLabel();

            if (EqualsUtil.isEqual(labelDayBefore, label)) {
                valueDayBefore.setValue(newValue, true);
                return;
            }
        }
    }
}
