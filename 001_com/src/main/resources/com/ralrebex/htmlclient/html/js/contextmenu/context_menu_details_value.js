// context_menu_details_value.js
