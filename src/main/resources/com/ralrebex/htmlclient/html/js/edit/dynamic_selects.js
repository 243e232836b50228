/* options of a target selection depending on the value of another field */
function getTargetValues(fieldName, targetFieldName, value) {
	var result = [];
%TARGET_VALUES%
	return null;
}

function applyValueSelected(fieldName, targetFieldName, value, selected) {
	var options = getTargetValues(fieldName, targetFieldName, value);
	if (options == null) {
		return;
	}
	var target = $getFormField(targetFieldName);
	target.empty();
	$.each(options, function(i, option) {
		target.append($('<option/>').val(option).text(option));
	});
	target.val(selected);
}

$(function() {
%DYNAMIC_CHANGE_LISTENERS%
%INITIAL_CALL%
});
