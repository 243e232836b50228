/* saves a single value of a record without leaving the page */
function storeFormWithAjax(element, target, typeName, id, attributeName) {
	var form = $(element).closest('form');
	var params = { type: typeName, id: id, attribute: attributeName };
	$.each(readFieldNames(form), function(i, name) {
		params[name] = readFieldValue(name);
	});
	var query = $.param(params);
	if (hasJava()) {
		java.store(target + '&' + query);
	} else {
		$.post(target, params);
	}
	hideDialog('generic');
	return false;
}
