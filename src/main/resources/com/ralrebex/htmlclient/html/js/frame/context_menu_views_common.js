// context_menu_views_common.js
/* context menu of the navigation items (li with itemname = view name): the view right-clicked, and the items for every user */
var viewName = null;

$(document).on('contextmenu', 'li[itemname]', function() {
	viewName = $(this).attr('itemname');
});

function contextMenuViewsCommonItems() {
	return [
		{ label: L_ALL_VIEWS, action: function() { newlocation('%SHOW_VIEWS_SUMMARY%'); } },
		{ label: L_OPENED_CHANGED_RECENTLY, action: function() { newlocation('%OPENED_RECENTLY%'); } },
		{ label: L_PROJECT_CHANGES, action: function() { newlocation('%OPEN_PROJECT_CHANGES%'); } }
	];
}
