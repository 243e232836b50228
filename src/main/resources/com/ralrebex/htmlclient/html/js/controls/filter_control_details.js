function filterArea(attributeName) {
	return $('.filter-attribute-area[attributename="' + attributeName + '"]');
}

function filterAreaValue(area) {
	var fields = area.find('.filter-attribute-area-content').find('input, select, textarea').not('[type="button"]');
	var checked = fields.filter(':checkbox, :radio');
	if (checked.length > 0) {
		return checked.filter(':checked').map(function() { return this.value; }).get().join(',');
	}
	var value = fields.first().val();
	return $.isArray(value) ? value.join(',') : value;
}

/* the areas show the settings of the first group */
function drawFirstGroup() {
	$.each(filter.items, function(i, item) {
		if (item.attributeName) {
			var area = filterArea(item.attributeName).attr('operation', item.operation);
			area.find('.filter-attribute-area-content').find('input, select, textarea').not(':checkbox, :radio, [type="button"]').first().val(item.value);
			$.each(('' + item.value).split(','), function(j, v) {
				area.find(':checkbox, :radio').filter(function() { return this.value == v; }).prop('checked', true);
			});
		}
	});
}
