function showMenuExtendedExport() {
	showExtendedMenu(true, true);
	setGroupSelected('export', true);
}

/* export options as url parameters */
function getExportOptions() {
	var params = '';
	$.each(readFieldNames('#_export_options_ext'), function(i, name) {
		params += '&' + encodeURIComponent(name) + '=' + encodeURIComponent(readFieldValue(name) || '');
	});
	return params;
}

function exportOptionsApplyVisible() {
	$('#_export_options_templates').toggle($('[name="_export_options_use_templates"]').is(':checked'));
}
