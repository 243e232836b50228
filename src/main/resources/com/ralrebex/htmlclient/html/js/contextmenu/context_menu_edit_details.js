// context_menu_edit_details.js
/* context menu of the components of the form designer (edit_identifier): a right click selects the component, the items act on it
   like the icons above the form (edit_details.js) */
$(document).on('contextmenu', '.edit_details_root [' + COMPONENT_IDENTIFIER + ']', function(event) {
	setNewSelection(event.target);
});

$('.edit_details_root [' + COMPONENT_IDENTIFIER + ']').contextPopup({
	items: [
		{ label: L_EDIT, action: function() { editSelection(); } },
		{ label: L_DELETE, action: function() { deleteSelection(); } },
		null,
		{ label: L_ADD_FIELD + '...', action: function() { editField(false, false); } }
	]
});
