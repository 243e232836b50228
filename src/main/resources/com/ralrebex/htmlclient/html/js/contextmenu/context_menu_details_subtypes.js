// context_menu_details_subtypes.js
/* context menu of the column heads of the sub-tables on the record page: reset the sorting of that sub-table */
var detailsSubtypeName = null;

$('table.subtype-table th').on('contextmenu', function() {
	detailsSubtypeName = $(this).closest('table.subtype-table').attr('typename');
});

$('table.subtype-table th').contextPopup({
	items: [
		{ label: L_RESET_SORTING, action: function() { newlocation('%RESET_SORTING_COMMAND%' + '&subtype=' + encodeURIComponent(detailsSubtypeName)); } }
	]
});
