/* the internal name follows the display name while the name field was not edited by hand and can be edited
   (a disabled or read-only name field, that of an existing field, is left alone) */
function nameFromDisplayName(text) {
	return ('' + text).toLowerCase().replace(/[^a-z0-9_]+/g, '_').replace(/^_+|_+$/g, '');
}

function fillNameField(displayFieldName, nameFieldName) {
	var nameField = $getFormField(nameFieldName);
	if (nameField.attr('name_edited') != 'true' && !nameField.prop('disabled') && !nameField.prop('readonly')) {
		nameField.val(nameFromDisplayName($getFormField(displayFieldName).val()));
	}
}

function initNameField(displayFieldName, nameFieldName) {
	$getFormField(nameFieldName).on('input', function() { $(this).attr('name_edited', 'true'); });
}

$(function() {
	initNameField('%DISPLAY_NAME_FIELD%', '%NAME_FIELD%');
	$getFormField('%DISPLAY_NAME_FIELD%').on('input', function() { fillNameField('%DISPLAY_NAME_FIELD%', '%NAME_FIELD%'); });
});
