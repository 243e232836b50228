// scroll position for the tests: the global SCROLL_TOP set by the test
function getScrollTop(element) {
	return SCROLL_TOP;
}
