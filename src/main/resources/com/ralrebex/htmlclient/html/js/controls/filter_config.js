var filterKeys = [];
var filterLabels = [];
var filterModes = ['contains', 'equals', 'notEquals', 'startsWith', 'endsWith', 'greater', 'equalGreater', 'smaller', 'equalSmaller', 'containsOne', 'containsNone', 'in', 'range'];
%keys%
/* one criterion row: attribute, mode, value; criteriaCount counts the rows */
function addCriteria(name, mode, value) {
	var area = $('#%filter_area_name%');
	var countField = area.find('[name="criteriaCount"]');
	var count = parseInt(countField.val(), 10) || 0;
	var names = $('<select/>').attr('name', 'filterCriterionName' + count);
	for (var i = 0; i < filterKeys.length; i += 1) {
		names.append($('<option/>').val(filterKeys[i]).text(filterLabels[i]));
	}
	var modes = $('<select/>').attr('name', 'filterCriterionMode' + count);
	$.each(filterModes, function(j, m) { modes.append($('<option/>').val(m).text(m)); });
	names.val(name || '');
	modes.val(mode || 'contains');
	var input = $('<input type="text"/>').attr('name', 'filterCriterionValue' + count).val(value || '');
	$('<div class="filter-criterion"/>').append(names, modes, input).appendTo(area);
	countField.val(count + 1);
}

$(function() {
	%existing%
});
