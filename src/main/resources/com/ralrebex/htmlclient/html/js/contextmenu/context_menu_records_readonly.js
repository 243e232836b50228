// context_menu_records_readonly.js
/* context menu of the records of a list without write right: the common items only */
$('%ELEMENT_SELECTOR%').on('contextmenu', function(e) { contextMenuRecordTarget(this, e); });

$('%ELEMENT_SELECTOR%').contextPopup({ items: contextMenuRecordsCommonItems() });
