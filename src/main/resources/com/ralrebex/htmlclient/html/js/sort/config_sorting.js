/* sort criteria: a click on an available attribute adds it; a click on a selected criterion toggles ascending, the x removes it */
var sortSelection = [];

function sortLabel(name) {
	var button = $('.sorting-attribute-button[attribute="' + name + '"]');
	return button.length > 0 ? button.text() : name;
}

function attributeSelected(button, name, ascending) {
	if ($.grep(sortSelection, function(s) { return s.name == name; }).length == 0) {
		sortSelection.push({ name: name, ascending: ascending !== false });
	}
	sortDraw();
}

function sortDraw() {
	var list = $('.sorting-attributes-selected-list').empty();
	$.each(sortSelection, function(i, s) {
		$('<li/>').append($('<span class="sorting-criterion"/>').text(sortLabel(s.name) + (s.ascending ? ' \u2191' : ' \u2193')).on('click', function() {
			s.ascending = !s.ascending;
			sortDraw();
		}), $('<button type="button">x</button>').on('click', function() {
			sortSelection.splice(i, 1);
			sortDraw();
		})).appendTo(list);
	});
	$('.sorting-attribute-button').each(function() {
		var name = $(this).attr('attribute');
		$(this).toggle($.grep(sortSelection, function(s) { return s.name == name; }).length == 0);
	});
	$('[name="sortingAttributeNames"]').val($.map(sortSelection, function(s) { return s.name; }).join(','));
	$('[name="sortingAttributeModes"]').val($.map(sortSelection, function(s) { return '' + s.ascending; }).join(','));
}

$(function() {
	%INIT_SORT_SELECTION%
	sortDraw();
});
