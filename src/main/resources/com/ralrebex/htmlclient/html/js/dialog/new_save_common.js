/* storage mode chosen in the new/save dialog */
function getStorageModeSelected() {
	return $('[name="storage_mode"]:checked').val() || $('[name="storage_mode"]').val() || '';
}

/* save target: personal folder shows the new folder's title, a file shows path and format */
$(document).on('change', '#save_in', function() {
	var target = $(this).val();
	$('#infotext_save_target').html($('#info_' + target).html());
	$('#mydata_row').toggle(target == 'target_home');
	$('#storage_file_row, #storage_directory_row, #storage_filename_row, #row_storage_mode').toggle(target != 'target_home');
});

$(document).on('change', '#storage_mode', function() {
	$('#infotext_fileformat').html($('#info_' + $(this).val()).html());
	addEndingToPath();
});

/* puts the ending of the chosen file format on the path (replacing the other one) */
function addEndingToPath() {
	var mode = getStorageModeSelected();
	var ending = mode == 'zip' ? '.zip' : mode == 'binaryfile' ? '%ENDING_BINARY%' : '%ENDING_XML%';
	var field = $('#file_path');
	var path = field.val().replace(/\.(apl|ap|zip)$/, '');
	if (path == '' || /[\/\\]$/.test(path)) {
		return;
	}
	field.val(path + ending);
}
