// dragdrop_target.js
/* elements of class %ELEMENT_CLASS% (candrop not false) take the records dragged onto them, the dragged one with the selection (%MODE%) */
(function() {
	var command = '%COMMAND%';
	if (command.indexOf('action=') < 0) {
		return; // a target without a command
	}
	$(function() {
		$('.%ELEMENT_CLASS%').not('[candrop="false"]').droppable({
			accept: 'tr.item, .item',
			tolerance: 'pointer',
			drop: function(event, ui) {
				var id = recordIdOf(ui.draggable[0]);
				var rows = ui.draggable.hasClass('item-selected') ? getSelectedRows() : id;
				var type = ui.draggable.closest('[typename]').attr('typename');
				recordsDropped = true;
				newlocation(command.replace('URL_ITEM_NAME', encodeURIComponent($(this).attr('itemname') || ''))
					.replace('URL_SELECTED_ROWS', rows).replace('URL_DRAG_ITEM_ID', id).replace('URL_IDS', type + ':' + rows)
					.replace('URL_DROP_OPTIONS', '') + (%APPLY_TYPE_NAME% ? '&type=' + type : ''));
			}
		});
	});
})();
