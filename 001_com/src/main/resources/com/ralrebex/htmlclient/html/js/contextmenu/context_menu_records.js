// context_menu_records.js
