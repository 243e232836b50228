/* Controls (ranges, unions, display): their scripts come with the page (controls/*.js). */

/* Tab areas (DetailsTabsHtml): a click on a head shows its page; the selected tab of each area of the page goes to the user state of the type (store key "data", content "tabSelection"), so the next page of the type opens the same tabs. */
$(document).on('click', '.tab_head', function() {
	var head = $(this);
	var index = head.attr('index');
	head.addClass('tab_selected').siblings('.tab_head').removeClass('tab_selected');
	var area = head.closest('.tab_area').attr('tab_selected', index);
	area.children('.tab_content').children('.tab_page').hide().filter('[index="' + index + '"]').show();
	if (typeof CURRENT_TYPE_NAME != 'undefined') {
		var selection = $('.tab_area').map(function() { return $(this).attr('tab_selected'); }).get().join(',');
		sendStore({ key: 'data', content: 'tabSelection', type: CURRENT_TYPE_NAME, value: selection });
	}
});
