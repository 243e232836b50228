package com.ralrebex.htmlclient.controls.chart.def;

/**
 * A chart dataset configuration
 * 
 */
public class DatasetConfig {
	
	private String chartType;
	private String label;
	private String attributeName;
	private boolean accumulated = false;
	
	/**
	 * Constructor
	 * 
	 * @param attributeName - technical name of attribute
	 * @param label 
	 */
	public DatasetConfig(String attributeName, String label) {
		super();
		this.attributeName = attributeName;
		this.label = label;
	}
	
	/**
	 * @param chartType
	 */
	public void setChartType(String chartType) {
		this.chartType = chartType;
	}
	
	/**
	 * @return the chartType
	 */
	public String getChartType() {
		return this.chartType;
	}
	
	/**
	 * @return true, if a chart type is set
	 */
	public boolean hasChartType() {
		// ChartGenerate passes this value to Chart.applyDataset as the dataset's chart type, and
		// null is passed through as is.
		return (this.chartType != null);
	}
	
	/**
	 * @param accumulated the accumulated to set
	 */
	public void setAccumulated(boolean accumulated) {
		this.accumulated = accumulated;
	}
	
	/**
	 * @return the attribute
	 */
	public String getAttributeName() {
		return this.attributeName;
	}
	
	/**
	 * @return whether it is valid
	 */
	public boolean isValid() {
		// Only the attribute name is required; label and chart type may be null.
		return this.attributeName != null;
	}
	
	/**
	 * @return the accumulated
	 */
	public boolean getAccumulated() {
		return this.accumulated;
	}
	
	/**
	 * @return the label
	 */
	public String getLabel() {
		return this.label;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DatasetConfig [chartType=");
		builder.append(this.chartType);
		builder.append("\n label=");
		builder.append(this.label);
		builder.append("\n attributeName=");
		builder.append(this.attributeName);
		builder.append("\n accumulated=");
		builder.append(this.accumulated);
		builder.append("]");
		return builder.toString();
	}
	
}
