/* a new random login token for the user; the url field shows the login link */
function generateToken() {
	var chars = 'abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789';
	var token = '';
	for (var i = 0; i < 24; i += 1) {
		token += chars.charAt(Math.floor(Math.random() * chars.length));
	}
	$getFormField('token').val(token).change();
	var url = $('[name="_token_url"]');
	url.val(('' + url.val()).replace(/token=.*$/, 'token=') + token);
}
