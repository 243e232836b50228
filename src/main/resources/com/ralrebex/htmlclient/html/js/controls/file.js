/* a file of the uploads becomes the value of the file field of the control that shows the uploads */
function setFileSelectedForFileField(element, filepath) {
	$(element).parents().has('input').first().find('input').not('[type="button"]').first().val(filepath).change();
	$(element).siblings().removeClass('selected');
	$(element).addClass('selected');
}
