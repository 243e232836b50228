/* copies the selected rows (all, if none) as text */
function copyRowValues() {
	var settings = typeof getCopySettingsForUrl === 'function' ? getCopySettingsForUrl() : '';
	copyCommand('%COPY_ROW_VALUES%%PARAM_VIEW_NAME%&rows=' + getSelectedRows() + settings, 'copy_row_values', true);
}
