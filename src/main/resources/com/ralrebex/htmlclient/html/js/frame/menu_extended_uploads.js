function showMenuExtendedUploads() {
	showExtendedMenu(true, true);
	setGroupSelected('uploads', true);
}

function refreshUploads() {
	if (typeof reloadPage === 'function') {
		reloadPage();
	}
}
