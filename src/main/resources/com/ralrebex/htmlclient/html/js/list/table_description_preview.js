// table_description_preview.js
/* the description as the title line shows it: %date% and %dateandtime% give the date and time of now */
function tableDescriptionPreview() {
	var text = $('[name="description_text"]').val() || '';
	$('#preview_area').text(text.split('%dateandtime%').join('#datetimelocal#').split('%date%').join('#datelocal#'));
}
$('[name="description_text"]').on('input keyup', tableDescriptionPreview);
tableDescriptionPreview();
