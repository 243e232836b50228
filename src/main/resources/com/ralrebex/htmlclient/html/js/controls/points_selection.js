/* arrow keys move the selection between the points of the control */
function onPointsKeyPressed(event) {
	var control = $(event.target).closest('[onkeydown]');
	var items = control.find('[onclick]');
	var index = items.index(items.filter('.selected').first());
	if (event.which == 37 || event.which == 38) {
		index = Math.max(0, index - 1);
	} else if (event.which == 39 || event.which == 40) {
		index = Math.min(items.length - 1, index + 1);
	} else {
		return;
	}
	stopEvent(event);
	items.eq(index).click();
}
