/* Grid edit: dragging over cells selects the rectangle between the first and the current cell. */

$(function() {
	var start = null;
	$('table.edit-grid').on('mousedown', 'tr[id] > td', function(event) {
		if (!$(this).hasClass('row-counter') && !event.shiftKey && !event.ctrlKey && !event.metaKey) {
			start = $(this);
		}
	}).on('mouseenter', 'tr[id] > td', function() {
		if (start && !$(this).hasClass('row-counter') && this !== start[0]) {
			gridSelectRange($(this).closest('table'), start, $(this));
			gridLastClicked = start;
		}
	});
	$(document).on('mouseup', function() {
		start = null;
	});
});
