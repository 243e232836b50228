package com.ralrebex.htmlclient.controls.chart.generate;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of chart values for one position of one label
 */
public class ChartPositionValues {

    /**
     * Labels are not checked for uniqueness on add; with duplicates, lookups by label find only
     * the first.
     */
    private List<DatasetValue> datasetValues = new ArrayList<DatasetValue>();

    public void addDatasetValue(String datasetLabel, String attributeName, Double value) {
        DatasetValue newValue = DatasetValue.get(datasetLabel, attributeName, value, false);
        datasetValues.add(newValue);
    }

    /**
     * A new object is stored, so later changes to this position's value do not reach the given
     * one; the calculated flag is carried over.
     */
    public void addDatasetValue(DatasetValue value) {
        DatasetValue newValue = DatasetValue.get(value.getDatasetLabel(), value.getAttributeName(), value.getValue(),
                value.isValueCalculated());
        datasetValues.add(newValue);
    }

    public List<DatasetValue> getDatasetValues() {
        return datasetValues;
    }

    public int getDatasetValuesCount() {
        return datasetValues.size();
    }

    public boolean hasContent() {
        return !datasetValues.isEmpty();
    }

    /**
     * Get dataset value for a label. May be null.
     * 
     * @param label
     * @return
     */
    public DatasetValue getForLabel(String label) {
        // A null label never matches, not even a value stored with a null label.
        if (label == null) {
            return null;
        }

        for (DatasetValue value : datasetValues) {
            String datasetLabel = value.getDatasetLabel();
            if (label.equals(datasetLabel)) {
                // found value
                return value;
            }
        }

        return null;
    }

    /**
     * Get the value that exists as dataset value for a label. May be null.
     * 
     * @param label
     * @return
     */
    public Double getValueForLabel(String label) {
        DatasetValue found = getForLabel(label);
        if (found == null) {
            return null;
        }

        return found.getValue();
    }

    /**
     * Add all value labels and values inside of the given chart value to the current.
     * 
     * @param other
     */
    public void addValues(ChartPositionValues other) {
        // Values whose label is absent here are copied; values with a present label are summed
        // into the existing one, which clears its calculated flag.
        for (DatasetValue entry : other.datasetValues) {
            String datasetLabel = entry.getDatasetLabel();
            Double otherValue = entry.getValue();

            DatasetValue currentValue = getForLabel(datasetLabel);
            if (currentValue == null) {
                // value does not exists in current values, add it
                addDatasetValue(entry);
                continue;
            }

            // add value to value so far
            Double current = currentValue.getValue();
            // Both values must be non-null here, since unboxing a null Double throws a
            // NullPointerException.
            Double newValue = current + otherValue;
            currentValue.setValue(newValue, false);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ChartValue [datasetValues=");
        builder.append(datasetValues);
        builder.append("]");
        return builder.toString();
    }

}
