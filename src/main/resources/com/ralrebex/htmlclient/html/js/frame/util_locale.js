// util_locale.js
/* number text in the notation of the language, e.g. 1.000,5 (de) or 1,000.5 (en); thousands separators are optional */
function isFloatNumberText(text, decimalSep, thousandSep) {
	var normalized = String(text).trim().split(thousandSep).join('').replace(decimalSep, '.');
	return /^[+-]?\d+(\.\d+)?$/.test(normalized);
}

/* every group after a thousands separator has three digits (2.010, 1.000.010) */
function hasValidThoundandsSeparator(text, thousandSep) {
	var groups = String(text).split(thousandSep);
	for (var i = 1; i < groups.length; i += 1) {
		if (!/^\d{3}$/.test(groups[i])) {
			return false;
		}
	}
	return true;
}

/* the number of the text, 0 if the text is no valid number */
function parseFloatText(text, decimalSep, thousandSep) {
	text = String(text).trim();
	if (!isFloatNumberText(text, decimalSep, thousandSep) || !hasValidThoundandsSeparator(text.split(decimalSep)[0], thousandSep)) {
		return 0;
	}
	return parseFloat(text.split(thousandSep).join('').replace(decimalSep, '.'));
}
