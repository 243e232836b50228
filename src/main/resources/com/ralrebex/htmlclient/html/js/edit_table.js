/* enter in a field of the edit table submits the form */
function renewSubmitOnEnter() {
	$('form input[type="text"]').off('keydown.submit').on('keydown.submit', function(event) {
		if (event.which == 13) {
			stopEvent(event);
			$(this).closest('form').find('[id^="save"], button[type="submit"]').first().click();
		}
	});
}
