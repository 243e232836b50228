var RESERVED_NAMES = [];
%RESERVED_NAMES_INIT%
/* internal names: letters, digits and underscore, starting with a letter, no reserved word */
function isValidName(name) {
	return /^[A-Za-z][A-Za-z0-9_]*$/.test(name) && $.inArray(('' + name).toUpperCase(), RESERVED_NAMES) < 0
		&& $.inArray(name, RESERVED_NAMES) < 0;
}
