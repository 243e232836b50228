/* button of a selection group: marks it and writes its value into the group's hidden field */
function setButtonSelection(button) {
	var group = $(button).parent();
	group.find('button').removeClass('selected');
	$(button).addClass('selected');
	group.find('input[type="hidden"]').first().val($(button).attr('itemvalue')).change();
}

/* with allIds (comma list) the buttons act as one group: the clicked one is on, its id goes into the hidden field */
function toggleButton(id, classOff, classOn, allIds, field) {
	var button = $('#' + id);
	if (allIds) {
		$.each(allIds.split(','), function(i, other) { $('#' + other).removeClass(classOn).addClass(classOff); });
		button.removeClass(classOff).addClass(classOn);
		$('#' + field).val(id).change();
		return true;
	}
	var on = !button.hasClass(classOn);
	button.toggleClass(classOn, on).toggleClass(classOff, !on);
	return on;
}

function setChecked(element, checked) {
	$(element).prop('checked', !!checked);
}

function isChecked(element) {
	return $(element).is(':checked');
}

function setEnabled(element, enabled) {
	$(element).prop('disabled', !enabled).toggleClass('disabled', !enabled);
}

function setSelected(element, selected) {
	$(element).prop('checked', selected !== false).toggleClass('selected', selected !== false);
}

function selectAllInField(selector) {
	$(selector).select();
}

function setFocused(element) {
	$(element).focus();
}

function toggleCheckboxGroup(groupName) {
	var boxes = $('.' + groupName + ', [name="' + groupName + '"], [group="' + groupName + '"]').filter(':checkbox');
	boxes.prop('checked', boxes.filter(':checked').length < boxes.length).change();
}

/* a checkbox of a multi selection group writes the checked item values, each followed by a comma, into the group's hidden field */
$(document).on('change', ':checkbox[multiselection="yes"]', function() {
	var group = $(this).attr('group');
	var values = $(':checkbox[multiselection="yes"]').filter(function() { return $(this).attr('group') == group; })
		.filter(':checked').map(function() { return $(this).attr('itemvalue') + ','; }).get();
	$('input[type="hidden"][name="' + group + '"]').val(values.join(''));
});

/* year field of the month/week selection: enter moves the view to the typed year (__DATE__ in the command) */
function selectMonthYearControl_onYearSelected(event, command) {
	if (event.which == 13) {
		stopEvent(event);
		newlocation(command.replace('__DATE__', $(event.target).val() + '-01-01'));
	}
}
