var aceEditor = null;

$(function() {
	aceEditor = ace.edit($('#script_editor_div').addClass('%CLASSNAME%')[0]);
	aceEditor.session.setMode('ace/mode/%MODE%');
	aceEditor.setValue($('#script_textarea').val() || '', -1);
	if (APPLY_FONT_SIZE) {
		aceEditor.setFontSize(SCRIPT_EDITOR_FONT_SIZE);
	}
	if (APPLY_SCROLL_SPEED) {
		aceEditor.setScrollSpeed(1);
	}
	aceEditor.on('change', function() { setPageChanged('script_textarea'); });
});

function scriptFontSize(plus) {
	var size = parseInt(aceEditor.getFontSize(), 10) || 12;
	size = plus ? size + 1 : Math.max(2, size - 1);
	aceEditor.setFontSize(size);
	setSessionValue('scripts_font_size', '' + size);
}
