/* items of class %DRAGGED_CLASS% can be reordered, dragged at %DRAG_START_SELECTOR% */
function DRAG_DROP_FUNCTION_NAME() {
	$('.%DRAGGED_CLASS%').parent().sortable({ items: '.%DRAGGED_CLASS%', handle: '%DRAG_START_SELECTOR%' });
}
