/*
 * Renders a chart as a div holding a sized canvas, optionally with a table of the chart's values,
 * followed by the script that draws the chart. The canvas class "_chart_N" and the number passed
 * to ChartUtil.getInitJs must match so the script finds its canvas. Setting the size writes back
 * into the width and height fields and can switch off the chart's aspect ratio. Because of that,
 * it has to run before the chart is serialized into the script.
 */
package com.ralrebex.htmlclient.controls.chart;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.chart.def.Chart;
import com.ralrebex.htmlclient.controls.chart.def.ChartDataset;
import com.ralrebex.htmlclient.controls.chart.def.ChartDatasetValue;
import com.ralrebex.htmlclient.html.basic.CanvasHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.List;

/**
 * Chart element, that is rendered into an HTML div element
 */
public class ShowChartHtml implements IHasElement {

  private static final String TABLE_CLASS = "chart_data_table";

  private static final String DEFAULT_WIDTH = "700px";

  private Chart chart;
  private int chartNumber;
  /**
   * Only "below" and "right" add a value table; any other value, including null, shows the canvas
   * alone.
   */
  private String dataTableMode;
  private String width;
  private String height;

  public ShowChartHtml(Chart chart, int chartNumber, String dataTableMode) {
    this.chart = chart;
    this.chartNumber = chartNumber;
    this.dataTableMode = dataTableMode;
  }

  public void setSize(String width, String height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public XElement getElement() {
    Div div = new Div();
    String classname = "_chart_" + chartNumber;
    String classnameFull = StringUtils.joinSpace(classname, "chart_element");
    CanvasHtml canvas = new CanvasHtml(classnameFull);

    Div divCanvas = new Div();
    applyDimension(divCanvas);

    divCanvas.addElement(canvas);

    boolean modeTableBelow = "below".equals(dataTableMode);
    boolean modeTableRight = "right".equals(dataTableMode);

    if (!modeTableBelow && !modeTableRight) {
      div.addElement(divCanvas);
    } else {
      XTable valueTable = getValueTable();

      if (modeTableRight) {
        // In the side-by-side layout this margin keeps the table from touching the canvas.
        valueTable.setStyle("margin-left: 3em;");

        TableLayout layout = new TableLayout(false);
        layout.addElement(divCanvas);
        layout.addElement(valueTable);
        div.addElement(layout);
      }

      if (modeTableBelow) {
        div.addElement(divCanvas);
        div.addElement(valueTable);
      }
    }

    // This must stay after applyDimension, because a set height changes the chart's aspect-ratio
    // setting, which is part of the serialized JSON.
    String initJs = ChartUtil.getInitJs(chart, chartNumber);
    div.addElement(JsCollector.getSnippedWrapped(initJs));

    return div;
  }

  private void applyDimension(Div div) {
    String style = "";

    // when neither is set use the default width
    // when only one is set then keep other dimension as it is
    if (StringUtils.isNotAValue(width) && StringUtils.isNotAValue(height)) {
      // This writes the field, so the default width also applies to any later call.
      width = DEFAULT_WIDTH;
    }

    if (StringUtils.isValue(width)) {
      // A bare number such as "400" becomes "400px", while values such as "50%" or "20em" pass
      // through unchanged.
      if (IntegerUtil.isInteger(width)) {
        width = width + "px";
      }
      style = style + " width: " + width + ";";
    }

    if (StringUtils.isValue(height)) {
      if (IntegerUtil.isInteger(height)) {
        height = height + "px";
      }
      style = style + " height: " + height + ";";
      // With a fixed height the chart must not derive its height from its width, otherwise it
      // would ignore the container's height.
      chart.setKeepAspectRatio(false);
    }

    div.setStyle(style);
  }

  private XTable getValueTable() {
    XTable table = new XTable(false);
    table.setClassString(TABLE_CLASS);

    // This empty header sits above the first column, which holds the value labels.
    table.addHeader("", false);

    L.Ln ln = chart.getLn();

    List<ChartDataset> datasets = chart.getDatasets();
    for (ChartDataset dataset : datasets) {
      String label = dataset.getLabel();
      table.addHeader(label, false);
    }

    // The counter i picks the entry of each dataset that matches the current value label by
    // position. Every dataset therefore needs at least as many values as there are value labels,
    // or get(i) throws IndexOutOfBoundsException.
    int i = 0;
    List<String> valueLabels = chart.getValueLabels();
    for (String valueLabel : valueLabels) {
      RowHtml row = table.addRow();
      row.addValue(valueLabel);

      for (ChartDataset dataset : datasets) {
        List<ChartDatasetValue> values = dataset.getValues();

        ChartDatasetValue value = values.get(i);
        Double doubleValue = value != null ? value.getDoubleValue() : null;
        boolean calculated = value != null && value.getCalculated();

        // A null entry leaves the cell empty and is never treated as calculated.
        String valueStr = "";
        if (value != null) {
          valueStr = DoubleRenderer.render2DigitsNoGroups(doubleValue, ln);
        }

        // Calculated values get a "~ " prefix in front of the rendered number, marking them as
        // approximate.
        if (calculated) {
          valueStr = "~ " + valueStr;
        }

        row.addValue(valueStr);
      }
      i++;
    }

    return table;
  }
}
