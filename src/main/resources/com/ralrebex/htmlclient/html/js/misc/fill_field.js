// fill_field.js
