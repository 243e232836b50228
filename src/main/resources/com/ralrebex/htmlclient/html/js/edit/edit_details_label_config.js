/* label configuration: entries {value, display, shape, color, textColor} kept as JSON in the hidden field of a control */
var labelConfigEntries = [];
var labelConfigControl = null;

function labelConfigRender() {
	var table = $('.label_config_items');
	table.find('.label_config_item').remove();
	$.each(labelConfigEntries, function(i, entry) {
		var row = $('<tr class="label_config_item"/>').append($('<td class="label_config_change_order">&#8597;</td>'));
		$.each(['value', 'display', 'color', 'textColor'], function(j, key) {
			row.append($('<td/>').append($('<input type="text"/>').attr('key', key).val(entry[key] || '')));
		});
		row.append($('<td/>').append($('<button type="button">x</button>').on('click', function() {
			labelConfigRead();
			labelConfigEntries.splice(i, 1);
			labelConfigRender();
		})));
		table.append(row);
	});
	if (typeof configLabelInitDrag === 'function') {
		configLabelInitDrag();
	}
}

function labelConfigRead() {
	labelConfigEntries = $('.label_config_items .label_config_item').map(function() {
		var entry = {};
		$(this).find('input[key]').each(function() { entry[$(this).attr('key')] = $(this).val(); });
		return entry;
	}).get();
}

function labelConfigClearEntries() {
	labelConfigEntries = [];
	labelConfigRender();
}

function labelConfigAddEntry(entry) {
	labelConfigRead();
	labelConfigEntries.push(entry || { value: '', display: '', shape: '', color: '', textColor: '' });
	labelConfigRender();
}

function labelConfigShow(button) {
	labelConfigControl = $(button).closest('.label_config_control');
	var json = labelConfigControl.find('input[type="hidden"]').not('.label_config_original').val();
	labelConfigEntries = json ? JSON.parse(json) : [];
	labelConfigRender();
	$('.label_config_details').show();
	setElementSelectedCentered('.label_config_details');
}

function labelConfigSave(button) {
	labelConfigRead();
	if (labelConfigControl) {
		labelConfigControl.find('input[type="hidden"]').not('.label_config_original').val(JSON.stringify(labelConfigEntries)).change();
		labelConfigControl.find('.label_config_preview').text($.map(labelConfigEntries, function(e) { return e.display || '(' + e.value + ')'; }).join(', '));
	}
	labelConfigCancel(button);
}

function labelConfigCancel(button) {
	$('.label_config_details').hide();
}
