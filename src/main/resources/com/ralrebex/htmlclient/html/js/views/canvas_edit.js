// canvas_edit.js
/* additions of the canvas (additions.js): the add button and a double click on an addition open the addition dialog
   (%ADDITION_EDIT%, content _canvas_edit_addition); canvasEditIndex is the addition edited, -1 for a new one */
var canvasEditIndex = -1;

function canvasEditAddition(index) {
	canvasEditIndex = index;
	%ADDITION_EDIT%
}

$(document).on('dblclick', '.page_addition', function() {
	canvasEditAddition(parseInt($(this).attr('additionindex'), 10));
});

/* the dialog content is there: the field editindex (read by the save) and the values of the addition edited */
function canvasEditAdditionOnReady() {
	var index = canvasEditIndex;
	canvasEditIndex = -1;
	$('<input type="hidden" name="fld_editindex"/>').val(index).insertAfter($getFormField('title'));
	var addition = pageAdditions[index];
	if (addition) {
		$getFormField('title').val(addition.title);
		$getFormField('color_header').val(addition.colorheader);
		$getFormField('color_content').val(addition.colorcontent);
	}
}
