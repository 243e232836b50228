function toInt(value) {
	return parseInt(value, 10) || 0;
}

function navRowCheckbox(index, key) {
	return $('<input type="checkbox"/>').prop('checked', itemRows[index][key]).on('change', function() {
		itemRows[index][key] = $(this).is(':checked');
	});
}

/* draws the rows into the table of the page */
function drawState() {
	var table = $('.nav-config-main-table');
	table.find('tr').not(':first').remove();
	$.each(itemRows, function(index, row) {
		var label = $('<td/>').text(row.label || row.name).css('padding-left', (row.level * 2 + 0.3) + 'em');
		if (row.type == TYPE_SEPARATOR) {
			label.css('color', row.color || '');
		}
		$('<tr/>').toggleClass('selected', index == navConfigRowSelectedIndex).append(label,
			$('<td/>').append(navRowCheckbox(index, 'visibleInNavigation')),
			$('<td/>').append(navRowCheckbox(index, 'visibleInMenu')),
			$('<td/>').append(navRowCheckbox(index, 'visibleInExtMenu')))
			.on('click', function() { navConfigRowSelectedIndex = index; drawState(); }).appendTo(table);
	});
}

function navConfigSetSelectionByViewName(viewName) {
	$.each(itemRows, function(index, row) {
		if (row.name == viewName) {
			navConfigRowSelectedIndex = index;
		}
	});
	drawState();
}

function moveRow(index, target) {
	if (index < 0 || target < 0 || target >= itemRows.length) {
		return;
	}
	var row = itemRows.splice(index, 1)[0];
	itemRows.splice(target, 0, row);
	navConfigRowSelectedIndex = target;
	drawState();
}

function moveup(index) {
	moveRow(index, index - 1);
}

function movedown(index) {
	moveRow(index, index + 1);
}

/* a view becomes a child of the item above (right) or a primary item again (left) */
function moveleft(index) {
	if (index >= 0 && itemRows[index].level > 0) {
		itemRows[index].level = 0;
		drawState();
	}
}

function moveright(index) {
	if (index > 0 && itemRows[index].type == TYPE_ITEM && itemRows[index].level == 0) {
		itemRows[index].level = 1;
		drawState();
	}
}

function removeItemSelected() {
	var row = itemRows[navConfigRowSelectedIndex];
	if (row && row.type != TYPE_ITEM) {
		itemRows.splice(navConfigRowSelectedIndex, 1);
		navConfigRowSelectedIndex = -1;
		drawState();
	}
}

function addNavRow(row) {
	row.level = 0;
	row.visibleInNavigation = true;
	row.visibleInMenu = false;
	row.visibleInExtMenu = false;
	itemRows.splice(navConfigRowSelectedIndex + 1, 0, row);
	drawState();
}

function addGroup(groupName) {
	addNavRow({ type: TYPE_GROUP, name: 'group_' + new Date().getTime(), label: groupName });
}

function addSeparator(color, title, count) {
	for (var i = 0; i < Math.max(1, count); i += 1) {
		addNavRow({ type: TYPE_SEPARATOR, name: 'separator_' + new Date().getTime() + '_' + i, label: title, color: color });
	}
}

/* one line a primary item: name[|label|color]:settings;child:settings,child:settings */
function navRowSettings(row) {
	var settings = [];
	if (row.type != TYPE_ITEM) {
		settings.push(row.type);
	}
	if (!row.visibleInNavigation) {
		settings.push('hidden');
	}
	if (row.visibleInMenu) {
		settings.push('visibleInMenu');
	}
	if (row.visibleInExtMenu) {
		settings.push('visibleInExtMenu');
	}
	return settings.length > 0 ? ':' + settings.join(':') : '';
}

function writeState() {
	var lines = [];
	$.each(itemRows, function(index, row) {
		if (row.level > 0 && lines.length > 0) {
			var last = lines.length - 1;
			lines[last] += (lines[last].indexOf(';') < 0 ? ';' : ',') + row.name + navRowSettings(row);
		} else {
			var name = row.type == TYPE_ITEM ? row.name : row.name + '|' + (row.label || '') + '|' + (row.color || '');
			lines.push(name + navRowSettings(row));
		}
	});
	$('[name="view_order"]').val(lines.join('\n'));
	return true;
}
