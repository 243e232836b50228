/* icon buttons carry value "_img_<file>"; a click stores the file in the hidden field of the control */
$(document).on('click', '.icon-selection-button', function(event) {
	stopEvent(event);
	var control = $(this).closest('.icon-selection-control');
	var file = ('' + $(this).attr('value')).substring('_img_'.length);
	control.find('input[type="hidden"]').first().val(file).change();
	control.find('.icon-selection-button').removeClass('selected');
	$(this).addClass('selected');
	control.find('.icon-selection-name').text(file.replace(/\.[^.]*$/, '') || '\u00a0');
});

function selectIconApplyFilter(field, event) {
	var term = ('' + $(field).val()).toLowerCase();
	$(field).closest('.icon-selection-control').find('.icon-selection-button').not('.icon-reset-selection').each(function() {
		$(this).toggle(('' + $(this).attr('value')).toLowerCase().indexOf(term) >= 0);
	});
}

/* enter takes the first icon left by the filter */
function selectIconUsedFiltered(field, event) {
	if (event.which == 13) {
		stopEvent(event);
		$(field).closest('.icon-selection-control').find('.icon-selection-button:visible').not('.icon-reset-selection').first().click();
	}
}
