/* rich client: form values go to Java before the next command runs */
function storePostData(values) {
	if (hasJava()) {
		java.storePostData(values);
	}
}

/* stores the given fields, or all fields of the page, as post data */
function storeValues() {
	var names = arguments.length > 0 ? $.makeArray(arguments) : readFieldNames();
	var values = [];
	for (var i = 0; i < names.length; i += 1) {
		values.push(names[i]);
		values.push(readFieldValue(names[i]));
	}
	storePostData(values);
}

function store() {
	storeValues();
}
