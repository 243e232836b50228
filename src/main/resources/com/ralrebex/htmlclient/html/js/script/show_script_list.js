function scriptCheckboxChangedShowAll(checked) {
	setSessionValue('scripts_show_predefined', '' + checked);
	$('.script_is_system_script').toggle(checked);
}

/* grouped control: the clicked button shows the entry of its group index, the others are hidden */
function controlGroupedEntryClicked(button, index) {
	var control = $(button).closest('.control_grouped_entries');
	control.children('.control_entry').hide();
	control.children('.control_entry[index="' + index + '"]').show();
}
