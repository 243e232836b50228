// context_menu_find_result.js
/* context menu of the records found: the common items */
$('%ELEMENT_SELECTOR%').on('contextmenu', function(e) { contextMenuRecordTarget(this, e); });

$('%ELEMENT_SELECTOR%').contextPopup({ items: contextMenuRecordsCommonItems() });
