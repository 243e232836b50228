/* Editor for item annotations (EditAnnotationsControl). editAnnotationsState is declared by the page. */

var editAnnotationsSelected = -1;

var EDIT_ANNOTATIONS_ROWS = {
	tag: ['_annotation_options_color'],
	icon: ['_annotation_options_icon'],
	comment: ['_annotation_options_text_multiline'],
	label: ['_annotation_options_text', '_annotation_options_color']
};

function editAnnotationsButtons() {
	return $('.item-annotation-buttons-area .edit-annotation-button');
}

function editAnnotationsWriteState() {
	$('input[name="_edit_annotations_state"]').val(JSON.stringify(editAnnotationsState));
	var annotation = editAnnotationsState[editAnnotationsSelected];
	if (annotation) {
		var text = annotation.type === 'label' ? annotation.label : annotation.type === 'icon' ? annotation.icon
			: annotation.type === 'comment' ? annotation.comment : annotation.color;
		editAnnotationsButtons().eq(editAnnotationsSelected).text(text || annotation.type);
	}
}

function editAnnotationsShowRows(type) {
	$.each(EDIT_ANNOTATIONS_ROWS, function(name, rows) {
		$.each(rows, function(i, row) {
			$('.' + row).hide();
		});
	});
	$.each(EDIT_ANNOTATIONS_ROWS[type] || [], function(i, row) {
		$('.' + row).show();
	});
}

/* Select an annotation button; without a button the first one is selected */
function editAnnotationsExistingSelected(button) {
	var buttons = editAnnotationsButtons();
	var index = button ? buttons.index($(button)) : (buttons.length > 0 ? 0 : -1);
	editAnnotationsSelected = index;
	buttons.removeClass('selected');
	var annotation = editAnnotationsState[index];
	if (!annotation) {
		editAnnotationsShowRows(null);
		editAnnotationsWriteState();
		return;
	}
	buttons.eq(index).addClass('selected');
	var group = $('input[name="_annotation_type"]').val(annotation.type).parent();
	group.children('button').removeClass('selected').filter('[itemvalue="' + annotation.type + '"]').addClass('selected');
	$('[name="_annotation_text"]').val(annotation.label || '');
	$('[name="_annotation_text_multiline"]').val(annotation.comment || '');
	$('input[name="_annotation_icon"]').val(annotation.icon || '');
	editAnnotationsShowRows(annotation.type);
	editAnnotationsWriteState();
}

/* Add the "+" button that creates a new annotation */
function editAnnotationsAddButtonNew() {
	var area = $('.item-annotation-buttons-area');
	$('<button type="button" class="annotation-button edit-annotation-new">+</button>').appendTo(area).click(function() {
		editAnnotationsState.push({ type: 'tag', color: 'gray-dark' });
		$('<button type="button" class="annotation-button edit-annotation-button"></button>').insertBefore(this)
			.click(function() {
				editAnnotationsExistingSelected(this);
				return false;
			});
		editAnnotationsExistingSelected(editAnnotationsButtons().last());
		return false;
	});
}

function editAnnotationsRemoveSelected() {
	if (editAnnotationsSelected < 0) {
		return;
	}
	editAnnotationsState.splice(editAnnotationsSelected, 1);
	editAnnotationsButtons().eq(editAnnotationsSelected).remove();
	editAnnotationsExistingSelected(null);
}

function editAnnotationsTypeSelected() {
	var annotation = editAnnotationsState[editAnnotationsSelected];
	var type = $('input[name="_annotation_type"]').val();
	if (annotation) {
		annotation.type = type;
	}
	editAnnotationsShowRows(type);
	editAnnotationsWriteState();
}

function editAnnotationsTextModified(field) {
	var annotation = editAnnotationsState[editAnnotationsSelected];
	if (!annotation) {
		return;
	}
	if ($(field).is('textarea')) {
		annotation.comment = $(field).val();
	} else {
		annotation.label = $(field).val();
	}
	editAnnotationsWriteState();
}

function editAnnotationsColorSelected(color) {
	var annotation = editAnnotationsState[editAnnotationsSelected];
	if (annotation) {
		annotation.color = color;
		editAnnotationsWriteState();
	}
}

/* Take over the icon chosen in the icon selection control */
function updateIconListener() {
	$(document).on('click', '.icon-selection-button', function() {
		setTimeout(function() {
			var annotation = editAnnotationsState[editAnnotationsSelected];
			if (annotation) {
				annotation.icon = $('input[name="_annotation_icon"]').val();
				editAnnotationsWriteState();
			}
		}, 0);
	});
}
