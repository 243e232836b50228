/* Grid edit: column widths are changed by dragging the right edge of a column heading. */

$(function() {
	$('table.edit-grid').on('mousedown', '.adjust-column', function(event) {
		var heading = $(this).closest('th');
		var startX = event.pageX, startWidth = heading.width();
		$(document).on('mousemove.adjustcolumn', function(e) {
			heading.css({ width: Math.max(20, startWidth + e.pageX - startX), minWidth: Math.max(20, startWidth + e.pageX - startX) });
		}).on('mouseup.adjustcolumn', function() {
			$(document).off('.adjustcolumn');
		});
		return false;
	});
});
