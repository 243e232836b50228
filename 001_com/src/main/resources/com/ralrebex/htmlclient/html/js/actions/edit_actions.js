// edit_actions.js
/* one field of the selected records is changed in a dialog (content edit_value_form) and saved for all of them */
function editValueOfColumn(specialEditor, attributeName, handler, forTable) {
	var type = $('.item-selected').closest('[typename]').attr('typename');
	var ids = getSelectedRows();
	showDialogWithContent(L_EDIT_VALUE_H, 'content?key=edit_value_form&type=' + type + '&attributes=' + attributeName + '&cells=' + ids,
		function() {
			storePostData([attributeName, readFieldValue(attributeName), '_SELECTED_ROWS_' + type, ids]);
			newlocation('%SAVE_VALUE_COMMAND%'.replace('__ATTRIBUTE_NAME__', attributeName).replace('__NEXT_PAGE_RECORD__', 'false'), true);
			return false;
		});
}
