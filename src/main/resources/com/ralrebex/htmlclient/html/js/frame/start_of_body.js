function goBack() {
	newlocation('%GO_BACK%');
}

function goForward() {
	newlocation('%GO_FORWARD%');
}

function reloadPage() {
	newlocation('%RELOAD_PAGE%');
}
