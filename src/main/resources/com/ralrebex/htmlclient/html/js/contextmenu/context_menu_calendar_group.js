// context_menu_calendar_group.js
/* context menu of the days of a calendar (elements of class use_group_of_element carry the day as groupattribute0/groupvalue0):
   new record on that day */
var calendarGroupElement = null;

$(document).on('contextmenu', '.use_group_of_element', function() {
	calendarGroupElement = $(this);
});

$('.use_group_of_element').contextPopup({
	items: [
		%HAS_RIGHT_WRITE% ? { label: L_NEW + '...', action: function() {
			var steps = [calendarGroupElement.attr('groupattribute0'), calendarGroupElement.attr('groupvalue0')];
			eval(String.raw`%ADD_COMMAND%`.replace('#GROUP_NAME#', encodeURIComponent(encodeURIComponent(JSON.stringify(steps)))));
		} } : null
	].filter(Boolean)
});
