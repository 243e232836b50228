// util_position_ext.js

/* scroll position of the page */
function getScrollTop(element) {
	return $(window).scrollTop();
}
