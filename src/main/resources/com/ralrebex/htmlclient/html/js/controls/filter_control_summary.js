var FILTER_OPERATION_SIGNS = { 0: '=', 1: '~', 3: '!=', 5: '..', 6: '>=', 7: '<=', 8: '>', 9: '<', 15: '^', 16: '$', 17: '!~', 18: 'in' };

function drawSummary() {
	var connector = filter.connected == CONNECTOR_TYPE_OR ? ' | ' : ' & ';
	var parts = $.map(filter.items, function(item) {
		return item.attributeName ? (filterAttributeDisplayNames[item.attributeName] || item.attributeName)
			+ ' ' + (FILTER_OPERATION_SIGNS[item.operation] || '') + ' ' + (item.value == null ? '' : item.value) : null;
	});
	$('#filter-summary').text(parts.join(connector));
}
