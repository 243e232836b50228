var names = [];
var field_types = {};
%names%
%field_types%
/* values of the named fields as "name###value" */
function getSaveValues() {
	return getValues.apply(null, names);
}
