$(document).on('click', '.collapse_panel_head', function() {
	$(this).next().toggle();
	$(this).toggleClass('collapsed');
});
