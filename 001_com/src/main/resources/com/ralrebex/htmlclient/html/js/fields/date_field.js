$(function() {
	if ($.fn.datepicker) {
		$('input.date_field, input.datefield').datepicker();
	}
});
