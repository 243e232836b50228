package com.ralrebex.htmlclient.controls.chart.generate;

import java.util.ArrayList;
import java.util.List;

/**
 * Values of one chart position, one DatasetValue per dataset label.
 */
public class ChartValue {

    private List<DatasetValue> datasetValues = new ArrayList<>();

    public ChartValue() {
        // default constructor
    }

    /**
     * @param datasetLabel - internal label of the dataset
     */
    public void addDatasetValue(String datasetLabel, String attributeName, Double value) {
        // Appends without checking for an equal label. getForLabel then returns only the first.
        DatasetValue newValue = DatasetValue.get(datasetLabel, attributeName, value, false);
        datasetValues.add(newValue);
    }

    /**
     * @return list of existing values (by datasets), never null
     */
    public List<DatasetValue> getDatasetValues() {
        return this.datasetValues;
    }

    /**
     * @return the number of available values (corresponds to the number of datasets)
     */
    public int getDatasetValuesCount() {
        return this.datasetValues.size();
    }

    /**
     * @return true if any values are present
     */
    public boolean hasContent() {
        return (!this.datasetValues.isEmpty());
    }

    /**
     * @param label of dataset, required
     * @return value for given dataset label, or null if not retrievable
     */
    public DatasetValue getForLabel(String label) {

        // A null label never matches, even an entry with a null label.
        if (label == null) {
            return null;
        }

        for (DatasetValue value : this.datasetValues) {

            String datasetLabel = value.getDatasetLabel();
            if (label.equals(datasetLabel)) {
                return value;
            }
        }

        return null;
    }

    /**
     * @param label of dataset
     * @return value for dataset, or null if not found
     */
    public Double getValueForLabel(String label) {

        DatasetValue found = this.getForLabel(label);
        if (found == null) {
            return null;
        }

        return found.getValue();
    }

    /**
     * Merges by dataset label: matching entries are summed and new labels are appended. For
     * example, {A=2} plus {A=3, B=1} gives {A=5, B=1}. Both values must be non-null when labels
     * match, because the sum unboxes them.
     */
    public void addValues(ChartValue other) {

        for (DatasetValue entry : other.datasetValues) {

            String datasetLabel = entry.getDatasetLabel();
            String attributeName = entry.getAttributeName();
            Double otherValue = entry.getValue();

            DatasetValue currentValue = this.getForLabel(datasetLabel);

            if (currentValue == null) {

                this.addDatasetValue(datasetLabel, attributeName, otherValue);
            } else {

                Double current = currentValue.getValue();

                Double newValue = current + otherValue;

                currentValue.setValue(newValue, false);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ChartValue [datasetValues=");
        builder.append(this.datasetValues);
        builder.append("]");
        return builder.toString();
    }
}
