// edit_field_special.js
/* field dialog: the type of an existing field (null for a new field) is changed; in storage mode SQL only between text field and text area, a text area's longer texts are cut */
var fieldTypeEdited = %FIELD_TYPE_EDITED%;
var fieldTypeEditedIsChecked = %FIELD_TYPE_EDITED_IS_CHECKED%;
var FIELD_TYPES_NEED_CREATION = ['Comments', 'ChangeHistory', 'Externals'];
var FIELD_TYPES_TEXT = ['TextField', 'TextArea'];

function applyFieldTypeChange() {
	var fieldType = $('#fld_field_type').val();
	var changed = fieldTypeEdited != null && fieldType != fieldTypeEdited;
	var warning = changed && fieldTypeEditedIsChecked && fieldTypeEdited == 'TextArea' && fieldType == 'TextField';
	var error = null;
	if (changed && $.inArray(fieldTypeEdited, FIELD_TYPES_NEED_CREATION) >= 0) {
		error = L_CANNOT_CHANGE_FIELD_TYPE;
	} else if (changed && $.inArray(fieldType, FIELD_TYPES_NEED_CREATION) >= 0) {
		error = L_ERROR_FIELD_TYPE_NEED_CREATION;
	} else if (changed && fieldTypeEditedIsChecked
			&& ($.inArray(fieldTypeEdited, FIELD_TYPES_TEXT) < 0 || $.inArray(fieldType, FIELD_TYPES_TEXT) < 0)) {
		error = L_SQL_CANNOT_CHANGE_FIELD_TYPE;
	}
	$('#_edit_field_type_warning').toggle(warning);
	$('#_edit_field_type_error').toggle(error != null).find('.hintInfoText').text(error || '\u00a0');
}

$('#fld_field_type').change(applyFieldTypeChange);
