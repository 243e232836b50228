function duplicateRecord() {
	%DUPLICATE_RECORD%
}
