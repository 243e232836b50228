// edit_actions.js
/* one field of the given record (type and id, as on the record page) or of the selected records is changed in a
   dialog (content edit_value_form) and saved for all of them */
function editValueOfColumn(specialEditor, attributeName, handler, forTable) {
	var type = specialEditor || $('.item-selected').closest('[typename]').attr('typename');
	var ids = handler || getSelectedRows();
	showDialogWithContent(L_EDIT_VALUE_H, 'content?key=edit_value_form&type=' + type + '&attributes=' + attributeName + '&values=' + ids,
		function() {
			var values = [attributeName, readFieldValue(attributeName), '_SELECTED_ROWS_' + type, ids];
			var target = '%SAVE_VALUE_COMMAND%'.replace('__ATTRIBUTE_NAME__', attributeName).replace('__NEXT_PAGE_RECORD__', 'false');
			if (IS_WEB) {
				var form = $('<form method="post"></form>').attr('action', target).appendTo('body');
				for (var i = 0; i < values.length; i += 2) {
					form.append($('<input type="hidden"/>').attr('name', values[i]).val(values[i + 1]));
				}
				form.submit();
			} else {
				storePostData(values);
				newlocation(target, true);
			}
			return false;
		});
}
