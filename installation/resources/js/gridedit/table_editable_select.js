/* Selected cells of a grid table as text: "id;column|id;column" (EditAttributesParts) */
function getSelectedCellsAsText(tableId) {
	var parts = [];
	$get(tableId).find('td.cell_selected').each(function() {
		var info = gridCellInfo(this);
		parts.push(info.id + ';' + info.column);
	});
	return parts.join('|');
}
