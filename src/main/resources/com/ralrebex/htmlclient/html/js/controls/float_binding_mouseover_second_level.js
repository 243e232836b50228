$(function() {
	floatElement('%ELEMENT_NAME%').on('mouseenter', function() {
		var float = floatElement('%FLOAT_NAME%').show();
		placeFloat(float, this, '%FLOAT_POSITION%', 0, 0);
	});
	floatElement('%ELEMENT_NAME%').add(floatElement('%FLOAT_NAME%')).on('mouseleave', function(event) {
		if ($(event.relatedTarget).closest(floatElement('%FLOAT_NAME%')).length == 0) {
			floatElement('%FLOAT_NAME%').hide();
		}
	});
});
