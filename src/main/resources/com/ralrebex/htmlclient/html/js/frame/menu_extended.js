// menu_extended.js
/* annotation buttons of the extended menu: the button's annotation (none: Remove all) goes to the selected records, or to the record shown */
function applyAnnotationsToRecords(button, isShowRecord) {
	var config = $(button).attr('config');
	$('[name="_menu_ext_annotations_to_apply"]').val('[' + (config || '') + ']');
	$('[name="_menu_ext_annotations_row_selection"]').val(getSelectionIndicator());
	$('[name="_menu_ext_annotations_is_single_record"]').val('' + isShowRecord);
	return submitPost(button);
}
