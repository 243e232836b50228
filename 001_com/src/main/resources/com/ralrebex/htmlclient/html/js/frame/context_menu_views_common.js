// context_menu_views_common.js
