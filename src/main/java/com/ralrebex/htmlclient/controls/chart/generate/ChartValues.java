package com.ralrebex.htmlclient.controls.chart.generate;

import com.ralrebex.common.misc.MultipleStringMap;

import java.util.List;

/**
 * Collection of chart values, separated by label and dataset value
 * 
 */
public class ChartValues {

    private MultipleStringMap<ChartPositionValues> values = new MultipleStringMap<ChartPositionValues>();

    /**
     * Adds a value for a given label.
     * 
     * @param valueLabel
     * @param chartValue
     * @param allowMultiple allow multiple values of a label in values structure
     */
    public void addValue(String valueLabel, ChartPositionValues chartValue, boolean allowMultiple) {
        // A null label is stored under the empty string, so it merges with values already using
        // that label.
        if (valueLabel == null) {
            valueLabel = "";
        }

        List<ChartPositionValues> existing = values.get(valueLabel);

        // The first position of a label is stored as given and later ones are summed into it, so
        // that first object changes on later adds.
        if (allowMultiple == true || existing.isEmpty()) {

            // add as new label or new value to or for the label
            values.add(valueLabel, chartValue);
            return;
        }

        ChartPositionValues existingValue = existing.get(0);
        existingValue.addValues(chartValue);
    }

    /**
     * @return multiple string map with value labels as keys, and value as values
     */
    public MultipleStringMap<ChartPositionValues> getValues() {
        return values;
    }

}
