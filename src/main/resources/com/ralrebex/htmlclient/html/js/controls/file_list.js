/* the file clicked in a file list; the flyout actions act on it */
var fileListClicked = null;

function storeFileClickedForFileList(event) {
	fileListClicked = $(event.target).closest('[filename]');
}

/* the hidden field beside the list holds the files, separated by | */
function fileListField() {
	return $('input[type="hidden"][name="' + fileListClicked.closest('[fieldname]').attr('fieldname') + '"]').first();
}

function fileListItems() {
	var value = fileListField().val();
	return value ? value.split('|') : [];
}

/* moves the clicked file to a new position and writes the list back */
function fileListMove(toIndex) {
	if (!fileListClicked) {
		return;
	}
	var items = fileListItems();
	var file = fileListClicked.attr('filename');
	var index = $.inArray(file, items);
	if (index < 0) {
		return;
	}
	items.splice(index, 1);
	items.splice(Math.max(0, Math.min(items.length, toIndex(index, items.length))), 0, file);
	fileListField().val(items.join('|')).change();
	var container = fileListClicked.parent();
	var nodes = container.children('[filename]');
	$.each(items, function(i, f) { container.append(nodes.filter(function() { return $(this).attr('filename') == f; })); });
}

function fileListMoveLeft() {
	fileListMove(function(i) { return i - 1; });
}

function fileListMoveRight() {
	fileListMove(function(i) { return i + 1; });
}

function fileListMoveFront() {
	fileListMove(function() { return 0; });
}

function fileListMoveEnd() {
	fileListMove(function(i, n) { return n; });
}

function removeFileClickedForFileList() {
	if (!fileListClicked) {
		return;
	}
	var items = fileListItems();
	var index = $.inArray(fileListClicked.attr('filename'), items);
	if (index >= 0) {
		items.splice(index, 1);
	}
	fileListField().val(items.join('|')).change();
	fileListClicked.remove();
	fileListClicked = null;
}

/* a file of the uploads is added to the file list field of the control that shows the uploads */
function setFileSelectedForFileList(element, filepath, filename, imageSrc, isImage) {
	var field = $(element).parents().has('input[type="hidden"]').first().find('input[type="hidden"]').first();
	var value = field.val();
	field.val(value ? value + '|' + filepath : filepath).change();
	$(element).addClass('selected');
}
