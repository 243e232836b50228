// context_menu_details_fields.js
/* context menu of the field labels of the record's details: modify the form field (of the value beside the label) */
var detailsFieldName = null;

$('td.form_show_label_td').on('contextmenu', function() {
	detailsFieldName = $(this).next('td[name]').attr('name');
});

$('td.form_show_label_td').contextPopup({
	items: [
		{ label: L_EDIT_FORM_FIELD + '...', action: function() { newlocation('%EDIT_FORM_FIELD%'.replace('__FIELDNAME__', detailsFieldName)); } }
	]
});
