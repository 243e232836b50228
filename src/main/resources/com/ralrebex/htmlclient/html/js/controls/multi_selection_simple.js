/* moves the selected options from one select to the other */
function moveSelectedOptions(fromName, toName) {
	$('[name="' + fromName + '"] option:selected').appendTo($('[name="' + toName + '"]')).prop('selected', false);
}

function setItemSelected(availableName, selectedName) {
	moveSelectedOptions(availableName, selectedName);
}

function setItemNotSelected(availableName, selectedName) {
	moveSelectedOptions(selectedName, availableName);
}

/* the parent field holds the values of the selected list */
function notifyParent(parentId) {
	var values = $('[name$="selected"]').filter(function() { return this.name.indexOf(parentId) == 0; })
		.find('option').map(function() { return this.value; }).get();
	$('[name="' + parentId + '"], [id="' + parentId + '"]').filter('input').val(values.join(',')).change();
}
