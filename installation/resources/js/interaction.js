/* Interaction of the desktop window with the page. */

/* Layout for the page snapshot (SnapshotWorker): the window shows the content, the document scrolls */
function getPageLayoutInformation() {
	return { contentX: 0, contentY: 0, contentW: $(window).width(), contentH: $(window).height(),
		scrollareaH: Math.max($(document).height(), $(window).height()) };
}

function scrollContent(x, y) {
	window.scrollTo(x, y);
}
