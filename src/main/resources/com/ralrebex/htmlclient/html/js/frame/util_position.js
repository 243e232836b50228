function scrollDown(elementId) {
	var element = $('#' + elementId);
	element.scrollTop(element.prop('scrollHeight'));
}
