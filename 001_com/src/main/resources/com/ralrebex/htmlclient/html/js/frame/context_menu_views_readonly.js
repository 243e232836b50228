// context_menu_views_readonly.js
