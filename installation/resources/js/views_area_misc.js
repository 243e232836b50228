/* Views area: storing the box positions. */

function showViewsStorePositions() {
	var positions = [];
	showViewsEntries().each(function() {
		var entry = $(this);
		positions.push({ viewname: entry.attr('viewname'), x: Math.round(entry.position().left),
			y: Math.round(entry.position().top), width: Math.round(entry.outerWidth()), height: Math.round(entry.outerHeight()) });
	});
	var json = JSON.stringify(positions);
	$('input[name="_views_area_positions"]').val(json);
	sendStore({ key: 'views_area_positions', _views_area_positions: json });
}
