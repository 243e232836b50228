/* Shortcut hints: while Ctrl is held for a moment, each element (id or selector) of shortcutInformation (written by the page) shows its shortcut. */

var shortcutHintTimer = null;

function showShortcutHints() {
	if (typeof shortcutInformation === 'undefined') {
		return;
	}
	$.each(shortcutInformation, function(i, info) {
		var element = $get(info.element);
		try {
			element = element.length ? element : $(info.element);
		} catch (e) {
		}
		element = element.filter(':visible').first();
		if (element.length === 0 || (info.ignoreWeb && !hasJavaBridge())) {
			return;
		}
		var offset = element.offset();
		var hint = $('<div class="shortcut_hint"></div>').text(info.shortcut).attr('title', info.title || '').appendTo('body');
		var left = info.position === 'right' ? offset.left + element.outerWidth() + 4 : offset.left;
		var top = info.position === 'bottom' ? offset.top + element.outerHeight() + 2 : offset.top - hint.outerHeight() - 2;
		hint.css({ left: left, top: Math.max(0, top) });
	});
}

function hideShortcutHints() {
	clearTimeout(shortcutHintTimer);
	shortcutHintTimer = null;
	$('.shortcut_hint').remove();
}

$(document).on('keydown', function(event) {
	if (event.which === 17 && shortcutHintTimer === null) {
		shortcutHintTimer = setTimeout(showShortcutHints, 800);
	} else if (event.which !== 17) {
		hideShortcutHints();
	}
}).on('keyup blur', hideShortcutHints);
