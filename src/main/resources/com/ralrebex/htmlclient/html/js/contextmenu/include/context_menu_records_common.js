// context_menu_records_common.js
/* common part of the record context menus: the records and the column right-clicked, and the items for them */
var attributename = null;
var targetIds = '';

/* a right click on a record not selected selects it alone; the column is the one of the head cell above the cell clicked */
function contextMenuRecordTarget(element, event) {
	if (!$(element).hasClass('item-selected')) {
		$('.item-selected').removeClass('item-selected');
		$(element).addClass('item-selected');
		selectionChanged();
	}
	targetIds = getSelectedRowsSorted();
	var cell = $(event.target).closest('td');
	attributename = $(element).closest('table').find('th').eq(cell.index()).attr('attributename') || null;
}

function getTableViewRowSelectedId() {
	return getSelectedRowId();
}

/* values of the column of the selected records, or of all records of the list */
function copyColumnValues(attribute) {
	var rows = getSelectedRowsSorted() || selectableRecords().map(function() { return recordIdOf(this); }).get().join(',');
	copyCommand('%COPY_COLUMN_VALUES%&rows=' + rows + '&attribute=' + attribute, 'copy_column_values');
}

function contextMenuRecordsCommonItems() {
	return [
		{ label: L_OPEN, action: function() { newlocation("%OPEN_RECORD%); } },
		{ label: L_EDIT, action: function() { newlocation("%EDIT_RECORD%); } },
		{ label: L_EDIT_IN_DIALOG, action: function() { %EDIT_RECORD_IN_DIALOG% } },
		{ label: L_ANNOTATIONS, action: function() { %EDIT_ANNOTATIONS% } },
		null,
		{ label: L_COPY_VALUES, action: function() { if (attributename) { copyColumnValues(attributename); } } }
	].concat(typeof contextMenuColorizeItems == 'function' ? contextMenuColorizeItems() : []);
}
