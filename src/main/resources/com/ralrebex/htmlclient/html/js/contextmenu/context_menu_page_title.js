// context_menu_page_title.js
/* context menu of the page title of view %VIEW_NAME%: the title line (table description), deleting the view */
$('.page-title-text').contextPopup({
	items: [
		%HAS_RIGHT_WRITE% ? { label: L_MODIFY_TITLE_TEXT + '...', action: function() { %CHANGE_TITLE% } } : null,
		%HAS_RIGHT_NAVIGATION% ? { label: L_DELETE_VIEW, action: function() { eval(String.raw`%DELETE_VIEW%`.replace('_VIEW_NAME_', '%VIEW_NAME%')); } } : null
	]
});
