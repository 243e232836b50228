/* Insert content read from the server (content requests) into the page. */

var applyXmlCounter = 0;

/* applyXml(url, targetId, append, callback): replace (or append to) the element's content */
function applyXml(url, targetId, append, callback) {
	applyXmlCounter++;
	var content = readContent(url);
	if (content === null || content === undefined) {
		return;
	}
	var target = $get(targetId);
	if (append) {
		target.append(content);
	} else {
		target.html(content);
	}
	if (typeof callback === 'function') {
		callback(target);
	}
}

/* applyXmlAfter(url, params, callback): params carries "&ref=<id>"; the content goes after element <id> (or the end of the form) */
function applyXmlAfter(url, params, callback) {
	applyXmlCounter++;
	var content = readContent(url + (params || ''));
	if (content === null || content === undefined) {
		return;
	}
	var match = /ref=([^&]*)/.exec(params || '');
	var ref = match ? decodeURIComponent(match[1]) : '-1';
	var inserted = $(content);
	if (ref !== '-1' && $get(ref).length > 0) {
		$get(ref).after(inserted);
	} else {
		$('form').first().append(inserted);
	}
	if (typeof callback === 'function') {
		callback(inserted);
	}
}
