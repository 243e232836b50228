/* grouping levels: the mode fields shown follow the kind of the attribute chosen */
var groupingDateAttributes = [];
var groupingTimeAttributes = [];
var groupingDateAndTimeAttributes = [];
var canShowEmptyGroupsAttributes = [];
var groupingFieldTypes = {};
%INIT%
function groupingApplyModes(select) {
	var name = $(select).val();
	var container = $(select).closest('.group_wrapper');
	container.find('.date_mode').toggle($.inArray(name, groupingDateAttributes) >= 0);
	container.find('.time_mode').toggle($.inArray(name, groupingTimeAttributes) >= 0);
	container.find('.datetime_mode').toggle($.inArray(name, groupingDateAndTimeAttributes) >= 0);
	// the data type of the attribute (date, time, datetime) goes with the level's settings
	container.find('[name^="fld_group-by-datatype"]').val($.inArray(name, groupingDateAttributes) >= 0 ? 'date'
		: $.inArray(name, groupingTimeAttributes) >= 0 ? 'time' : $.inArray(name, groupingDateAndTimeAttributes) >= 0 ? 'datetime' : '');
}

$('.group_wrapper select').first().closest('form').find('.group_wrapper').each(function() {
	var select = $(this).find('select').first();
	select.on('change', function() { groupingApplyModes(this); });
	groupingApplyModes(select);
});
