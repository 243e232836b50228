// add_separator.js
