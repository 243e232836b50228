/* Views area: one box per view, placed freely; positions stored per view (key views_area_positions). */

/* filled by the page: {viewname, x, y, width, height} */
var showViewsPositionsInit = [];

function showViewsEntries() {
	return $('.views_area_container .views_area_entry');
}

function showViewsRestorePositions() {
	$.each(showViewsPositionsInit, function(i, position) {
		var entry = showViewsEntries().filter('[viewname="' + position.viewname + '"]');
		if (position.x < 0 || position.y < 0) {
			return;
		}
		entry.css({ position: 'absolute', left: position.x, top: position.y });
		if (position.width > 0) {
			entry.css('width', position.width);
		}
		if (position.height > 0) {
			entry.css('height', position.height);
		}
		entry.addClass('views_area_entry_placed');
	});
}

function showViewsMakeVisible() {
	showViewsEntries().show().each(function() {
		var entry = $(this);
		entry.click(function() {
			if (!entry.hasClass('views_area_entry_dragged')) {
				newlocation(entry.attr('target'));
			}
			entry.removeClass('views_area_entry_dragged');
		});
	}).draggable({
		containment: 'parent',
		start: function() {
			$(this).addClass('views_area_entry_dragged');
		},
		stop: function() {
			$(this).addClass('views_area_entry_placed');
			canvasFitContainer($('.views_area_container'));
			showViewsStorePositions();
		}
	});
}

/* Entries without a stored position are placed below the placed ones */
function showViewsDistributeViews() {
	var container = $('.views_area_container');
	canvasFitContainer(container);
	var top = showViewsEntries().filter('.views_area_entry_placed').length > 0 ? parseInt(container.css('min-height'), 10) : 0;
	var open = showViewsEntries().not('.views_area_entry_placed');
	canvasDistribute(container, open);
	open.each(function() {
		$(this).css('top', $(this).position().top + top);
	});
	canvasFitContainer(container);
}
