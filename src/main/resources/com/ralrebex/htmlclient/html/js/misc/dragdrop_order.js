// dragdrop_order.js
/* rows of a list are put in another order by dragging: the dragged row (with the selection) goes above or below the row it is dropped at */
function reorderRecords(ids, droppedAtId, above) {
	newlocation('%REORDER_COMMAND%'.replace('_IDS_', ids).replace('_DROPPED_AT_ID_', droppedAtId).replace('_ABOVE_', above));
}

/* set when the rows were dropped on a target (dragdrop_target.js) */
var recordsDropped = false;

$(function() {
	$('.items_container > tbody').sortable({
		items: 'tr.item',
		update: function(event, ui) {
			if (recordsDropped) {
				return;
			}
			var next = ui.item.next('tr.item');
			var target = next.length > 0 ? next : ui.item.prev('tr.item');
			var ids = ui.item.hasClass('item-selected') ? getSelectedRows() : recordIdOf(ui.item[0]);
			reorderRecords(ui.item.closest('[typename]').attr('typename') + ':' + ids, recordIdOf(target[0]), next.length > 0);
		}
	});
});
