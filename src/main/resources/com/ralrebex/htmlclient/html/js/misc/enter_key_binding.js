$(function() {
	floatElement('%FIELD_NAME%').on('keydown', function(event) {
		if (event.which == 13) {
			stopEvent(event);
			floatElement('%BUTTON_NAME%').click();
		}
	});
});
