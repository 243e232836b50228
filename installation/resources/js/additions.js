/* Page additions (headings placed on the canvas and in the views area, stored per view with key addition_positions) and the layout helpers both pages use. */

var pageAdditions = [];

var CANVAS_GAP = 12;

/* Place elements in rows from the top left, as wide as the container allows */
function canvasDistribute(container, elements) {
	var maxWidth = Math.max(container.width(), 300);
	var x = CANVAS_GAP, y = CANVAS_GAP, rowHeight = 0;
	elements.each(function() {
		var element = $(this);
		var width = element.outerWidth(), height = element.outerHeight();
		if (x > CANVAS_GAP && x + width > maxWidth) {
			x = CANVAS_GAP;
			y += rowHeight + CANVAS_GAP;
			rowHeight = 0;
		}
		element.css({ position: 'absolute', left: x, top: y });
		x += width + CANVAS_GAP;
		rowHeight = Math.max(rowHeight, height);
	});
	canvasFitContainer(container);
}

/* Absolute children take no space: give the container the height they need */
function canvasFitContainer(container) {
	var bottom = 0;
	container.children().each(function() {
		if ($(this).css('position') === 'absolute' && $(this).is(':visible')) {
			bottom = Math.max(bottom, $(this).position().top + $(this).outerHeight());
		}
	});
	container.css('min-height', bottom + CANVAS_GAP);
}

function additionsStore() {
	var json = JSON.stringify(pageAdditions);
	$('input[name="_page_additions"]').val(json);
	sendStore({ key: 'addition_positions', _page_additions: json });
}

function additionsRender(index) {
	var addition = pageAdditions[index];
	var element = $('.page_addition[additionindex="' + index + '"]');
	if (element.length === 0) {
		element = $('<div class="page_addition"><div class="page_addition_head"></div><div class="page_addition_content"></div></div>')
			.attr('additionindex', index).appendTo($('.items_container_position_relative').first());
		element.draggable({ containment: 'parent', stop: additionsMoved }).resizable({ stop: additionsMoved });
	}
	element.css({ position: 'absolute', left: addition.x, top: addition.y, width: addition.width, height: addition.height });
	element.children('.page_addition_head').text(addition.title || '').css('background-color', additionsColor(addition.colorheader));
	element.children('.page_addition_content').css('background-color', additionsColor(addition.colorcontent));
	canvasFitContainer(element.parent());
}

function additionsColor(color) {
	if (!color) {
		return '';
	}
	return /^[0-9a-fA-F]{6}$/.test(color) ? '#' + color : color;
}

function additionsMoved(event, ui) {
	var element = $(this);
	var addition = pageAdditions[parseInt(element.attr('additionindex'), 10)];
	addition.x = Math.round(element.position().left);
	addition.y = Math.round(element.position().top);
	addition.width = Math.round(element.outerWidth());
	addition.height = Math.round(element.outerHeight());
	canvasFitContainer(element.parent());
	additionsStore();
}

/* addAddition(index, component, title, x, y, width, height, colorHeader, colorContent): index -1 adds; x -1 = added by the user (then stored) */
function addAddition(index, component, title, x, y, width, height, colorHeader, colorContent) {
	index = parseInt(index, 10);
	var byUser = parseInt(x, 10) === -1;
	var addition = (index >= 0 && pageAdditions[index]) ? pageAdditions[index] : null;
	if (addition === null) {
		addition = { component: component, x: CANVAS_GAP, y: CANVAS_GAP, width: 200, height: 80 };
		index = pageAdditions.push(addition) - 1;
	}
	addition.title = title;
	addition.colorheader = colorHeader;
	addition.colorcontent = colorContent;
	if (!byUser) {
		addition.x = x;
		addition.y = y;
		addition.width = width > 0 ? width : addition.width;
		addition.height = height > 0 ? height : addition.height;
	}
	additionsRender(index);
	if (byUser) {
		additionsStore();
	}
}
