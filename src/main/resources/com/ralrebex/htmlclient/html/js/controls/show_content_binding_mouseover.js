$(function() {
	floatElement('%ELEMENT_NAME%').hover(function() {
		floatElement('%CONTENT_NAME%').show();
	}, function() {
		floatElement('%CONTENT_NAME%').hide();
	});
});
