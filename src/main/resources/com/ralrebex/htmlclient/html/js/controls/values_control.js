/* values control: the hidden CONTROL_VALUE field holds lines "key=text"; mode 0 edits them as text, mode 1 as a list */
function controlValuesAddValue(containerName, text, key) {
	var container = $('[id="' + containerName + '"]');
	var item = $('<li class="values_control_item"/>').append(
		$('<input type="text" class="values_control_internalvalue"/>').val(key == null ? '' : key),
		$('<input type="text" class="values_control_itemtext"/>').val(text == null ? '' : text));
	item.find('input').on('input', function() { controlValuesUpdateForSelection(container); });
	container.find('.values_control_items').append(item);
	return item;
}

function controlValuesAddItem(button) {
	var container = $(button).closest('.values_control');
	controlValuesAddValue(container.attr('id'), '', '').find('input').first().focus();
	controlValuesUpdateForSelection(container);
}

function controlValuesUpdateForSelection(container) {
	container = $(container);
	var value;
	if (container.find('.MODE_1').is(':visible')) {
		value = container.find('.values_control_item').map(function() {
			var key = $(this).find('.values_control_internalvalue').val();
			var text = $(this).find('.values_control_itemtext').val();
			return key && key != text ? key + '=' + text : text;
		}).get().join('\n');
		container.find('.values_control_textinput').val(value);
	} else {
		value = container.find('.values_control_textinput').val();
	}
	container.find('input.CONTROL_VALUE').val(value).change();
}

function controlValuesSetMode(button, mode) {
	var container = $(button).closest('.values_control');
	controlValuesUpdateForSelection(container);
	container.find('.MODE_0').toggle(mode == 0);
	container.find('.MODE_1').toggle(mode == 1);
	if (mode == 1) {
		container.find('.values_control_items').empty();
		$.each((container.find('input.CONTROL_VALUE').val() || '').split('\n'), function(i, line) {
			if (line) {
				var index = line.indexOf('=');
				controlValuesAddValue(container.attr('id'), index < 0 ? line : line.substring(index + 1), index < 0 ? line : line.substring(0, index));
			}
		});
	}
	$(button).siblings().removeClass('selected');
	$(button).addClass('selected');
}
