/* tab key inserts a tab in text areas */
$(document).on('keydown', 'textarea', function(event) {
	if (event.which == 9 && !event.shiftKey && !event.ctrlKey) {
		var start = this.selectionStart;
		this.value = this.value.substring(0, start) + '\t' + this.value.substring(this.selectionEnd);
		this.selectionStart = this.selectionEnd = start + 1;
		stopEvent(event);
	}
});
