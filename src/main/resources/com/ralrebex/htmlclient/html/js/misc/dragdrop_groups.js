// dragdrop_groups.js
/* a group head (class simple-heading; its group is the element with grouplevel at or around it) dropped on another head of the same level
   and parent group takes that head's place: the server gets the group moved and its new neighbours (first before it, second behind it) */
function groupHeadName(head) {
	var group = $(head).closest('[grouplevel]');
	if (group.attr('groupvalue' + group.attr('grouplevel')) === undefined) {
		return ''; // the group without value
	}
	return $.trim($(head).clone().children().remove().end().text());
}

function groupHeadsBeside(head) {
	var group = $(head).closest('[grouplevel]');
	var level = parseInt(group.attr('grouplevel'));
	return $('.simple-heading').filter(function() {
		var other = $(this).closest('[grouplevel]');
		for (var i = 0; i < level; i++) {
			if (other.attr('groupvalue' + i) !== group.attr('groupvalue' + i)) {
				return false;
			}
		}
		return parseInt(other.attr('grouplevel')) == level;
	});
}

$(function() {
	$('.simple-heading').draggable({
		helper: 'clone',
		appendTo: 'body',
		distance: 5,
		opacity: 0.7,
		zIndex: 1000,
		stop: function(event, ui) {
			ui.helper.hide();
			var target = $(document.elementFromPoint(event.clientX, event.clientY)).closest('.simple-heading');
			var heads = groupHeadsBeside(this);
			var from = heads.index(this);
			var to = heads.index(target);
			if (to < 0 || to == from) {
				return;
			}
			var first = to > from ? heads.eq(to) : (to > 0 ? heads.eq(to - 1) : $());
			var second = to > from ? (to + 1 < heads.length ? heads.eq(to + 1) : $()) : heads.eq(to);
			newlocation('%ARRANGE_GROUP%' + '&grouplevel=' + $(this).closest('[grouplevel]').attr('grouplevel')
				+ '&moved=' + encodeURIComponent(groupHeadName(this))
				+ '&hasfirst=' + (first.length > 0) + '&first=' + encodeURIComponent(first.length > 0 ? groupHeadName(first) : '')
				+ '&hassecond=' + (second.length > 0) + '&second=' + encodeURIComponent(second.length > 0 ? groupHeadName(second) : ''));
		}
	});
});
