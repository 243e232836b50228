/* preview: each line of the input is split by the pattern "%name% text %name2%" into a table */
function importTextParse(pattern, line) {
	var parts = pattern.split('%');
	var names = [];
	var regex = '^';
	for (var i = 0; i < parts.length; i += 1) {
		if (i % 2 == 1) {
			names.push(parts[i]);
			regex += '(.*?)';
		} else {
			regex += parts[i].replace(/[.*+?^${}()|[\]\\]/g, '\\$&');
		}
	}
	var match = new RegExp(regex + '$').exec(line);
	return { names: names, values: match ? match.slice(1) : [] };
}

function updatePreview() {
	var pattern = $('[name="pattern"]').val() || '';
	var table = $('<table class="import-text-preview"/>');
	var head = $('<tr/>').appendTo(table);
	$.each(importTextParse(pattern, '').names, function(i, name) { $('<th/>').text(name).appendTo(head); });
	$.each(($('[name="inputtext"]').val() || '').split('\n'), function(i, line) {
		if ($.trim(line)) {
			var row = $('<tr/>').appendTo(table);
			$.each(importTextParse(pattern, line).values, function(j, value) { $('<td/>').text(value).appendTo(row); });
		}
	});
	$('#output').empty().append(table);
}
