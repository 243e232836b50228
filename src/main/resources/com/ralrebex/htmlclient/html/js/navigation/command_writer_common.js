/* command query: action, subject and parameters (object or query string) */
function writeCommandQuery(action, subject, params) {
	var query = 'action=' + action + '&subject=' + subject;
	if (typeof params === 'string' && params) {
		query += (params.charAt(0) == '&' ? '' : '&') + params;
	} else if (params) {
		query += '&' + $.param(params);
	}
	return query;
}
