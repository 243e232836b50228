function writeCommand(action, subject, params) {
	return 'Page.xhtml?' + writeCommandQuery(action, subject, params);
}
