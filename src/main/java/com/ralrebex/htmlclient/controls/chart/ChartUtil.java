/*
 * Produces the browser-side JavaScript that turns a canvas into a chart, and reads numeric chart
 * values from records. getInitJs finds the first element with class "_chart_N", builds a Chart
 * from the serialized definition and pushes it onto a page-level allCharts array, which must
 * already exist when the snippet runs. Before the JSON is embedded, quoted placeholder strings are
 * swapped for bare function code or a function name, because JSON cannot hold functions.
 */
package com.ralrebex.htmlclient.controls.chart;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.htmlclient.controls.chart.def.Chart;

/**
 * Charts as executed in the browser based on Chart.js library.
 */
public class ChartUtil {

  /**
   * JavaScript code to initialize chart, to be executed in HTML page.
   */
  public static String getInitJs(Chart chart,
                                 int number) {
    // collect snippet of JS to be performed when page is loaded to create charts in canvas
    StringBuilder sb = new StringBuilder();
    // The class name and the JavaScript variable name are the same string, so number 3 gives
    // "_chart_3" for both.
    String classname = "_chart_" + number;
    String contextName = "_ctx_chart_" + number;
    String chartName = "_chart_" + number;

    sb.append("var " + contextName + " = document.getElementsByClassName('" + classname + "')[0].getContext('2d');");
    sb.append("var " + chartName + " = new Chart(" + contextName + ",");
    sb.append("\n");

    String chartObjString = chart.asJson();
    chartObjString = applyPercentage(chartObjString);
    chartObjString = applyLabelExtendedCallback(chartObjString);
    sb.append(chartObjString);
    sb.append("\n");

    sb.append(");");
    sb.append("allCharts.push(" + chartName + ");");
    return sb.toString();
  }

  private static String applyPercentage(String chartObjString) {
    StringBuilder sb = new StringBuilder();
    sb.append("function(value) {");
    sb.append("return value+'%';");
    sb.append("}");
    // The quotes are part of the match, so every quoted placeholder becomes a bare function
    // expression in the emitted script.
    return chartObjString.replace("\"PERCENTAGE_CALLBACK\"", sb.toString());
  }

  private static String applyLabelExtendedCallback(String chartObjString) {
    // The replacement is a bare identifier, so a global function chartGetLabel must be defined on
    // the page.
    String replacement = "chartGetLabel";
    return chartObjString.replace("\"TOOLTIP_LABEL_CALLBACK\"", replacement);
  }

  /**
   * Get value of record
   */
  public static Double getValueOfRecord(L.Ln ln,
                                        Record record,
                                        String attributeName) {
    // Tries the typed double first, then parses the string value using the locale of ln, and falls
    // back to 0, so the result is never null and unreadable values plot as zero.
    Double value = record.getDoubleValue(attributeName);
    if (value == null) {
      String stringValue = record.getStringValue(attributeName);
      value = DoubleUtil.parseDoubleLocal(stringValue, ln);
      if (value == null) {
        value = Double.valueOf(0);
      }
    }
    return value;
  }
}
