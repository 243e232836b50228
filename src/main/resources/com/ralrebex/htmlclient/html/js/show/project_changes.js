// project_changes.js
/* a click on the heading of a change (class changes_open_trigger) opens its record, as the link of its row does */
$(document).on('click', '.changes_open_trigger', function() {
	$(this).closest('tr').find('.changes_link_href')[0].click();
});
