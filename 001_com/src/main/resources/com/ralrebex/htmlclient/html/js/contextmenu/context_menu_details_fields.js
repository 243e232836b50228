// context_menu_details_fields.js
