/* value of a form field by name or id: checkbox gives true/false, multiple values are joined by comma */
function readFieldValue(name) {
	var field = $('[name="' + name + '"]');
	if (field.length == 0) {
		field = $('[name="fld_' + name + '"]');
	}
	if (field.length == 0) {
		field = $('[id="' + name + '"]');
	}
	if (field.length == 0) {
		return null;
	}
	if (field.is(':checkbox') && field.length == 1) {
		return '' + field.is(':checked');
	}
	if (field.is(':radio') || field.is(':checkbox')) {
		return field.filter(':checked').map(function() { return this.value; }).get().join(',');
	}
	var value = field.first().val();
	if ($.isArray(value)) {
		return value.join(',');
	}
	return value;
}

/* all named fields of the page (or of the given container) */
function readFieldNames(container) {
	var names = [];
	$(container || document).find('input[name], select[name], textarea[name]').each(function() {
		if (this.type != 'button' && this.type != 'submit' && $.inArray(this.name, names) < 0) {
			names.push(this.name);
		}
	});
	return names;
}

/* "name###value" for each name given, for the Java side */
function getValues() {
	var result = [];
	for (var i = 0; i < arguments.length; i += 1) {
		var value = readFieldValue(arguments[i]);
		result.push(arguments[i] + '###' + (value == null ? '' : value));
	}
	return result;
}

/* all fields of the page, unless the page defines its own list (save.js) */
if (typeof getSaveValues != 'function') {
	window.getSaveValues = function() {
		return getValues.apply(null, readFieldNames());
	};
}

/* values of a page array (global variable) or of the checked fields of that name */
function getArray(arrayName, arrayKey) {
	var array = window[arrayName];
	if ($.isArray(array)) {
		return array.slice(0);
	}
	if (array && arrayKey && $.isArray(array[arrayKey])) {
		return array[arrayKey].slice(0);
	}
	return $('[name="' + arrayName + '"]:checked').map(function() { return this.value; }).get();
}
