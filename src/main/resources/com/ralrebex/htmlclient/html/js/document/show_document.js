// show_document.js
/* document editor: the floating button panel (#edit-float) moves to the element under the pointer (attribute elementId);
   its buttons then work on that element: edit and delete it (editId, ref), insert after it (ref) */
$(document).on('mouseenter', '[elementId]', function() {
	var id = $(this).attr('elementId');
	var float = $('#edit-float');
	float.find('[onclick]').each(function() {
		$(this).attr('onclick', $(this).attr('onclick').replace(/([?&](ref|editId))=-?[0-9]+/g, '$1=' + id));
	});
	placeFloat(float, this, 'top_left', 0, 0);
});
