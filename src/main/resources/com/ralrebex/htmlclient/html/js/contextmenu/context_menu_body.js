// context_menu_body.js
/* context menu of the page (desktop, the web view's own menu is off): cut, copy and paste of the selected text through the program */
var bodyMenuElement = null;

$(document).on('contextmenu', function() {
	bodyMenuElement = document.activeElement;
});

function bodyMenuSelectedText() {
	var e = bodyMenuElement;
	if (e && /^(input|textarea)$/i.test(e.tagName)) {
		return e.value.substring(e.selectionStart, e.selectionEnd);
	}
	return window.getSelection().toString();
}

$(function() {
	$('body').contextPopup({
		items: [
			{ label: L_CUT, action: function() { $(bodyMenuElement).focus(); java.cut(); } },
			{ label: L_COPY, action: function() { java.copy(bodyMenuSelectedText()); } },
			{ label: L_PASTE, action: function() { $(bodyMenuElement).focus(); java.paste(); } }
		]
	});
});
