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

/* fields loaded later into the page content or into the dialog (edit form, edit table) count as changes too */
function refreshChangeListener() {
	$('#generic_content :input').off('change.pageChanges').on('change.pageChanges', function() {
		setPageChanged(this.name);
	});
	if (hasJava()) {
		java.setCheckPageChanges($('[id="include:content"] form').length > 0);
	}
}

/* changes in the forms of the page content count, not those of dialogs, menus or search fields */
$(document).on('change', '[id="include:content"] form :input', function() {
	setPageChanged(this.name);
});
if (hasJava()) {
	java.setPageHasChanges(false);
	java.setCheckPageChanges($('[id="include:content"] form').length > 0);
}
