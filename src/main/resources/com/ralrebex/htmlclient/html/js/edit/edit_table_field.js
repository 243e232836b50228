/* value editor in a dialog: the attribute of the current or the selected records */
function editValueOfColumn(specialEditor, attributeName, handler, forTable) {
	var ids = handler || (typeof CURRENT_RECORD_ID !== 'undefined' && CURRENT_RECORD_ID) || getSelectedRows();
	var type = specialEditor || (typeof CURRENT_TYPE_NAME !== 'undefined' ? CURRENT_TYPE_NAME : '');
	var url = SERVLET_PATH + 'content?key=edit_value_form&attributes=' + encodeURIComponent(attributeName)
		+ '&values=' + encodeURIComponent(ids) + (type ? '&type=' + encodeURIComponent(type) : '');
	showDialogWithContent('', url, null, null, 0, 0, false);
}

/* the field dialog of the table designer starts with the values of the selected column */
function readFieldConfig() {
	$('#generic_content').find('input:visible').first().focus();
}
