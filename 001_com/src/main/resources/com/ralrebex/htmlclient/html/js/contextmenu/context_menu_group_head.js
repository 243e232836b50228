// context_menu_group_head.js
