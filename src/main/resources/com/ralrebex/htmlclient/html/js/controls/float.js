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
	var float = floatElement(floatName);
	if (float.is(':visible')) {
		hideFloat(floatName);
		return false;
	}
	float.show().addClass('float-visible');
	toggleFloatInternal(element, float, null, 0, 0, position, false, false);
	return true;
}

/* space kept free below a float at the bottom of the window */
var FLOAT_BOTTOM_SPACE = 35;

/* places the shown float at the clicked element (bottom: below, aligned left; bottom_left: below, aligned right; bottom_center;
   top_right, top_behind, center_right: right of it) within the window; without #content_frame the page scrolls as a whole */
function toggleFloatInternal(elementClicked, float, afterOpened, offsetX, offsetY, position, keepOtherFloats, applyTopScrolling) {
	if (!keepOtherFloats) {
		$('.float-visible').not(float).hide().removeClass('float-visible');
	}
	var clicked = $(elementClicked);
	var scrollTop = getScrollTop(clicked);
	var pos = clicked.position();
	var top = pos.top + clicked.outerHeight();
	var left = pos.left;
	if (position == 'bottom_left') {
		left = pos.left + clicked.outerWidth() - float.outerWidth();
	} else if (position == 'bottom_center') {
		left = pos.left + (clicked.outerWidth() - float.outerWidth()) / 2;
	} else if (position == 'top_right' || position == 'top_behind' || position == 'center_right') {
		left = pos.left + clicked.outerWidth();
		top = position == 'center_right' ? pos.top + (clicked.outerHeight() - float.outerHeight()) / 2 : pos.top;
	}
	top = Math.max(0, Math.min(top + (offsetY || 0) - scrollTop, $(window).height() - float.outerHeight() - FLOAT_BOTTOM_SPACE));
	left = Math.max(0, Math.min(left + (offsetX || 0), $(window).width() - float.outerWidth()));
	var inContentFrame = clicked.closest('#content_frame').length > 0;
	if (!inContentFrame) {
		top += scrollTop;
	}
	float.css('position', inContentFrame ? 'fixed' : 'absolute');
	float.css('top', top);
	float.css('left', left);
	if (afterOpened) {
		afterOpened();
	}
}

/* the float of a control: first float element inside the enclosing control */
function showFloatForElement(event, element, position, controlClass, offsetX, offsetY) {
	stopEvent(event);
	var control = $(element).closest('.' + controlClass);
	var float = control.find('.float, .floatarea, .float_content, .floating-over').first();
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
