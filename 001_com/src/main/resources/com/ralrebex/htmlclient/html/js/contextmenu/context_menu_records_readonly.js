// context_menu_records_readonly.js
