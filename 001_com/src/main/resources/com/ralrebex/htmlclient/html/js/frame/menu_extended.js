// menu_extended.js
