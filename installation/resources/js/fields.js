/* Form field controls: their scripts come with the page (controls/*.js, fields/*.js). */

/* file chosen for the upload field of this name (desktop: after CHOOSE_FILE; web: from the upload window) */
function fileSelected(name, path) {
	$('[name="' + name + '"]').val(path);
	if (typeof onFieldChangedGlobal == 'function') {
		onFieldChangedGlobal();
	}
}

/* reference control (SelectReferencesControl): the link button opens the find area, a record found is added to the
   selection; the hidden field of the selection holds one JSON line per reference (ReferencePersistence) */
function referenceAddButton(button) {
	$(button).closest('.reference_control').find('.reference_select_area').show().find('.reference_filter_field').focus();
}

function referenceFinishedButton(button) {
	$(button).closest('.reference_select_area').hide();
}

function referenceUpdateResult(input, contentUrl) {
	var find = $.trim($(input).val());
	var control = $(input).closest('.reference_control');
	control.find('.reference_select_infotext').toggle(find.length < 2);
	control.find('.reference_select_records').html(find.length < 2 ? '' : readContent(contentUrl.replace('%FIND%', encodeURIComponent(find))));
}

function referenceItemSelected(button, label, type, id, isUser) {
	var control = $(button).closest('.reference_control');
	var field = control.find('.reference_selection_area input[type="hidden"]');
	var indicator = (isUser ? '_users' : type) + ':' + id;
	var lines = field.val() ? field.val().split('\n') : [];
	if (control.attr('mode') == 'single') {
		lines = [];
		control.find('.reference_item').remove();
	} else if (control.find('.reference_item[indicator="' + indicator + '"]').length > 0) {
		return;
	}
	lines.push(JSON.stringify({ indicator: indicator, reference_type: isUser ? 'user' : 'record',
		forattribute: control.attr('attribute'), to_type: isUser ? '_users' : type, to_id: id }));
	field.val(lines.join('\n')).change();
	var remove = $('<button type="button" class="button_borderless_small">x</button>').on('click', function() {
		referenceItemRemove(this, indicator);
		return false;
	});
	field.before($('<div class="reference_item"></div>').attr('indicator', indicator).append($('<span></span>').text(label)).append(remove));
}

function referenceItemRemove(button, indicator) {
	var field = $(button).closest('.reference_control').find('.reference_selection_area input[type="hidden"]');
	field.val($.grep(field.val().split('\n'), function(line) { return line != '' && JSON.parse(line).indicator != indicator; }).join('\n')).change();
	$(button).closest('.reference_item').remove();
}

/* called by Java (JavascriptToJavaCalls.referenceSelected) when a record was picked in the select window */
function referenceSelected(attributeName, typeName, id, displayText) {
	referenceItemSelected($('.reference_control[attribute="' + attributeName + '"]').children().first(), displayText, typeName, id, false);
}

/* text field with a list (TextFieldWithListHtml): the value picked in the list is put into the text field, or appended to its text */
function textControlValueSelected(element, controlClass, value, append) {
	var field = $(element).closest('.' + controlClass).find('input[type="text"]').first();
	field.val(append ? field.val() + value : value).change();
}

/* colour boxes of a dialog with the hidden fields color_header and color_content (a group, a canvas addition): one box per colour
   (header colour over content colour) and a white one for no colour; a click puts the colours into the fields; the current one is marked */
function colorHeaderContentBoxes(colors, current) {
	colors = [{ header: '', content: '' }].concat(colors);
	var area = $('<div class="adjust_group_colors"></div>').insertAfter('#fld_color_content');
	$.each(colors, function(i, color) {
		var box = $('<span class="adjust_group_color"></span>').attr('colorkey', color.key || '').css({ display: 'inline-block', width: '2em',
			height: '2em', margin: '0.3em', cursor: 'pointer', border: '1px solid #999',
			background: color.header ? 'linear-gradient(' + color.header + ' 50%, ' + color.content + ' 50%)' : '#fff' }).appendTo(area);
		box.click(function() {
			$('#fld_color_header').val(color.header);
			$('#fld_color_content').val(color.content);
			area.children().css('outline', 'none');
			box.css('outline', '2px solid #333');
		});
		if (color.header && color.header == current) {
			box.click();
		}
	});
}
