/* Sortable lists (ValueList): items are ordered by dragging. */
$(function() {
	$('ul.sortable_ul').sortable();
});
