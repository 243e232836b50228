function setCookie(name, value, days) {
	var date = new Date();
	date.setTime(date.getTime() + (days || 365) * 86400000);
	document.cookie = name + '=' + encodeURIComponent(value) + '; expires=' + date.toUTCString() + '; path=/';
}

function getCookie(name) {
	var match = new RegExp('(^|; )' + name + '=([^;]*)').exec(document.cookie);
	return match ? decodeURIComponent(match[2]) : null;
}
