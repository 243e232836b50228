function scriptCheckboxChangedShowAll(checked) {
	setSessionValue('scripts_only_application', '' + checked);
	$('.script_predefined').toggle(!checked);
}

/* grouped control: the clicked button shows the entry of its group index, the others are hidden */
function controlGroupedEntryClicked(button, index) {
	var control = $(button).closest('.control_grouped_entries');
	control.children('.control_entry').hide();
	control.children('.control_entry[index="' + index + '"]').show();
}
