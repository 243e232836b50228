function scriptEditFilename() {
	$('[name="script_filename"]').prop('readonly', false).removeAttr('readonly').focus();
}

function scriptShowError() {
	$('.script_editor_error').toggle();
}

function scriptApplyInfo(infoName) {
	$('[id^="script_info_"]').hide();
	$('#script_info_' + infoName).show();
}
