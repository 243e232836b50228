/* stops the click that called: a button in a form would else post the form too, without the values (and the target's flags) */
function preventClickSubmit() {
	if (window.event && window.event.type == 'click') {
		window.event.preventDefault();
	}
}

/* sends the listed fields (comma separated, all if empty) and arrays to the target command */
function submitPage(targetUrl, fields, arrays) {
	preventClickSubmit();
	var names = fields ? fields.split(',') : readFieldNames();
	var params = [];
	for (var i = 0; i < names.length; i += 1) {
		if (names[i]) {
			params.push([names[i], readFieldValue(names[i])]);
		}
	}
	var arrayNames = arrays ? arrays.split(',') : [];
	for (var j = 0; j < arrayNames.length; j += 1) {
		if (arrayNames[j]) {
			params.push([arrayNames[j], getArray(arrayNames[j]).join(',')]);
		}
	}
	if (IS_WEB) {
		var form = $('<form method="post"></form>').attr('action', targetUrl);
		$.each(params, function(i, p) {
			form.append($('<input type="hidden"/>').attr('name', p[0]).val(p[1] == null ? '' : p[1]));
		});
		form.appendTo('body').submit();
	} else {
		var values = [];
		$.each(params, function(i, p) { values.push(p[0]); values.push(p[1]); });
		storePostData(values);
		newlocation(targetUrl, true);
	}
	return false;
}

/* posts the form holding the element */
function submitPost(element) {
	var form = $(element).closest('form');
	if (form.length == 0) {
		form = $('form').first();
	}
	if (IS_WEB) {
		form.submit();
	} else {
		preventClickSubmit();
		var values = [];
		$.each(readFieldNames(form), function(i, name) {
			values.push(name);
			values.push(readFieldValue(name));
		});
		storePostData(values);
		newlocation(form.attr('action'), true);
	}
	return false;
}

function makeElementDisabled(element) {
	$(element).prop('disabled', true).addClass('disabled');
}
