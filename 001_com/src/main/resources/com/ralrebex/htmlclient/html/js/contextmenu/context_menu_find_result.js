// context_menu_find_result.js
