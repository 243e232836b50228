// context_menu_details_value.js
/* context menu of the values of the record's details: copy, paste (text, or an image/file from the clipboard) and clear the value right-clicked */
var detailsValueAttribute = null;

function detailsValueCommand(command, copyKey) {
	command += '&type=' + CURRENT_TYPE_NAME + '&id=' + CURRENT_RECORD_ID + '&attribute=' + detailsValueAttribute;
	if (copyKey) {
		copyCommand(command, copyKey);
	} else {
		newlocation(command);
	}
}

$('td.details_value').on('contextmenu', function() { detailsValueAttribute = $(this).attr('name'); });

$('td.details_value').contextPopup({
	items: [
		{ label: L_COPY, action: function() { detailsValueCommand('%COPY_DETAILS_VALUE%', 'copy_details_value'); } },
		{ label: L_PASTE, action: function() { detailsValueCommand('%PASTE_DETAILS_VALUE%'); } },
		{ label: L_PASTE_FROM_CLIPBOARD, action: function() { detailsValueCommand('%PASTE_FROM_CLIPBOARD%'); } },
		null,
		{ label: L_DELETE, action: function() { detailsValueCommand('%CLEAR_DETAILS_VALUE%'); } }
	]
});
