/* Grid edit: a double click (or Enter) edits the selected cells in the dialog of the page. */

function gridEditSelectedCells(tableId) {
	var cells = getSelectedCellsAsText(tableId);
	if (!cells) {
		return;
	}
	var typeName = $('[typename]').first().attr('typename');
	var url = 'content?key=edit_attributes_dialog&values=' + encodeURIComponent(cells)
		+ (typeName ? '&type=' + encodeURIComponent(typeName) : '');
	applyXml(url, 'edit_attributes_content', false, null);
	$('#edit_attributes_dialog').css({ position: '', left: '', top: '' }).dialog({ modal: true, width: 520 });
}

$(function() {
	$('table.edit-grid').on('dblclick', 'tr[id] > td', function() {
		gridEditSelectedCells($(this).closest('table').attr('id'));
	});
	$(document).on('keydown', function(event) {
		if (event.which === 13 && $(event.target).is('body') && $('td.cell_selected').length > 0) {
			gridEditSelectedCells($('td.cell_selected').first().closest('table').attr('id'));
		}
	});
});
