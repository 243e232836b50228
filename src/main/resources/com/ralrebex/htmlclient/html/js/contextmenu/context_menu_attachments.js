// context_menu_attachments.js
/* context menu of the attachments heading of the details page: the order of the attachments */
$('.attachments-details-heading').contextPopup({
	items: [
		{ label: L_CHANGE_ORDER + '...', action: function() { %ATTACHMENT_ORDER_CONFIG% } }
	]
});
