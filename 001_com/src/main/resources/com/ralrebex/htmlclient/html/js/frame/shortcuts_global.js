/* escape closes an open dialog or float */
$(document).on('keydown', function(event) {
	if (event.which == 27) {
		$('.float-visible').hide().removeClass('float-visible');
		hideDialogDefaultIfNoChanges();
	}
});
