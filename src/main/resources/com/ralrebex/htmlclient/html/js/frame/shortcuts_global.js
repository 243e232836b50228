/* escape closes an open dialog or float; F2 shows the quick access field */
$(document).on('keydown', function(event) {
	if (event.which == 27) {
		$('.float-visible').hide().removeClass('float-visible');
		hideDialogDefaultIfNoChanges();
	} else if (event.which == 113) {
		stopEvent(event);
		$('#_quick_access_area').show().find('input').focus();
	}
});

/* sends the term typed in the quick access field */
function applyQuickAccess(term) {
	newlocation(APPLY_QUICK_ACCESS_COMMAND.replace('__TERM__', encodeURIComponent(term)));
}
