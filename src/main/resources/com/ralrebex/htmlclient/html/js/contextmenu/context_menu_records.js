// context_menu_records.js
/* context menu of the records of a list; a right click selects the record first (and notes the column, see context_menu_records_common.js).
   "Edit Value" holds one item per field; then user actions, duplicate, paste values, find duplicates */
$(document).on('contextmenu', '%ELEMENT_SELECTOR%', function(e) {
	contextMenuRecordTarget(this, e);
});
var contextMenuRecordsValues = [%SUBITEMS%];
$.each(contextMenuRecordsValues, function(i, item) {
	if (item) {
		item.forname = L_EDIT_VALUE_H;
	}
});
var recordsFindDuplicates = `%FIND_DUPLICATES%`;
$('%ELEMENT_SELECTOR%').contextPopup({
	items: contextMenuRecordsCommonItems().concat([null, { label: L_EDIT_VALUE_H }], contextMenuRecordsValues, [
		null,
		%USER_ACTIONS%
		{ label: L_DUPLICATE_RECORDS, action: function() { %DUPLICATE_RECORDS% } },
		%REMOVE_FROM_CONTAINER%
		%PASTE_VISIBLE% ? { label: L_PASTE_VALUES_FROM_HERE, action: function() { %PASTE_ROW_VALUES% } } : null,
		{ label: L_FIND_DUPLICATES, action: function() { if (attributename) { eval(recordsFindDuplicates.replace('__attributename__', attributename)); } } }
	])
});
