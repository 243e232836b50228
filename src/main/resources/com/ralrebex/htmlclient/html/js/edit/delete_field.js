// delete_field.js
/* the delete command reads delete_type_attribute: yes also deletes the field's data, no only removes it from the form */
$('#generic_content').append('<input type="hidden" name="delete_type_attribute" value="no"/>');
$('#fld_delete_type_attribute').on('change', function() {
	$('#generic_content [name="delete_type_attribute"]').val(this.checked ? 'yes' : 'no');
});
