function scrollDown(elementId) {
	var element = $('#' + elementId);
	element.scrollTop(element.prop('scrollHeight'));
}

/* for the desktop snapshot: visible content area and height of the scrolled page */
function getPageLayoutInformation() {
	return { contentX: 0, contentY: 0, contentW: $(window).width(), contentH: $(window).height(), scrollareaH: $(document).height() };
}

function scrollContent(x, y) {
	window.scrollTo(x, y);
}
