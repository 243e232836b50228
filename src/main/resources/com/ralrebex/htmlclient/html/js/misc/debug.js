function debug(text) {
	if (hasJava()) {
		java.debug('' + text);
	} else if (window.console) {
		console.log(text);
	}
}
