$(function() {
	floatElement('%FIELD_NAME%').on('keydown', function(event) {
		if (event.which == 13) {
			stopEvent(event);
			%JS%
		}
	});
});
