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
