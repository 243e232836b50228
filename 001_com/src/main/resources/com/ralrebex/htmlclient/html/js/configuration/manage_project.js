/* module and table options of the manage project page */
function manageProjectRequestDelete(confirmAreaId) {
	$('#' + confirmAreaId).toggle();
}

function manageProjectOnDatatypeMouseover(optionsId) {
	$('[id="' + optionsId + '"]').show();
}

function manageProjectOnDatatypeClick(optionsId, element) {
	$('.manage_project_selected').removeClass('manage_project_selected');
	$(element).addClass('manage_project_selected');
	$('[id="' + optionsId + '"]').show();
}

function manageProjectOnModuleClick(event, moduleId, element) {
	$('.manage_project_selected').removeClass('manage_project_selected');
	$(element).addClass('manage_project_selected');
}
