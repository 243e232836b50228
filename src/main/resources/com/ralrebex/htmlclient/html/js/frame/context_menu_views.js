// context_menu_views.js
/* context menu of the navigation items (right to configure): the common items, then add, edit, duplicate and delete a view, modify the navigation */
$('li[itemname]').contextPopup({
	items: (typeof contextMenuViewsCommonItems === 'function' ? contextMenuViewsCommonItems() : []).concat([
		null,
		{ label: L_ADD_VIEW, action: function() { %ADD_VIEW% } },
		{ label: L_EDIT_VIEW, action: function() { %EDIT_VIEW% } },
		{ label: L_VIEW_APPEARANCE, action: function() { %EDIT_VIEW_APPEARANCE% } },
		{ label: L_DUPLICATE_VIEW, action: function() { newlocation('%DUPLICATE_VIEW%&view=' + viewName); } },
		{ label: L_DELETE_VIEW, action: function() { eval(String.raw`%DELETE_VIEW%`.replace('_VIEW_NAME_', viewName)); } },
		null,
		{ label: L_ARRANGE_VIEWS, action: function() { newlocation('%ARRANGE_VIEWS%'); } }
	])
});
