$('#draft_table').on('change input', 'input, select, textarea', function() {
	setPageChanged(this.name);
});
editTableWriteState();
