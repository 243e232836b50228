// context_menu_group_head.js
/* context menu of the group heads of a view (class simple-heading; the group is given by the attributes groupattributeN/groupvalueN up to grouplevel
   of the head or of the cell around it): new record in the group, group order, group colour */
var grouplevel = 0;
var groupHeadElement = null;

function groupHeadSteps(element, fromLevel) {
	var steps = [];
	for (var i = fromLevel; i <= grouplevel; i++) {
		var value = element.attr('groupvalue' + i);
		steps.push(element.attr('groupattribute' + i), value === undefined ? null : value);
	}
	return encodeURIComponent(encodeURIComponent(JSON.stringify(steps)));
}

$(document).on('contextmenu', '.simple-heading', function() {
	groupHeadElement = $(this).closest('[grouplevel]');
	grouplevel = parseInt(groupHeadElement.attr('grouplevel')) || 0;
});

$('.simple-heading').contextPopup({
	items: [
		%HAS_RIGHT_WRITE% ? { label: L_NEW + '...', action: function() { eval(String.raw`%ADD_COMMAND%`.replace('#GROUP_NAME#', groupHeadSteps(groupHeadElement, 0))); } } : null,
		%HAS_RIGHT_NAVIGATION% ? { label: L_ARRANGE_GROUPS, action: function() { %ARRANGE_GROUPS_COMMAND% } } : null,
		%HAS_RIGHT_NAVIGATION% ? { label: L_RESET_GROUP_ORDER, action: function() { newlocation('%RESET_GROUPS_COMMAND%&grouplevel=' + grouplevel); } } : null,
		%HAS_RIGHT_NAVIGATION% ? { label: L_ADJUST_GROUPS + '...', action: function() {
			eval(String.raw`%ADJUST_GROUPS_COMMAND%`.replace('#GROUP_NAME#', groupHeadSteps(groupHeadElement, grouplevel))
				.replace('#COLOR_HEADER#', encodeURIComponent(groupHeadElement.attr('colorheader') || ''))
				.replace('#COLOR_CONTENT#', encodeURIComponent(groupHeadElement.attr('colorcontent') || '')));
		} } : null
	].filter(Boolean)
});
