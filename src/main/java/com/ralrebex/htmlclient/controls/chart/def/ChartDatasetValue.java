package com.ralrebex.htmlclient.controls.chart.def;

/**
 * A single value of a dataset
 * 
 */
public class ChartDatasetValue {

	private Double doubleValue;
	private boolean calculated;

	/**
	 * @return the value double
	 */
	public Double getDoubleValue() {
		return this.doubleValue;
	}

	/**
	 * @return true, if value is calculated automatically
	 */
	public boolean getCalculated() {
		return this.calculated;
	}

	/**
	 * @param doubleValue
	 * @param calculated
	 * @return the value
	 */
	public static ChartDatasetValue get(Double doubleValue, boolean calculated) {
		ChartDatasetValue value = new ChartDatasetValue();
		value.doubleValue = doubleValue;
		value.calculated = calculated;
		return value;
	}

}
