function showMessage(text) {
	alert(text);
}

function showConfirm(title, text) {
	if (hasJava()) {
		return java.showConfirm(title, text);
	}
	return confirm(text);
}
