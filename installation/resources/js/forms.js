/* Access to elements and form fields of the generated pages. */

function jqEscapeId(id) {
	return String(id).replace(/([ !"#$%&'()*+,.\/:;<=>?@\[\\\]^`{|}~])/g, '\\$1');
}

/* jQuery object of the element with the given id */
function $get(id) {
	return $('#' + jqEscapeId(id));
}

/* jQuery object of a form field; fields are named with the prefix "fld_" (N.getFormFieldName) */
function $getFormField(name) {
	var plain = String(name).indexOf('fld_') === 0 ? String(name).substring(4) : String(name);
	var field = $('[name="fld_' + plain + '"]');
	if (field.length === 0) {
		field = $('[name="' + plain + '"]');
	}
	if (field.length === 0) {
		field = $get('fld_' + plain);
	}
	if (field.length === 0) {
		field = $get(plain);
	}
	return field;
}

function $getFormFieldValue(name) {
	var field = $getFormField(name);
	if (field.is(':checkbox')) {
		return field.is(':checked') ? 'true' : 'false';
	}
	if (field.is(':radio')) {
		return field.filter(':checked').val();
	}
	return field.val();
}

/* Value of the element with the given id, or of the field with that name */
function $getValue(id) {
	var element = $get(id);
	if (element.length === 0) {
		element = $('[name="' + id + '"]');
	}
	return element.val();
}

function setFormAction(formName, action) {
	var form = $('form[name="' + formName + '"]');
	if (form.length === 0) {
		form = $get(formName);
	}
	form.attr('action', action);
}
