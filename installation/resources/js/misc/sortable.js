/* Sortable lists (ValueList): items are ordered by dragging. */
$(function() {
	$('ul.sortable_ul').sortable();
});

/* Rearrange controls (RearrangeControlHtml): items are ordered by dragging, the hidden field keeps their stored values in the order shown, one per line */
$.fn.sortcontrol = function() {
	return this.each(function() {
		var control = $(this);
		control.find('ul._rearrange_list').sortable({ update: function() {
			control.find('input._rearrange_value').val(control.find('._arrange_value').map(function() { return $(this).val(); }).get().join('\n'));
		} });
	});
};
