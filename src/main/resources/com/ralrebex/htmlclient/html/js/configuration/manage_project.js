/* module and table options of the manage project page */
function manageProjectRequestDelete(confirmAreaId) {
	$('#' + confirmAreaId).toggle();
}

function manageProjectOnDatatypeMouseover(optionsId) {
	$('[id="' + optionsId + '_options"]').show();
}

function manageProjectOnDatatypeClick(optionsId, element) {
	$('.manage_project_selected').removeClass('manage_project_selected');
	$(element).addClass('manage_project_selected');
	$('[id="' + optionsId + '_options"]').show();
}

function manageProjectOnModuleClick(event, moduleId, element) {
	$('.manage_project_selected').removeClass('manage_project_selected');
	$(element).addClass('manage_project_selected');
}
