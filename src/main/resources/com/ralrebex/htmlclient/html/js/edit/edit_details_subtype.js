/* subtable dialog: the name (filled from the title) is needed and must not be the name of an existing table */
if (typeof validateDialogInputSubtype != 'function') {
	var validateDialogInputSubtype = validateDialogInput;
	validateDialogInput = function() {
		var nameField = $('#generic_content [name="fld_subtype_name"]');
		if (nameField.length > 0) {
			if (!/^[a-zA-Z][a-zA-Z0-9_]*$/.test(nameField.val() || '')) {
				alert(L_ENTER_VALID_NAME);
				return false;
			}
			if (typeof checkTypeExists == 'function' && !checkTypeExists()) {
				return false;
			}
		}
		return validateDialogInputSubtype();
	};
}
