var pageHasChanges = false;
var changedFieldNames = [];

function setPageChanged(name) {
	pageHasChanges = true;
	if (name && $.inArray(name, changedFieldNames) < 0) {
		changedFieldNames.push(name);
	}
	if (hasJava()) {
		java.setPageHasChanges(true);
	}
}

function resetPageChanges() {
	pageHasChanges = false;
	if (hasJava()) {
		java.setPageHasChanges(false);
	}
}

function onFieldChanged(element) {
	setPageChanged($(element).attr('name'));
}

function onFieldChangedGlobal(element) {
	setPageChanged($(element).attr('name'));
}

$(document).on('change', 'form input, form select, form textarea', function() {
	setPageChanged(this.name);
});
if (hasJava()) {
	java.setPageHasChanges(false);
	java.setCheckPageChanges($('form').length > 0);
}
