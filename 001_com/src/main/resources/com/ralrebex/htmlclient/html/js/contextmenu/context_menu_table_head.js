// context_menu_table_head.js
