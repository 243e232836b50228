// delete_subtype.js
/* the remove command reads the parent type (path_context, the edit_context of the selected subtable) and delete_type (the checkbox) */
$('#generic_content').append($('<input type="hidden" name="path_context"/>').val(selectedComponent.attr('edit_context')));
$('#fld_delete_type').attr('name', 'delete_type');
