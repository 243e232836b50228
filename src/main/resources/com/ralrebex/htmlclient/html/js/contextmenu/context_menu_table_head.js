// context_menu_table_head.js
/* context menu of the column heads (th with attributename) of the table view; the items act on the column right-clicked */
var tableHeadAttributeName = null;
var tableHeadFindDuplicates = `%FIND_DUPLICATES%`;

$(document).on('contextmenu', 'th[attributename]', function() {
	tableHeadAttributeName = $(this).attr('attributename');
});

$('th[attributename]').contextPopup({
	items: [
		{ label: '%EditListLayout%', action: function() { %EDIT_LIST_LAYOUT% } },
		{ label: '%EditConditionedColors%', action: function() { newlocation('%EDIT_CONDITIONED_COLORS%'); } },
		null,
		%HAS_SORTING% ? { label: L_RESET_SORTING, action: function() { newlocation('%RESET_SORTING%'); } } : null,
		{ label: L_FIND_DUPLICATES, action: function() { eval(tableHeadFindDuplicates.replace('__attributename__', tableHeadAttributeName)); } },
		typeof copyColumnValues === 'function' ? { label: L_COPY_VALUES, action: function() { copyColumnValues(tableHeadAttributeName); } } : null
	]
});
