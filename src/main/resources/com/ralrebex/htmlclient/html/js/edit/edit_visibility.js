/* shows the target field (with its row) when the value matches: operator equals (default), notEquals, contains, empty, notEmpty */
function applyFieldVisible(operator, fieldValue, currentValue, targetFieldName, withRow) {
	var value = currentValue == null ? "" : "" + currentValue;
	var visible = value == fieldValue;
	if (operator == "notEquals" || operator == "!=") {
		visible = !visible;
	} else if (operator == "contains") {
		visible = value.indexOf(fieldValue) >= 0;
	} else if (operator == "empty") {
		visible = value == "";
	} else if (operator == "notEmpty") {
		visible = value != "";
	}
	var target = $("[name=\"" + targetFieldName + "\"], [id=\"" + targetFieldName + "\"]");
	(withRow ? target.closest("tr").add(target) : target).toggle(visible);
}
