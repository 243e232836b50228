function duplicateRecord() {
	%DUPLICATE_RECORD%
}

/* Edit > Duplicate... on the record page */
function applyDuplicate() {
	duplicateRecord();
}

/* the record shown is the selection of the page's commands (a custom action that sets a value), e.g. "task:3" */
function getSelectionIndicator() {
	return CURRENT_TYPE_NAME + ':' + CURRENT_RECORD_ID;
}
