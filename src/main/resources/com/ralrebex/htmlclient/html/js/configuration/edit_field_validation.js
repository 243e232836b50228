/* the error text for an invalid internal field name, null if the name is valid */
function validateFieldNameInput(name) {
	if (/^_|_$/.test(name)) {
		return L_NAME_UNDERSCORE_START_END;
	}
	if (name.indexOf('__') >= 0) {
		return L_NAME_DOUBLE_UNDERSCORE;
	}
	if (name.indexOf('fld_') == 0) {
		return L_NAME_START_FLD;
	}
	if (!/^[a-zA-Z]/.test(name)) {
		return L_NAME_START_LETTER;
	}
	if (!/^[a-zA-Z0-9_]*$/.test(name)) {
		return L_ENTER_VALID_NAME;
	}
	return null;
}

/* field dialog of the form designer: the internal name (filled from the label) must be valid and not yet used */
if (typeof validateDialogInput == 'function' && typeof validateDialogInputCommon != 'function') {
	var validateDialogInputCommon = validateDialogInput;
	validateDialogInput = function() {
		var nameField = $('#generic_content #fld_name');
		if (nameField.length > 0 && !nameField.prop('disabled')) {
			var name = nameField.val() || '';
			var error = validateFieldNameInput(name);
			if (error != null) {
				alert(error);
				return false;
			}
			if ($.inArray(name, editFieldAttributeNames) >= 0) {
				alert(L_NAME_EXISTS);
				return false;
			}
		}
		return validateDialogInputCommon();
	};
}
