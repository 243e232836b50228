/* element by id or by name */
function floatElement(name) {
	var element = $('[id="' + name + '"]');
	return element.length > 0 ? element : $('[name="' + name + '"]');
}

/* places the float next to the element: top_right, bottom, bottom_left, bottom_center, top_left */
function placeFloat(float, element, position, offsetX, offsetY) {
	var offset = $(element).offset() || { left: 0, top: 0 };
	var left = offset.left;
	var top = offset.top + $(element).outerHeight();
	if (position == 'bottom') {
		left = offset.left + $(element).outerWidth() - float.outerWidth();
	} else if (position == 'bottom_center') {
		left = offset.left + ($(element).outerWidth() - float.outerWidth()) / 2;
	} else if (position == 'top_right') {
		left = offset.left + $(element).outerWidth();
		top = offset.top;
	} else if (position == 'top_left') {
		left = offset.left - float.outerWidth();
		top = offset.top;
	}
	float.css({ position: 'absolute', left: Math.max(0, left + (offsetX || 0)) + 'px', top: Math.max(0, top + (offsetY || 0)) + 'px', zIndex: 1000 });
}

function showFloat(floatName, element, position) {
	var float = floatElement(floatName);
	$('.float-visible').not(float).hide().removeClass('float-visible');
	float.show().addClass('float-visible');
	placeFloat(float, element, position, 0, 0);
	return float;
}

function hideFloat(floatName) {
	floatElement(floatName).hide().removeClass('float-visible');
}

function toggleFloat(floatName, element, position) {
	if (floatElement(floatName).is(':visible')) {
		hideFloat(floatName);
		return false;
	}
	showFloat(floatName, element, position);
	return true;
}

/* the float of a control: first float element inside the enclosing control */
function showFloatForElement(event, element, position, controlClass, offsetX, offsetY) {
	stopEvent(event);
	var control = $(element).closest('.' + controlClass);
	var float = control.find('.float, .floatarea, .float_content').first();
	if (float.is(':visible')) {
		float.hide().removeClass('float-visible');
		return;
	}
	$('.float-visible').hide().removeClass('float-visible');
	float.show().addClass('float-visible');
	placeFloat(float, element, position, offsetX, offsetY);
}

function hideFloatElement(element, controlClass) {
	$(element).closest('.' + controlClass).find('.float-visible').hide().removeClass('float-visible');
}

function openFloatarea(floatName, element) {
	showFloat(floatName, element, 'bottom_left');
}

function setPopupPosition(targetId, popupId, offsetX, offsetY) {
	placeFloat(floatElement(popupId), floatElement(targetId), 'bottom_left', offsetX, offsetY);
}

$(document).on('click', function(event) {
	if ($(event.target).closest('.float-visible').length == 0) {
		$('.float-visible').hide().removeClass('float-visible');
	}
});
