// menuListener.js
/* the menu buttons acting on the selection (edit, delete, open, add to a collection) follow the row selection; hidden fields carry it */
function getSelectionRowCount() {
	return $('.item-selected').length;
}

/* _SELECTED_ROWS_<type> = "1,2" per list, _SELECTION_FULL = "type:1,2;type2:3" */
function updateSelectionHiddenField() {
	var full = [];
	$('.items_container[typename]').each(function() {
		var type = $(this).attr('typename');
		var ids = $(this).find('.item-selected').map(function() { return recordIdOf(this); }).get().join(',');
		$('#_SELECTED_ROWS_' + type).val(ids);
		if (ids) {
			full.push(type + ':' + ids);
		}
	});
	$('#_SELECTION_FULL').val(full.join(';'));
}

$(document).on('rowselection', function() {
	updateSelectionHiddenField();
	$('#edit_record, #delete, #open_record, #menu_btn_move_record').prop('disabled', !hasRowSelection()).toggleClass('disabled', !hasRowSelection());
});
