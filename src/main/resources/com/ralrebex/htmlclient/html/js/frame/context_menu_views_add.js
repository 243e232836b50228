// context_menu_views_add.js
/* context menu of the navigation beside its items: add a separator */
$('ul:has(> li[itemname])').contextPopup({
	items: [
		{ label: L_ADD_SEPARATOR, action: function() { %ADD_SEPARATOR% } }
	]
});
