/* form designer: the selected component is addressed by the path of its edit_identifier values */
var pathClicked = '';
var selectedComponent = null;

function componentPath(element) {
	return $(element).parents('[' + COMPONENT_IDENTIFIER + ']').addBack().filter('[' + COMPONENT_IDENTIFIER + ']')
		.map(function() { return $(this).attr(COMPONENT_IDENTIFIER); }).get().join(',');
}

function componentKind() {
	var identifier = selectedComponent ? '' + selectedComponent.attr(COMPONENT_IDENTIFIER) : '';
	return identifier.split(':')[0];
}

function setNewSelection(element) {
	if (!element || $(element).length == 0) {
		return;
	}
	var component = $(element).closest('[' + COMPONENT_IDENTIFIER + ']');
	$('.edit_details_selected').removeClass('edit_details_selected');
	selectedComponent = component.addClass('edit_details_selected');
	pathClicked = componentPath(component);
	$('.icon_container_icon').removeClass('disabled').prop('disabled', false);
}

function editDetailsCommand(dialogAction, extra) {
	return writeCommand('edit', 'details,structure', 'dialog_action=' + dialogAction + '&path=' + encodeURIComponent(pathClicked) + extra);
}

function openEditDetailsDialog(key, dialogAction, extra) {
	// the dialog content prefills an edited component on edit=yes, the save command reads edit=true
	var contentUrl = SERVLET_PATH + 'content?key=' + key + '&path=' + encodeURIComponent(pathClicked) + extra.replace('&edit=true', '&edit=yes');
	showDialogWithContentAndTarget('', contentUrl, editDetailsCommand(dialogAction, extra), null, true);
}

function editField(edit, before) {
	openEditDetailsDialog('details_edit_field', 'details_edit_field', '&edit=' + edit + '&before=' + before);
}

function editSection(edit) {
	openEditDetailsDialog('details_edit_section', 'details_edit_section', '&edit=' + edit);
}

function editTabs(edit) {
	openEditDetailsDialog('details_edit_tabs', 'details_edit_tabs', '&edit=' + edit);
}

function editSubtype(edit) {
	openEditDetailsDialog('details_edit_subtype', 'details_edit_subtype', '&edit=' + edit);
}

function tabSelected() {
	return (selectedComponent ? '' + selectedComponent.attr(COMPONENT_IDENTIFIER) : '').split(':')[1] || '';
}

function editSelection() {
	var kind = componentKind();
	if (kind == IDENTIFIER_FIELD) {
		editField(true, false);
	} else if (kind == IDENTIFIER_SECTION) {
		editSection(true);
	} else if (kind == IDENTIFIER_TABS) {
		editTabs(true);
	} else if (kind == IDENTIFIER_TAB) {
		openEditDetailsDialog('details_edit_tab', 'details_edit_tab', '&edit=true&tab_selected=' + tabSelected());
	} else if (kind == IDENTIFIER_SUBTABLE) {
		editSubtype(true);
	}
}

function deleteSelection() {
	var kind = componentKind();
	if (kind == IDENTIFIER_FIELD) {
		var contentUrl = SERVLET_PATH + 'content?key=details_delete_field&path=' + encodeURIComponent(pathClicked);
		showDialogWithContentAndTarget('', contentUrl, writeCommand('edit', 'details,structure', 'path=' + encodeURIComponent(pathClicked)), null, true);
	} else if (kind == IDENTIFIER_SECTION) {
		openEditDetailsDialog('remove_section', 'remove_section', '');
	} else if (kind == IDENTIFIER_TABS) {
		openEditDetailsDialog('remove_tabs', 'remove_tabs', '');
	} else if (kind == IDENTIFIER_TAB) {
		openEditDetailsDialog('remove_tab', 'remove_tab', '&tab_selected=' + tabSelected());
	} else if (kind == IDENTIFIER_SUBTABLE) {
		openEditDetailsDialog('remove_subtype', 'remove_subtype', '');
	}
}

function setComponentWidth(width) {
	newlocation(writeCommand('configure', 'width', 'path=' + encodeURIComponent(pathClicked) + '&width=' + width));
}

function updateFieldTypes() {
	var groups = $('#_field_types_area').children();
	if (groups.length > 1) {
		groups.hide().eq(fieldGroupIndex % groups.length).show();
	}
	sendStore({ key: 'fieldGroupSelection', index: fieldGroupIndex });
}

function gotoFieldGroup(next) {
	fieldGroupIndex = (fieldGroupIndex + (next ? 1 : 3)) % 4;
	updateFieldTypes();
}

function editFieldOfAttributeName(attributeName) {
	var field = $('.edit_details_root').find('[name="' + attributeName + '"], [attribute="' + attributeName + '"]').first();
	if (field.length > 0) {
		setNewSelection(field);
		editField(true, false);
	}
}

$(function() {
	$(document).on('click', '.edit_details_root [' + COMPONENT_IDENTIFIER + ']', function(event) {
		stopEvent(event);
		setNewSelection(event.target);
	});
});

/* the marker behind the tab heads (EditDetailsTabsHtml, class add_to_tabs) adds a tab to its tab area */
$(document).on('click', '.edit_details_root .add_to_tabs', function(event) {
	stopEvent(event);
	setNewSelection(this);
	openEditDetailsDialog('details_edit_tab', 'details_edit_tab', '&edit=false');
});
