/* Charts (ChartUtil): every chart of the page is kept in allCharts. */

var allCharts = [];

/* date attributes of the chart configuration (ChartConfigHtml) */
var chartDateAttributes = [];

/* Tooltip of pie and donut charts: label, value and share of the total */
function chartGetLabel(tooltipItem, data) {
	var values = data.datasets[tooltipItem.datasetIndex].data;
	var value = Number(values[tooltipItem.index]) || 0;
	var total = 0;
	for (var i = 0; i < values.length; i++) {
		total += Number(values[i]) || 0;
	}
	var share = total === 0 ? 0 : Math.round(value * 1000 / total) / 10;
	return (data.labels[tooltipItem.index] || '') + ': ' + value + ' (' + share + '%)';
}
