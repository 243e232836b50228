// type_right_control.js
/* a table chosen in a group of data rights shows the next group, which the page holds hidden */
$('table.right-config select[name^="_types_"]').change(function() {
	if ($(this).val() && $(this).val().length > 0) {
		$(this).closest('table.right-config').next('table.right-config').show();
	}
});
