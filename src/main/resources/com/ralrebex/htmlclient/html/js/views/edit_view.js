/* view dialog: the internal name follows the title until it is edited by hand */
function editViewDialogUpdateContent() {
	var title = $('[name="%TITLE_FIELD_NAME%"]');
	var name = $('[name="%NAME_FIELD_NAME%"]');
	name.on('input', function() { name.attr('name_edited', 'true'); });
	title.on('input', function() {
		if (name.attr('name_edited') != 'true' && !name.prop('readonly')) {
			name.val(('' + title.val()).toLowerCase().replace(/[^a-z0-9_]+/g, '_').replace(/^_+|_+$/g, ''));
		}
	});
}
