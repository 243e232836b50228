/* edit and delete buttons of %TYPENAME% need a selected row */
$(document).on('rowselection', function() {
	$('[id$="%TYPENAME%"]').filter('button, input').prop('disabled', !hasRowSelection()).toggleClass('disabled', !hasRowSelection());
});
