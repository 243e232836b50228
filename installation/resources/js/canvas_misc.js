/* Canvas view: storing the item positions. */

/* Store the positions of all items as [{indicator: "type:id", x, y}] */
function canvasStorePositions() {
	var positions = [];
	canvasItems().each(function() {
		var item = $(this);
		positions.push({ indicator: item.attr('typename') + ':' + item.attr('id'),
			x: Math.round(item.position().left), y: Math.round(item.position().top) });
	});
	var json = JSON.stringify(positions);
	$('input[name="_canvas_positions"]').val(json);
	sendStore({ key: 'canvas_positions', _canvas_positions: json });
}
