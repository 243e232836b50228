$(document).on('mousedown focusin', '.filter-attribute-area', function() {
	filterAreaCurrent = $(this);
});
$(document).on('change input', '.filter-attribute-area input, .filter-attribute-area select, .filter-attribute-area textarea', function() {
	filterWriteState();
});
$(function() {
	filterWriteState();
});
