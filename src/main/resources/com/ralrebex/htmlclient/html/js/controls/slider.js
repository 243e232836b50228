function sliderSetValue(bar, value) {
	bar = $(bar);
	var min = parseFloat(bar.attr('min'));
	var max = parseFloat(bar.attr('max'));
	value = Math.round(Math.max(min, Math.min(max, value)));
	bar.find('input[type="hidden"]').val(value).change();
	applySliderValueToGui(bar);
}

function applySliderValueToGui(bar) {
	bar = $(bar);
	var min = parseFloat(bar.attr('min'));
	var max = parseFloat(bar.attr('max'));
	var value = parseFloat(bar.find('input[type="hidden"]').val());
	if (isNaN(value)) {
		value = parseFloat(bar.attr('preselection'));
	}
	var percent = max > min ? (value - min) * 100 / (max - min) : 0;
	bar.find('.slider-control-handle').css('left', percent + '%');
	var number = bar.siblings('.slider-control-number');
	number.text(isNaN(value) ? '' : value + (number.attr('unit') ? ' ' + number.attr('unit') : ''));
}

function sliderValueAt(bar, event) {
	var min = parseFloat(bar.attr('min'));
	var max = parseFloat(bar.attr('max'));
	var ratio = (event.pageX - bar.offset().left) / bar.width();
	return min + ratio * (max - min);
}

function sliderOnMouseDown(bar, event) {
	bar = $(bar);
	sliderSetValue(bar, sliderValueAt(bar, event));
	$(document).on('mousemove.slider', function(e) {
		sliderSetValue(bar, sliderValueAt(bar, e));
	}).on('mouseup.slider', function() {
		$(document).off('.slider');
	});
}

function sliderHandleOnMouseDown(handle, event) {
	stopEvent(event);
	$(handle).focus();
	sliderOnMouseDown($(handle).closest('.slider-control'), event);
}

function sliderOnKeyDown(handle, event) {
	var bar = $(handle).closest('.slider-control');
	var value = parseFloat(bar.find('input[type="hidden"]').val()) || 0;
	if (event.which == 37 || event.which == 40) {
		sliderSetValue(bar, value - 1);
		stopEvent(event);
	} else if (event.which == 39 || event.which == 38) {
		sliderSetValue(bar, value + 1);
		stopEvent(event);
	}
}
