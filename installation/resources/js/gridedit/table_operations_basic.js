/* Grid edit (GridTableHtml): a cell is addressed by its row (record id) and the id of its column heading. */

function gridCellInfo(cell) {
	cell = $(cell);
	var table = cell.closest('table');
	var heading = table.find('tr').first().children().eq(cell.index());
	return { id: cell.closest('tr').attr('id'), column: heading.attr('id'), row: cell.closest('tr').index(), col: cell.index() };
}

function gridDataCells(table) {
	return $(table).find('tr[id] > td').not('.row-counter');
}
