/* required fields must not be empty */
function validateInput(container) {
	var ok = true;
	$(container || document).find('[required], .required').filter('input, select, textarea').each(function() {
		var empty = $.trim($(this).val() || '') == '';
		$(this).toggleClass('field-error', empty);
		if (empty && ok) {
			ok = false;
			$(this).focus();
		}
	});
	return ok;
}

/* in the open dialog: mandatory fields (_MANDATORY_FIELDS, labels in _DISPLAY_NAMES) need a value; then the name checks of the form */
function validateDialogInput() {
	var dialog = $('.dialog-frame:visible');
	if (dialog.length == 0) {
		// a page in a window of its own (desktop dialog window)
		dialog = $('body');
	}
	var labels = {};
	$.each(($('#_DISPLAY_NAMES').val() || '').split(';'), function(i, pair) {
		labels[pair.split('=')[0]] = pair.substring(pair.indexOf('=') + 1);
	});
	var mandatory = ($('#_MANDATORY_FIELDS').val() || '').split(',');
	for (var i = 0; i < mandatory.length; i += 1) {
		var field = dialog.find('[name="' + mandatory[i] + '"], [name="fld_' + mandatory[i] + '"]');
		if (mandatory[i] && field.length > 0 && $.trim(field.val() || '') == '') {
			alert(L_MANDATORY_VALUE_MISSING.replace('%1%', labels[mandatory[i]]));
			return false;
		}
	}
	if (typeof checkViewAlreadyExists === 'function' && !checkViewAlreadyExists()) {
		return false;
	}
	return validateInput(dialog);
}
