/* button of a selection group: marks it and writes its value into the group's hidden field */
function setButtonSelection(button) {
	var group = $(button).parent();
	group.find('button').removeClass('selected');
	$(button).addClass('selected');
	group.find('input[type="hidden"]').first().val($(button).attr('itemvalue')).change();
}

function toggleButton(id, classOff, classOn) {
	var button = $('#' + id);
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
	$(element).toggleClass('selected', selected !== false);
}

function selectAllInField(selector) {
	$(selector).select();
}

function setFocused(element) {
	$(element).focus();
}

function toggleCheckboxGroup(groupName) {
	var boxes = $('.' + groupName + ', [name="' + groupName + '"]').filter(':checkbox');
	boxes.prop('checked', boxes.filter(':checked').length < boxes.length);
}
