/* the result of a function call is stored in a field of the form before it is sent */
function storeFunctionResult(code, fieldName) {
	var field = $('[name="' + fieldName + '"]');
	if (field.length == 0) {
		field = $('<input type="hidden"/>').attr('name', fieldName).appendTo($('form').first());
	}
	field.val(eval(code));
}

/* quick add: the rows get the numbers 0, 1, ... in their field names; the field names of a row
   (save_add_record.js) and the count of rows go into the hidden metadata field */
function storeSaveMetadata(fieldName) {
	var rows = $('#add_records_table tr').has('[name]');
	rows.each(function(row) {
		$(this).find('[name]').attr('name', function(i, name) { return name.replace(/^fld_\d+_/, 'fld_' + row + '_'); });
	});
	$('[name="' + fieldName + '"]').val(names.join(',') + '\n' + rows.length);
}
