// menu_extended_top.js
