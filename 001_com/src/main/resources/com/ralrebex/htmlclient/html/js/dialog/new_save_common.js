/* storage mode chosen in the new/save dialog */
function getStorageModeSelected() {
	return $('[name="storage_mode"]:checked').val() || $('[name="storage_mode"]').val() || '';
}
