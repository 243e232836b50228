/*
 * Checks a built chart by requiring each dataset to hold exactly one value per value label, and
 * returns false at the first mismatch. With debug output on, it also prints each dataset name and
 * builds one text line per label from the datasets' values, printing those lines in label order at
 * the end.
 */
package com.ralrebex.htmlclient.controls.chart.generate;

import com.ralrebex.common.log.Log;
import com.ralrebex.htmlclient.controls.chart.def.Chart;
import com.ralrebex.htmlclient.controls.chart.def.ChartDataset;
import com.ralrebex.htmlclient.controls.chart.def.ChartDatasetValue;

import java.util.List;

import org.apache.commons.collections4.map.LinkedMap;

/**
 * Info on a chart
 */
public class ChartInfo {

    /**
     * Check correctness of chart objects. Optionally outputs information to system.out
     * 
     * @param chart
     * @param debugOutput
     * @return true if the chart is valid
     */
    public static boolean checkChartIsValid(Chart chart, boolean debugOutput) {

        List<String> labels = chart.getValueLabels();
        List<ChartDataset> datasets = chart.getDatasets();

        // The raw LinkedMap keeps insertion order, so the final printout follows the order of the
        // labels.
        @SuppressWarnings("unchecked")
        LinkedMap<String, String> lines = new LinkedMap();

        if (debugOutput) {
            // Seeding every label with an empty line lets the loop below tell a label's first
            // entry from later ones.
            for (String label : labels) {
                lines.put(label, "");
            }
        }

        for (ChartDataset dataset : datasets) {
            String datasetLabel = dataset.getLabel();

            List<ChartDatasetValue> values = dataset.getValues();
            int valuesCount = values.size();
            int labelsCount = labels.size();

            if (debugOutput) {
                System.out.println("Dataset: " + datasetLabel);

                int i = 0;
                for (ChartDatasetValue value : values) {
                    Double doubleValue = value.getDoubleValue();

                    // In debug mode, a dataset with more values than labels returns false here,
                    // before the count check below, so no warning is logged.
                    if (i >= labels.size()) {
                        return false;
                    }
                    String labelForValue = labels.get(i);

                    String line = lines.get(labelForValue);
                    if (line == null) {
                        // label not found
                        return false;
                    }
                    // A tab separates entries from several datasets for the same label, giving for
                    // example "A=1.0\tB=2.0".
                    if (!line.isEmpty()) {
                        line = line + "\t";
                    }
                    line = line + datasetLabel + "=" + doubleValue;

                    lines.put(labelForValue, line);
                    i++;
                }
            }

            // This check runs whether or not debug output is on; for example, 3 values against 4
            // labels fails here.
            if (valuesCount != labelsCount) {
                Log.warning("Invalid value count, Values=", valuesCount + ", Labels=" + labelsCount + ", Dataset="
                        + datasetLabel);
                return false;
            }
        }

        if (debugOutput) {
            for (String label : labels) {
                System.out.println("Label: " + label + " - " + lines.get(label));
            }
        }

        return true;
    }
}
