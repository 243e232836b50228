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

function validateDialogInput() {
	return validateInput('.dialog-frame:visible');
}
