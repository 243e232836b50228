function storeCopyValueSeparator() {
	setSessionValue(COPY_VALUES_SEPARATOR, $('[name="_copy_values_separator"]').val());
}

function storeCopyValueQuote() {
	setSessionValue(COPY_VALUES_QUOTE, $('[name="_copy_values_quote"]').val());
}

/* copy settings as url parameters */
function getCopySettingsForUrl() {
	var headings = $('[name="_menuext_copy_headings"]');
	return '&separator=' + encodeURIComponent($('[name="_copy_values_separator"]').val() || '')
		+ '&quote=' + encodeURIComponent($('[name="_copy_values_quote"]').val() || '')
		+ '&addHeadings=' + (headings.length == 0 || headings.is(':checked'));
}

$(document).on('change', '[name="_menuext_copy_headings"]', function() {
	setSessionValue(COPY_ADD_HEADINGS, '' + $(this).is(':checked'));
});
