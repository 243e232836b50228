// import_csv_data.js
/* with the box "preview on paste" (_preview_on_paste) checked, text pasted into the input text shows its preview at once */
$(function() {
	$('.import-csv-inputtext').on('paste', function() {
		if ($('[name="_preview_on_paste"]').is(':checked')) {
			setTimeout(function() { $('._import_preview')[0].click(); }, 0);
		}
	});
});
