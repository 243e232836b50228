// context_menu_views.js
