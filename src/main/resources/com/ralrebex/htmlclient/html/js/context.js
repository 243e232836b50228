function getContextValues() {
	var result = [];
	%values%
	return result;
}
