// edit_field_special.js
/* field dialog: the type of an existing field (null for a new field) is changed in storage mode SQL: from text area to text field
   longer texts are cut (the warning), other changes can't be made there (the error) */
var fieldTypeEdited = %FIELD_TYPE_EDITED%;
var fieldTypeEditedIsChecked = %FIELD_TYPE_EDITED_IS_CHECKED%;

function applyFieldTypeChange() {
	var fieldType = $('#fld_field_type').val();
	var changed = fieldTypeEditedIsChecked && fieldTypeEdited != null && fieldType != fieldTypeEdited;
	var warning = changed && fieldTypeEdited == 'TextArea' && fieldType == 'TextField';
	var error = changed && !warning && !(fieldTypeEdited == 'TextField' && fieldType == 'TextArea');
	$('#_edit_field_type_warning').toggle(warning);
	$('#_edit_field_type_error').toggle(error).find('.hintInfoText').text(error ? L_SQL_CANNOT_CHANGE_FIELD_TYPE : '\u00a0');
}

$('#fld_field_type').change(applyFieldTypeChange);
