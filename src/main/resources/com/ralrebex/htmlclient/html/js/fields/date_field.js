$(function() {
	var field = $getFormField('%NAME%');
	if (!$.fn.datepicker) {
		return;
	}
	var language = '%LANGUAGE_CODE%' == 'en' ? '' : '%LANGUAGE_CODE%';
	field.datepicker($.extend({}, $.datepicker.regional[language] || {}, { dateFormat: '%DATE_FORMAT_PICKER%', showOn: '%SHOW_ON%' }));
	if (%HAS_VALUE%) {
		field.datepicker('setDate', $.datepicker.parseDate('yy-mm-dd', '%VALUE%'));
	}
});
