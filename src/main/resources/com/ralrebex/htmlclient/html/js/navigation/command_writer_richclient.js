function writeCommand(action, subject, params) {
	return '>' + writeCommandQuery(action, subject, params);
}
