/* Display of records in lists. */

/* Flash a record that was just changed (PageContentsFooter, session value "flashing") */
function highlightChanged(id) {
	initElementFlash($get('' + id));
}

/* Flash an element the user just used (e.g. a copy button) */
function initElementFlash(element) {
	$(element).addClass('highlight_changed');
	setTimeout(function() {
		$(element).removeClass('highlight_changed');
	}, 1500);
}
