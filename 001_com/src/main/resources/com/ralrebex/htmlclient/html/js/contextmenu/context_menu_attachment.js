// context_menu_attachment.js
