/* the delete button works once the deletion is confirmed; without the scripts box ticked the scripts are kept */
$(document).on('change', '#_confirm_delete', function() {
	$('#_perform_delete').prop('disabled', !$(this).is(':checked'));
});

$(document).on('change', '#_confirm_delete_scripts', function() {
	var button = $('#_perform_delete');
	button.attr('onclick', button.attr('onclick').replace(/delete_scripts=(yes|no)/, 'delete_scripts=' + ($(this).is(':checked') ? 'yes' : 'no')));
});
