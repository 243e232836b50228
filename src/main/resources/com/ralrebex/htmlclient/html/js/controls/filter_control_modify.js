/* the settings of all areas with a value become the items of the filter; filter_settings_all holds it as JSON */
function filterWriteState() {
	var items = [];
	$('.filter-attribute-area').each(function(i) {
		var area = $(this);
		var value = filterAreaValue(area);
		if (value != null && value !== '') {
			var operation = area.attr('operation') || area.attr('default_operation');
			items.push({ attributeName: area.attr('attributename'), operation: parseInt(window[operation] != null ? window[operation] : operation, 10) || 0, value: value, key: i + 1 });
		}
	});
	filter.items = items;
	$('[name="filter_settings_all"]').val(JSON.stringify(filter));
	drawSummary();
}

function applyOperationSelected(operation) {
	if (filterAreaCurrent) {
		filterAreaCurrent.attr('operation', operation);
		filterAreaCurrent.find('.filter-attribute-area-operation').find('.selected').removeClass('selected');
	}
	filterWriteState();
}
