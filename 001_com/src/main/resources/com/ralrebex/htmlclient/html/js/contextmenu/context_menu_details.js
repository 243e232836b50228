// context_menu_details.js
