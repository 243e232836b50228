var IS_RICH_CLIENT = %IS_RICH_CLIENT%;
var IS_MACOS_SANDBOX = %IS_MACOS_SANDBOX%;
var IS_WEB = %IS_WEB%;
var IS_PROJECT_CONTENT = %IS_PROJECT_CONTENT%;
var IS_MOBILE = %IS_MOBILE%;
var IS_MOBILE_DEVICE = %IS_MOBILE_DEVICE%;
var IS_DESIGN_SIDEMENU = %IS_DESIGN_SIDEMENU%;
var FILE_LINKS = %FILE_LINKS%;
var EXTERNAL_LINKS = %EXTERNAL_LINKS%;
var OPEN_RECORD_COMMAND = '%OPEN_RECORD_COMMAND%';
var APPLY_QUICK_ACCESS_COMMAND = '%APPLY_QUICK_ACCESS_COMMAND%';
var APPLY_NAVIGATION_COMMAND = '%APPLY_NAVIGATION_COMMAND%';
var OPEN_SYSTEM_INFORMATION_COMMAND = '%OPEN_SYSTEM_INFORMATION_COMMAND%';
var OPEN_LOBBY_COMMAND = '%OPEN_LOBBY_COMMAND%';
var SERVER_PATH = '%SERVER_PATH%';
var SERVLET_PATH = '%SERVLET_PATH%';
/* width the page's own areas take from the content (a page without its menu adds to it) */
var contentWidthDifference = 0;

function hasJava() {
	return IS_RICH_CLIENT && typeof window.java !== 'undefined' && window.java != null;
}

function reportError(info, e) {
	var text = info + ': ' + (e && e.message ? e.message : e);
	if (hasJava()) {
		java.reportError(text, e && e.stack ? '' + e.stack : '');
	} else if (window.console) {
		console.log(text);
	}
}

/* runs code once the function of the given name exists (and a dialog is visible, if asked) */
function runLater(functionName, code, waitForDialogVisible) {
	var tries = 0;
	var check = function() {
		tries += 1;
		var ready = typeof window[functionName] === 'function';
		if (ready && waitForDialogVisible && $('.dialog-frame:visible').length == 0 && tries < 20) {
			ready = false;
		}
		if (ready || tries > 100) {
			code();
		} else {
			setTimeout(check, 50);
		}
	};
	setTimeout(check, 1);
}

function stopEvent(event) {
	if (!event) {
		return;
	}
	if (event.stopPropagation) {
		event.stopPropagation();
	}
	if (event.preventDefault) {
		event.preventDefault();
	}
	event.cancelBubble = true;
}

function setSessionValue(name, value) {
	if (hasJava()) {
		java.setSessionValue(name, value);
	} else {
		sendStore({ key: 'storeInSession', name: name, value: value });
	}
}

function setClientValue(name, value) {
	if (hasJava()) {
		java.setUserClientValue(name, value);
	} else {
		try { localStorage.setItem(name, value); } catch (e) { }
	}
}

function getClientValue(name) {
	if (hasJava()) {
		return java.getUserClientValue(name);
	}
	try { return localStorage.getItem(name); } catch (e) { return null; }
}
