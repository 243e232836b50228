/* info pages: back and forward between the pages page_1, page_2, page_3 */
var appInfoPage = 1;

function changePage(forward) {
	var next = appInfoPage + (forward ? 1 : -1);
	if (next < 1 || $('.page_' + next).length == 0) {
		return false;
	}
	appInfoPage = next;
	$('.appinfo_page').hide();
	$('.page_' + next).show();
	$('.appinfo_button_back').prop('disabled', next == 1);
	$('.appinfo_button_forward').prop('disabled', $('.page_' + (next + 1)).length == 0);
	return false;
}
