/* editable progress bar: the value is a percentage */
function progressbarSetValue(bar, value) {
	bar = $(bar);
	value = Math.max(0, Math.min(100, Math.round(value)));
	bar.find('input[type="hidden"]').val(value).change();
	bar.find('.progressbar-blue-inner').css('width', value + '%').text(value);
}

function progressbarClicked(event, bar) {
	progressbarSetValue(bar, (event.pageX - $(bar).offset().left) * 100 / $(bar).width());
}

function onProgressbarKeyPressed(event) {
	var bar = $(event.target).closest('[attribute]');
	var value = parseFloat(bar.find('input[type="hidden"]').val()) || 0;
	if (event.which == 37 || event.which == 40) {
		progressbarSetValue(bar, value - 10);
		stopEvent(event);
	} else if (event.which == 39 || event.which == 38) {
		progressbarSetValue(bar, value + 10);
		stopEvent(event);
	}
}
