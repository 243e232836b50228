// context_menu_edit_details.js
