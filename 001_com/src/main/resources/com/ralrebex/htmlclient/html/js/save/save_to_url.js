/* names of the fields changed on the page go into the hidden metadata field */
function storeSaveMetadata(fieldName) {
	$('[name="' + fieldName + '"]').val(changedFieldNames.join(','));
}
