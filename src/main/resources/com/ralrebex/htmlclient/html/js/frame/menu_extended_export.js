function showMenuExtendedExport() {
	showExtendedMenu(true, true);
	setGroupSelected('export', true);
}

/* export options as url parameters, named as the export reads them (ExportUtil.getSettings) */
function getExportOptions() {
	var names = { sheetword: '_export_options_sheet_word', templateword: '_export_options_template_word',
		templateexcel: '_export_options_template_excel', orientation: '_export_options_orientation',
		marginleft: '_margin_left', marginright: '_margin_right', margintop: '_margin_top', marginbottom: '_margin_bottom',
		groupsMode: '_export_groups_mode', selectionOnly: '_export_selection', directory: '_export_target_directory',
		filename: '_export_target_filename', overwrite: '_export_target_overwrite' };
	var params = '';
	$.each(names, function(param, field) {
		params += '&' + param + '=' + encodeURIComponent(readFieldValue(field) || '');
	});
	return params + '&ids=' + (typeof getSelectedRows == 'function' ? getSelectedRows() : '');
}

function exportOptionsApplyVisible() {
	$('#_export_options_templates').toggle($('[name="_export_options_use_templates"]').is(':checked'));
}

/* options the user changes go to the user state (XmlStoreRequest: key "data", content "exportSettings"), so the next page shows them and the export uses their folder */
$(document).on('change', '.menu_extended_export_target :input, #_export_options_ext :input', function() {
	var params = { key: 'data', content: 'exportSettings' };
	$.each(getExportOptions().substring(1).split('&'), function(i, pair) {
		params[pair.split('=')[0]] = decodeURIComponent(pair.split('=')[1]);
	});
	sendStore(params);
});
