// context_menu_details.js
/* context menu of the details page (right click on the details, left click on the annotations area) */
$('#insert\\:details, .item-tags-area-details').contextPopup({
	items: [
		{ label: L_ANNOTATIONS + '...', action: function() { %EDIT_ANNOTATIONS% } }
	].concat(typeof contextMenuColorizeItems == 'function' ? contextMenuColorizeItems() : [])
});
$('.item-tags-area-details.menu_on_left_click').on('click', function(e) {
	e.stopPropagation();
	$(this).trigger($.Event('contextmenu', { pageX: e.pageX, pageY: e.pageY }));
});
