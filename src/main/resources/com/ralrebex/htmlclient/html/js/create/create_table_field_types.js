// create_table_field_types.js
/* date columns of the table (applyFieldTypeDate) pick dates in the language's format, the one the values are shown and read in */
if ($.datepicker) {
	$.datepicker.setDefaults($.extend({}, $.datepicker.regional['%LANGUAGE_CODE%' == 'en' ? '' : '%LANGUAGE_CODE%'] || {},
		{ dateFormat: '%DATE_PICKER_FORMAT%' }));
}
