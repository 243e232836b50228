/* copies the selected rows (all, if none) as text */
function copyRowValues() {
	var settings = typeof getCopySettingsForUrl === 'function' ? getCopySettingsForUrl() : '';
	newlocation('%COPY_ROW_VALUES%%PARAM_VIEW_NAME%&rows=' + getSelectedRows() + settings, true);
}
