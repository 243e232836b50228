function scriptCheckboxChangedShowAll(checked) {
	setSessionValue('scripts_only_application', '' + checked);
	$('.script_predefined').toggle(!checked);
}
