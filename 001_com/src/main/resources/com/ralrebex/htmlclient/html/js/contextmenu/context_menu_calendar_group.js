// context_menu_calendar_group.js
