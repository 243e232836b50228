// context_menu_attachment.js
/* context menu of an attachment of the details page: save a copy, reload an image (its thumbnail) */
var attachmentFilename = null;

$(document).on('contextmenu', 'a.attachment_filename', function() {
	attachmentFilename = $(this).text();
});

$('a.attachment_filename').contextPopup({
	items: [
		{ label: L_SAVE_AS + '...', action: function() { newlocation('%SAVE_AS_FILE%&filename=' + encodeURIComponent(attachmentFilename)); } },
		{ label: L_RELOAD_IMAGE, action: function() { newlocation('%RELOAD_IMAGE%&filename=' + encodeURIComponent(attachmentFilename)); } }
	]
});
