// context_menu_views_add.js
