// input_validation.js
/* before saving the form: mandatory fields (_MANDATORY_FIELDS, labels in _DISPLAY_NAMES) need a value, number fields a number */
function validateInput() {
	var labels = {};
	$.each(($('#_DISPLAY_NAMES').val() || '').split(';'), function(i, pair) {
		labels[pair.split('=')[0]] = pair.substring(pair.indexOf('=') + 1);
	});
	var mandatory = ($('#_MANDATORY_FIELDS').val() || '').split(',');
	for (var i = 0; i < mandatory.length; i += 1) {
		if (mandatory[i] && $.trim(readFieldValue(mandatory[i]) || '') == '') {
			showMessage(L_MANDATORY_VALUE_MISSING.replace('%1%', labels[mandatory[i]]));
			return false;
		}
	}
	var types = typeof field_types == 'object' ? field_types : {};
	for (var name in types) {
		var value = $.trim(readFieldValue(name) || '').split(GROUPS_SEPARATOR).join('').replace(DECIMAL_SEPARATOR, '.');
		if (types[name] == 'NumberField' && value != '' && isNaN(Number(value))) {
			var label = $('[name="fld_' + name + '"], [name="' + name + '"]').closest('tr').find('.form_label_td').text();
			showMessage(L_ENTER_VALID_NUMBER + ': ' + label.replace(/:\s*$/, ''));
			return false;
		}
	}
	return true;
}
