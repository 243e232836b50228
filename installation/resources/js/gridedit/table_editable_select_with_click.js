/* Grid edit: a click selects a cell, with Ctrl/Cmd further cells, with Shift the range from the last click. */

var gridLastClicked = null;

$(function() {
	$('table.edit-grid').on('click', 'tr[id] > td', function(event) {
		var cell = $(this);
		if (cell.hasClass('row-counter')) {
			return;
		}
		var table = cell.closest('table');
		if (event.shiftKey && gridLastClicked) {
			gridSelectRange(table, gridLastClicked, cell);
			return;
		}
		if (!(event.ctrlKey || event.metaKey)) {
			gridDataCells(table).removeClass('cell_selected');
		}
		cell.toggleClass('cell_selected');
		gridLastClicked = cell;
	});
});

function gridSelectRange(table, from, to) {
	var a = gridCellInfo(from), b = gridCellInfo(to);
	gridDataCells(table).each(function() {
		var info = gridCellInfo(this);
		var inside = info.row >= Math.min(a.row, b.row) && info.row <= Math.max(a.row, b.row)
			&& info.col >= Math.min(a.col, b.col) && info.col <= Math.max(a.col, b.col);
		$(this).toggleClass('cell_selected', inside);
	});
}
