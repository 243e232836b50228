var dialogSaveActions = {};

function setElementSelectedCentered(selector) {
	var element = $(selector);
	var left = Math.max(0, ($(window).width() - element.outerWidth()) / 2);
	var top = Math.max(0, ($(window).height() - element.outerHeight()) / 3);
	element.css({ position: 'fixed', left: left + 'px', top: top + 'px', zIndex: 2000 });
}

function showDialog(dialogId, title, width, height) {
	var dialog = $('#' + dialogId);
	$('#' + dialogId + '-dialog-title').text(title || '');
	if (width > 0) {
		dialog.css('width', width + 'px');
	}
	if (height > 0) {
		dialog.css('height', height + 'px');
	}
	dialog.show();
	setElementSelectedCentered('#' + dialogId);
	return dialog;
}

function hideDialog(dialogId) {
	$('#' + dialogId).hide();
}

function hideDialogDefaultIfNoChanges() {
	if (typeof pageHasChanges === 'undefined' || !pageHasChanges) {
		hideDialog('generic');
		hideDialog('generic_info');
	}
}

/* loads the content into the generic dialog; the save button runs saveAction */
function showDialogWithContent(title, contentUrl, saveAction, buttonLabel, width, height, saveButtonVisible) {
	var content = readContent(contentUrl);
	$('#generic_content').html(content == null ? '' : content);
	var saveButton = $('#save_button_generic');
	if (buttonLabel) {
		saveButton.text(buttonLabel).val(buttonLabel);
	}
	saveButton.toggle(saveButtonVisible !== false);
	dialogSaveActions.generic = saveAction;
	showDialog('generic', title, width, height);
	$('#generic_content').find('input:visible, select:visible, textarea:visible').first().focus();
}

function showDialogWithContentAndSaveButton(title, contentUrl, saveJs, buttonLabel, width, height, saveButtonVisible) {
	showDialogWithContent(title, contentUrl, function() { return new Function(saveJs)(); }, buttonLabel, width, height, saveButtonVisible);
}

function showDialogWithContentAndSubmitJs(title, contentUrl, saveTarget, submitJs) {
	showDialogWithContent(title, contentUrl, function() { return new Function(submitJs)(); });
}

function showDialogWithContentAndTarget(title, contentUrl, saveTarget, unused, disableOnClick) {
	showDialogWithContent(title, contentUrl, function() {
		if (typeof validateDialogInput === 'function' && !validateDialogInput()) {
			return false;
		}
		if (disableOnClick) {
			makeElementDisabled('#save_button_generic');
		}
		$('#generic_form').attr('action', saveTarget);
		return submitPost($('#generic_content'));
	});
}

function showInfoDialogWithHtml(title, html) {
	$('#generic_info_content').html(html);
	showDialog('generic_info', title);
}

function showDelayedMessageInDialog(message) {
	setTimeout(function() { showInfoDialogWithHtml('', $('<div/>').text(message).html()); }, 500);
}

$(document).on('click', '[id^="_dialog_cancel_"]', function(event) {
	stopEvent(event);
	$(this).closest('.dialog-frame').hide();
});
$(document).on('click', '[id^="save_button_"]', function(event) {
	stopEvent(event);
	var dialogId = this.id.substring('save_button_'.length);
	if (dialogSaveActions[dialogId]) {
		dialogSaveActions[dialogId]();
	}
});
