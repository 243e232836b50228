/* table designer: header cells carry name_<col> and title_<col>, value fields are field_<row>-<col> */
function editTableRows() {
	return $('#draft_table tr.row_type');
}

function initHeader() {
	var header = $('#header_row');
	if (header.children().length == 0) {
		header.append('<td class="table_first_cell"></td>');
	}
	if (TABLE_ADDING_COLUMNS && $('#_add_column_button').length == 0) {
		$('<button type="button" id="_add_column_button">+</button>').on('click', function() {
			addColumn(DATA_TYPE_TEXT);
			return false;
		}).insertAfter('#table_area');
		$('<button type="button" id="_add_row_button">+</button>').on('click', function() {
			addRow();
			return false;
		}).insertAfter('#table_area');
	}
}

function addColumnHead(index, name, label, type, existing) {
	var cell = $('<td class="column_head"/>').attr('col', index);
	cell.append($('<input type="hidden"/>').attr('name', 'name_' + index).val(name || ''));
	cell.append($('<input type="text" size="12"/>').attr('name', 'title_' + index).val(label || ''));
	if (TABLE_STRUCTURE_EDITABLE) {
		cell.append($('<button type="button" class="column_type_button">&#9662;</button>').on('click', function(event) {
			stopEvent(event);
			editTableColumnSelected = index;
			showFloat('_column_operations_list', this, 'bottom_left');
		}));
	}
	$('#header_row').append(cell);
	editTableColumnTypes[index] = type;
	editTableWriteState();
}

function editTableField(type, row, col) {
	var template = editTableFieldTemplates[type] || editTableFieldTemplates[DATA_TYPE_TEXT] || '<input type="text" name="%NAME%" id="%NAME%" value="%VALUE%"/>';
	var name = 'field_' + row + '-' + col;
	return $(template.split('%NAME%').join(name).split('%VALUE%').join('').split('%ROW%').join(row).split('%COL%').join(col));
}

/* a changed type renders new fields in the column */
function setDataType(index, type) {
	var changed = editTableColumnTypes[index] != type;
	editTableColumnTypes[index] = type;
	if (changed) {
		editTableRows().each(function(row) {
			var cell = $(this).children('td').eq(index + 1).empty();
			cell.append(editTableField(type, row, index));
		});
		if (type == DATA_TYPE_DATE) {
			applyFieldTypeDate(index);
		}
	}
	editTableWriteState();
}

function addColumn(type) {
	var index = editTableColumnTypes.length;
	addColumnHead(index, '', '', type, false);
	editTableRows().each(function(row) {
		$('<td class="field_cell"/>').append(editTableField(type, row, index)).appendTo(this);
	});
	editTableWriteState();
}

function addRow() {
	var row = editTableRows().length;
	var tr = $('<tr class="row_type"/>').attr('id', 'row_' + row).append('<td class="table_first_cell"></td>');
	$.each(editTableColumnTypes, function(col, type) {
		$('<td class="field_cell"/>').append(editTableField(type, row, col)).appendTo(tr);
	});
	$('#draft_table').append(tr);
	editTableWriteState();
}

/* type chosen in the column flyout (or in the field dialog) for the selected column */
function applyColumnType(fieldType) {
	var type = DATA_TYPE_TEXT;
	$.each(FIELD_TYPE_OF_DATA_TYPE, function(key, value) {
		if (value == fieldType) {
			type = parseInt(key, 10);
		}
	});
	var definition = { colIndex: editTableColumnSelected, field_type: fieldType };
	$.each(['values', 'point_type', 'from_value', 'to_value', 'step_size'], function(i, key) {
		var field = $('#generic_content').find('[name="' + key + '"], [name$="' + key + '"]').first();
		if (field.length > 0) {
			definition[key] = field.val();
		}
	});
	definition.show_all_points = $('#generic_content').find('[name$="show_all_points"]').is(':checked');
	editTableColumnDefinitions[editTableColumnSelected] = definition;
	hideFloat('_column_operations_list');
	setDataType(editTableColumnSelected, type);
}

function applyFieldTypeDate(index) {
	if ($.fn.datepicker) {
		$('[id$="-' + index + '"]').filter('input[id^="field_"]').datepicker();
	}
}

/* hidden fields the server reads: column types, row count and field definitions */
function editTableWriteState() {
	var lines = [];
	var definitions = [];
	$.each(editTableColumnTypes, function(index, type) {
		lines.push(index + '=' + FIELD_TYPE_OF_DATA_TYPE[type]);
		if (editTableColumnDefinitions[index]) {
			definitions.push(editTableColumnDefinitions[index]);
		}
	});
	$('[name="columnTypesField"]').val(lines.join('\n'));
	$('[name="editInTableRowsCountField"]').val(editTableRows().length);
	$('[name="fieldDefinitions"]').val(JSON.stringify(definitions));
}
