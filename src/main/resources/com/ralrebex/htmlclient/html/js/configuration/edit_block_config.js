// edit_block_config.js
/* the buttons of the block layout insert their placeholder (value) at the cursor of the text field last focused */
var blockConfigField = $('textarea[name="_item_text"]');

$('textarea[name^="_item_"]').focus(function() {
	blockConfigField = $(this);
});

$('.buttons_area_button').click(function() {
	var field = blockConfigField[0];
	var start = field.selectionStart;
	field.value = field.value.substring(0, start) + this.value + field.value.substring(field.selectionEnd);
	field.selectionStart = field.selectionEnd = start + this.value.length;
	field.focus();
	return false;
});
