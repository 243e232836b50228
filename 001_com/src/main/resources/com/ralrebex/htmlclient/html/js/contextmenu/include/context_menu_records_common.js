// context_menu_records_common.js
