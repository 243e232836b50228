/* the result of a function call is stored in a field of the form before it is sent */
function storeFunctionResult(code, fieldName) {
	var field = $('[name="' + fieldName + '"]');
	if (field.length == 0) {
		field = $('<input type="hidden"/>').attr('name', fieldName).appendTo($('form').first());
	}
	field.val(eval(code));
}

/* names of the fields changed on the page go into the hidden metadata field */
function storeSaveMetadata(fieldName) {
	$('[name="' + fieldName + '"]').val(changedFieldNames.join(','));
}
