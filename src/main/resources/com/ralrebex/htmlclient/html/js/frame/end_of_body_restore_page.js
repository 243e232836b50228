/* reopens the flyout of the view modes when the previous page asked for it (toolbarStayOpened) */
$(function() {
	var open = %OPEN%;
	if (%READ_FROM_SESSION%) {
		open = getClientValue('toolbarAppearance') == 'true';
		setClientValue('toolbarAppearance', 'false');
	}
	if (open) {
		$('#_icon_view_mode').click();
	}
});
