/* reopens the toolbar flyout when the previous page asked for it */
$(function() {
	var open = %OPEN%;
	if (%READ_FROM_SESSION%) {
		open = getClientValue('toolbarAppearance') == 'true';
		setClientValue('toolbarAppearance', 'false');
	}
	if (open) {
		$('.toolbar_options_start').first().click();
	}
});
