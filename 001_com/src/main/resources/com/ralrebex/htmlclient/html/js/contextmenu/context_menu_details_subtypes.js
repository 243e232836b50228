// context_menu_details_subtypes.js
