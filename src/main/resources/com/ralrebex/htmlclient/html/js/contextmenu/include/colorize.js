// colorize.js
/* colour markers (setting add-tags): the selected records, on the details page the record shown; "none" removes the marker */
var COLORIZE_COLORS = { 'green-dark': '2AB37D', 'yellow-dark': 'FBD75B', 'red-dark': 'CC4C49', 'blue-dark': '4A75D1', 'gray-dark': 'ADADAD' };

/* the command of a list carries the selection (ids), the one of the details page is for the record shown */
function colorizeRecords(color) {
	var url = "%COLORIZE_COMMAND%" + '&tag=' + color;
	if (typeof CURRENT_RECORD_ID != 'undefined' && CURRENT_RECORD_ID) {
		url += '&_SELECTED_ROWS_' + CURRENT_TYPE_NAME + '=' + CURRENT_RECORD_ID;
	}
	newlocation(url);
}

/* the items of the colour sub menu, added to the record menus */
function contextMenuColorizeItems() {
	var items = [null, { label: L_LABEL_COLOR }];
	$.each(COLORIZE_COLORS, function(color, hex) {
		items.push({ label: '', forname: L_LABEL_COLOR, action: function() { colorizeRecords(color); },
			icon: "data:image/svg+xml;utf8,<svg xmlns='http://www.w3.org/2000/svg' width='40' height='14'><rect width='40' height='14' fill='%23" + hex + "'/></svg>" });
	});
	items.push({ label: L_REMOVE, forname: L_LABEL_COLOR, action: function() { colorizeRecords('none'); } });
	return items;
}
