/* the mobile selection mode's checkbox toggles it, the selection refresh copies it back into the checkbox (IconContainerSelection) */
var mobileSelectionInProgress = false;

/* the toolbar flyout stays open over the next page */
function toolbarStayOpened() {
	if (IS_WEB) {
		setClientValue('toolbarAppearance', 'true');
	} else {
		setSessionValue('toolbarAppearance', 'true');
	}
}

function toolbarApplyCalendarVariantSelection(element) {
	var group = $(element).closest('[command]');
	var value = group.find('input:checked').val() || $(element).val();
	newlocation(group.attr('command').replace('__VARIANT__', encodeURIComponent(value)));
}

function toolbarApplyDayAndTimeSelection(element) {
	var content = $(element).closest('[apply_template]');
	var js = content.attr('apply_template')
		.replace('__DAY__', encodeURIComponent($('[name="_toolbar_appearance_calendar_day_attribute"]').val() || ''))
		.replace('__TIME__', encodeURIComponent($('[name="_toolbar_appearance_calendar_time_attribute"]').val() || ''));
	new Function(js)();
}

/* selection count and items that need a selection */
function toolbarUpdateSelection() {
	var count = $('.item-selected').length;
	$('#_view_selection_item').text(count > 0 ? count : '');
	$('._mobile_selection_options_need_selection').toggleClass('disabled', count == 0);
}
