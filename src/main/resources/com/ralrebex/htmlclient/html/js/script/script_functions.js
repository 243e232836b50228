// script_functions.js
