// context_menu_attachments.js
