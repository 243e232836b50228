// context_menu_page_title.js
