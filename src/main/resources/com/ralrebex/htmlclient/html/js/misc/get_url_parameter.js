function getUrlParameter(name) {
	var match = new RegExp('[?&>]' + name + '=([^&]*)').exec(window.location.href);
	return match ? decodeURIComponent(match[1]) : null;
}
