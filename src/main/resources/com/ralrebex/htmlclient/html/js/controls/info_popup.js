$(function() {
	floatElement('%POPUP_ID%').on('click', function() {
		$(this).hide();
	});
});
