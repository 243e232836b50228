/* Canvas view: records placed freely by dragging; positions stored per view (key canvas_positions). */

function canvasContainer() {
	return $('.items_container_position_relative').first();
}

function canvasItems() {
	return canvasContainer().children('[typename][id]');
}

function canvasApplyDragListeners() {
	var container = canvasContainer();
	var items = canvasItems();
	// items without a stored position keep the place they have in the flow
	var places = items.map(function() {
		return { left: $(this).position().left, top: $(this).position().top };
	}).get();
	items.each(function(i) {
		if (this.style.position !== 'absolute') {
			$(this).css({ position: 'absolute', left: places[i].left, top: places[i].top });
		}
	});
	canvasFitContainer(container);
	items.draggable({
		containment: 'parent',
		stop: function() {
			canvasFitContainer(container);
			canvasStorePositions();
		}
	});
}

function canvasDistributeItemsAndStore() {
	canvasDistribute(canvasContainer(), canvasItems());
	canvasStorePositions();
}
