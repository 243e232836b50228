// context_menu_views_readonly.js
/* context menu of the navigation items without the right to configure: the common items */
$('li[itemname]').contextPopup({
	items: typeof contextMenuViewsCommonItems === 'function' ? contextMenuViewsCommonItems() : []
});
