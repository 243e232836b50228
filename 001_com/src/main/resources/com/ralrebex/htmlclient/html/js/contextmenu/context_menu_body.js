// context_menu_body.js
