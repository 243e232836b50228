$(function() {
	floatElement('%CLICKED_NAME%').on('click', function(event) {
		stopEvent(event);
		if (toggleFloat('%FLOAT_NAME%', this, '%FLOAT_POSITION%')) {
			if (%APPLY_TOP_SCROLLING%) {
				floatElement('%FLOAT_NAME%').css('max-height', ($(window).height() * 0.8) + 'px').css('overflow-y', 'auto');
			}
			%AFTER_FLOAT_OPENED_JS%
		}
	});
});
