/*
 * Holds one value in a chart dataset: the dataset label, the attribute name, the number (which may
 * be null), and a flag that marks the number as calculated rather than read. Instances are built
 * through the static get factory, and setValue replaces the number and the flag together.
 */
package com.ralrebex.htmlclient.controls.chart.generate;

/**
 * Value within a dataset
 * 
 */
public class DatasetValue {

    private String datasetLabel;
    private String attributeName;
    private Double value;
    private boolean valueCalculated = false;

    public String getDatasetLabel() {
        return datasetLabel;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public Double getValue() {
        return value;
    }
    
    public boolean isValueCalculated() {
        return valueCalculated;
    }
    
    /**
     * The flag is overwritten on every call, so a later plain sum (false) clears an earlier
     * calculated mark.
     */
    public void setValue(Double value, boolean calculated) {
        this.value = value;
        this.valueCalculated = calculated;
    }

    /**
     * All four fields are taken as given, with no checks, so a null label or value is stored
     * unchanged.
     */
    public static DatasetValue get(String datasetLabel, String attributeName, Double value, boolean valueCalculated) {
        DatasetValue datasetValue = new DatasetValue();
        datasetValue.datasetLabel = datasetLabel;
        datasetValue.attributeName = attributeName;
        datasetValue.value = value;
        datasetValue.valueCalculated = valueCalculated;
        return datasetValue;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DatasetValue [datasetLabel=");
        builder.append(datasetLabel);
        builder.append(", attributeName=");
        builder.append(attributeName);
        builder.append(", value=");
        builder.append(value);
        builder.append("]");
        return builder.toString();
    }

}
