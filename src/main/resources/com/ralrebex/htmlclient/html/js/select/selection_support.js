/* records of a list are elements with a numeric id (table rows, items); a click selects, a double click opens */
function selectableRecords() {
	return $('tr[id], .item[id], [data-id]').filter(function() { return /^[0-9]+$/.test(recordIdOf(this)); });
}

function recordIdOf(element) {
	return '' + ($(element).attr('data-id') || element.id || '');
}

function getSelectedRows() {
	return $('.item-selected').map(function() { return recordIdOf(this); }).get().join(',');
}

function getSelectedRowsSorted() {
	return getSelectedRows();
}

/* the selection with the types of its lists, e.g. "task:1,2;person:3" (the ids parameter of the commands) */
function getSelectionIndicator() {
	var ids = {};
	$('.item-selected').each(function() {
		var type = $(this).closest('[typename]').attr('typename') || (typeof CURRENT_TYPE_NAME != 'undefined' ? CURRENT_TYPE_NAME : '');
		ids[type] = (ids[type] ? ids[type] + ',' : '') + recordIdOf(this);
	});
	return $.map(ids, function(list, type) { return type + ':' + list; }).join(';');
}

function hasRowSelection() {
	return $('.item-selected').length > 0;
}

function getSelectedRowId(typeName) {
	var first = $('.item-selected').first();
	return first.length > 0 ? recordIdOf(first[0]) : '';
}

function applySelectAll() {
	selectableRecords().addClass('item-selected');
	selectionChanged();
}

function selectionChanged() {
	$('#_view_selection_item').text($('.item-selected').length || '');
	if (typeof toolbarUpdateSelection === 'function') {
		toolbarUpdateSelection();
	}
	$(document).trigger('rowselection');
}

/* the type of the list holding the record is added when the open command has none */
function openRecord(id, type) {
	var url = typeof SELECTION_OPEN_RECORD_URL !== 'undefined' ? SELECTION_OPEN_RECORD_URL : OPEN_RECORD_COMMAND;
	if (type && !/[?&>]type=/.test(url)) {
		url += '&type=' + type;
	}
	if (url.indexOf('__ID__') >= 0) {
		newlocation(url.replace('__ID__', id));
	} else {
		newlocation(url + '&id=' + id);
	}
}

function duplicateSelectedRecords() {
	var url = OPEN_RECORD_COMMAND.replace('action=show', 'action=duplicate').replace('subject=record', 'subject=records');
	var type = (OPEN_RECORD_COMMAND.match(/[?&>]type=([^&]*)/) || [])[1] || '';
	newlocation(url.replace(/&id=[^&]*/, '') + '&_SELECTED_ROWS_' + type + '=' + getSelectedRows());
}

function applyDuplicate() {
	if (hasRowSelection()) {
		duplicateSelectedRecords();
	}
}

$(document).on('click', 'tr[id], .item[id], [data-id]', function(event) {
	if (!/^[0-9]+$/.test(recordIdOf(this)) || $(event.target).closest('a, button, input, select, textarea').length > 0) {
		return;
	}
	var multi = (typeof HAS_MULTISELECTION_SUPPORT === 'undefined' || HAS_MULTISELECTION_SUPPORT)
		&& (event.ctrlKey || event.metaKey || (typeof LIST_MULTI_SELECTION_ENABLED !== 'undefined' && LIST_MULTI_SELECTION_ENABLED));
	if (!multi) {
		$('.item-selected').not(this).removeClass('item-selected');
	}
	$(this).toggleClass('item-selected');
	selectionChanged();
});
$(document).on('dblclick', 'tr[id], .item[id], [data-id]', function() {
	var id = recordIdOf(this);
	if (/^[0-9]+$/.test(id) && $(this).closest('.edit-grid').length == 0) {
		openRecord(id, $(this).closest('[typename]').attr('typename'));
	}
});
