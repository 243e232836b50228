/* Navigation: page changes through commands (desktop: window.java bridge, web: servlets). */

function hasJavaBridge() {
	return typeof window.java !== 'undefined' && window.java !== null;
}

/* Go to a command or URL; on the desktop the Java side asks about unsaved changes (FxBrowserChangeListener) unless ignorePageChanges. */
function newlocation(target, ignorePageChanges) {
	if (target === null || target === undefined) {
		return;
	}
	if (hasJavaBridge()) {
		// "copy:" locations are no page the web view could load: the program puts the text on the clipboard
		if (ignorePageChanges || /^copy:/.test(target)) {
			java.setLocation(target);
		} else {
			window.location.href = target;
		}
		return;
	}
	window.location.href = target;
}

function open_window(url, name, width, height) {
	if (hasJavaBridge()) {
		newlocation(url);
		return null;
	}
	var left = Math.max(0, (screen.width - width) / 2);
	var top = Math.max(0, (screen.height - height) / 2);
	var win = window.open(url, name, 'width=' + width + ',height=' + height + ',left=' + left + ',top=' + top
		+ ',resizable=yes,scrollbars=yes');
	if (win) {
		win.focus();
	}
	return win;
}

/* Read page content (HTML/XML text) for a content request such as "content?key=...". */
function readContent(url) {
	if (hasJavaBridge()) {
		return java.readXml(url);
	}
	return $.ajax({ url: url, async: false, cache: false }).responseText;
}

/* Store values on the server (XmlStoreRequest): params is an object such as {key: 'storeInSession', name: n, value: v}. */
function sendStore(params) {
	var query = $.param(params);
	if (hasJavaBridge()) {
		java.store(query);
	} else {
		$.ajax({ url: 'store', type: 'POST', data: query });
	}
}

/* Copy commands: the desktop puts the text on the clipboard; on the web the text request ("text?key=copy_...", with the command's values) gives the text */
function copyCommand(command, key, ignorePageChanges) {
	if (hasJavaBridge()) {
		newlocation(command, ignorePageChanges);
		return;
	}
	var area = $('<textarea/>').val(readContent(command.replace(/^[^?]*\?/, 'text?key=' + key + '&'))).appendTo('body').select();
	document.execCommand('copy');
	area.remove();
}

/* goes to the command in the element's target attribute, the value of the field added under the field's name */
function saveForField(element, fieldName, unused) {
	newlocation($(element).attr('target') + '&' + fieldName + '=' + encodeURIComponent($('#' + fieldName).val()));
	return false;
}
