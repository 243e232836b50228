/* false (with a message) when the field value is one of the existing names */
function %METHOD_NAME%() {
	var existing = '%EXISTING_NAMES%'.split(',');
	var value = $('[name="%FIELD_ID%"], [id="%FIELD_ID%"]').first().val();
	if (value && $.inArray(value, existing) >= 0) {
		alert('%EXISTING_MESSAGE%');
		return false;
	}
	return true;
}
