/* edit and delete buttons of %TYPENAME% need a selected row */
$(document).on('rowselection', function() {
	$('[id="_EDIT%TYPENAME%"], [id="_DELETE%TYPENAME%"]').filter('button, input').prop('disabled', !hasRowSelection()).toggleClass('disabled', !hasRowSelection());
});
