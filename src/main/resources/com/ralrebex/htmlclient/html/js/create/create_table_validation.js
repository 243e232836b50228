/* the field dialog of a column needs values for selection types */
function validateTableFieldConfig() {
	var values = $('#generic_content').find('[name$="values"]');
	if (values.length > 0 && values.is(':visible') && $.trim(values.val()) == '') {
		values.focus();
		return false;
	}
	return true;
}

/* the options shown in the field dialog follow the chosen field type */
function updateFieldsShown() {
	var type = $getFormFieldValue('field_type');
	$('#generic_content').find('[field_types]').each(function() {
		$(this).toggle($.inArray(type, $(this).attr('field_types').split(',')) >= 0);
	});
}
