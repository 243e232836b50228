function duplicateRecord() {
	%DUPLICATE_RECORD%
}

/* Edit > Duplicate... on the record page */
function applyDuplicate() {
	duplicateRecord();
}
