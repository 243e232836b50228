// disable_browser_context_menu.js
