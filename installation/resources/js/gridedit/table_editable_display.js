/* Grid edit: keep the header row in view while the grid scrolls (widths are set by table_editable_adjust_columns.js). */
$(function() {
	$('table.edit-grid tr.header-row th').css({ position: 'sticky', top: 0 });
});
